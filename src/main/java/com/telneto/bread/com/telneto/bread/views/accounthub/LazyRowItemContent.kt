package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsButton
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardState
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemData
import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemRow

/**
 * A lazy list's item content; [kind] picks what the item at the index is drawn as: 0 and 3 a
 * reward card, 1 a points card, 4 a side in the sides drawer.
 */
class LazyRowItemContent(
    private val items: List<Any?>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            1 -> PointsButton(items[index] as PointsCardState)
            4 -> SideItemRow(items[index] as SideItemData)
            else -> RewardCard(items[index] as CartRewardData, Modifier)
        }
    }
}
