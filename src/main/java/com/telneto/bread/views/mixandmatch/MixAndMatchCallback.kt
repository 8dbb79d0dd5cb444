package com.telneto.bread.views.mixandmatch

import android.os.Bundle
import com.telneto.bread.features.menu.ClearMenuSearch

/**
 * kind picks the branch: 0 and 1 fill a details Bundle, any other value handles a nullable placard
 * list.
 */
class MixAndMatchCallback(
    val owner: MixAndMatchViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * p1 is cast without a check, so passing the wrong type for kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Placard details extras: cafe id and the customize-from-search flag
                val extras = p1 as Bundle
                extras.putLong("CAFE_ID", owner.cartModel.cafeId ?: 0L)
                extras.putBoolean("FROM_MENU_SEARCH_CUSTOMIZE", true)
            }
            1 -> {
                // Placard details extras: carries over the allergen flag
                val extras = p1 as Bundle
                val allergen = owner.comboBundle.getBoolean("PLACARD_SHOW_ALLERGEN", false)
                extras.putBoolean("PLACARD_SHOW_ALLERGEN", allergen)
            }
            else -> {
                // A non-empty list logs ClearMenuSearch; otherwise navigates back.
                val placards = p1 as List<*>?
                if (placards != null && placards.isNotEmpty()) {
                    owner.eventLogger.send(ClearMenuSearch.INSTANCE)
                } else {
                    // A null list and an empty list both navigate back.
                    owner.navigator.goBack()
                }
            }
        }
    }
}
