package com.telneto.bread.features.pdp

import android.net.Uri
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.views.mixandmatch.MixAndMatchViewModel
import com.telneto.bread.views.mixandmatch.OosNonRequired

/**
 * A product page step that a modal or link runs later; [kind] selects it. Kind 8: the quantity
 * limit modal's contact link dials [arg] (the number) through the search placard's navigation.
 * Kinds 15 and 16 are the mix-and-match out-of-stock modal's buttons: order anyway adds the item
 * built from [target] (an [OosNonRequired]) to [arg]'s selections; close leaves the placard [arg] unselected in [target].
 */
class PdpActionRunner(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> (target as SearchPlacardViewModel).navigationChannel.onPhoneNumber(Uri.parse("tel:$arg"))
            15 -> {
                val result = target as OosNonRequired
                val owner = arg as MixAndMatchViewModel
                owner.selectionHelper.buildCartItem(result.ingredientsHelper, result.optSet)?.let { owner.addCartItem(it) }
            }
            16 -> (target as MixAndMatchViewModel).updateSelectionState((arg as Placard).placardId, false)
            // The recents cards' buttons: add all hands the order's items, the favourite's star its id, to [target].
            17 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Unit)(arg)
        }
    }
}
