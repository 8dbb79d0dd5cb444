/*
 * Dismisses the content card. It passes the preferences, a has-seen key and true to j0_2.A, then
 * nulls the merch card state and copies it into combo state.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.material.j0_2
import contentcard.ContentCardMapper

internal class HideContentCardRef(private val receiver: ComboViewModel) : () -> Unit {
  override fun invoke() {
    val sharedPreferencesUtil = receiver.sharedPreferencesUtil
    j0_2.A(sharedPreferencesUtil.preferences, "HAS_SEEN_YP2_CONTENT_CARD", true)
    val menuMerchCardViewModel = receiver.menuMerchCardViewModel
    menuMerchCardViewModel.cardState.value = null
    // The card is mapped from the value just set to null, so combo state receives whatever
    // ContentCardMapper returns for null.
    receiver.setComboState(
        receiver.getComboState().copy(
            contentCard = ContentCardMapper.toContentCard(menuMerchCardViewModel.cardState.value)
        )
    )
  }
}
