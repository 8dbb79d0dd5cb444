/*
 * Packs four separate mix-and-match actions into one no-argument function object. caseIndex is
 * fixed at construction and picks the body that invoke runs, and each call reads the fragment's
 * fields at call time. Cases 0 and 1 return a lookup result or null, case 2 returns a list, and
 * any other index returns Unit.
 */
package com.telneto.bread.views.mixandmatch

import analytics.sendEventWithoutData
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.findCombo
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.telneto.bread.features.cart.addToCartHelper.CartErrorModals

class MixAndMatchLambda(
    @JvmField val screen: MixAndMatchFragment,
    @JvmField val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        // Combo from the arguments, falling back to the id of the cart item being edited
        0 -> {
            val comboId = screen.comboBundle.getLong("COMBO_ID", screen.initialCartItem?.itemId ?: 0L)
            // Null comes back only after the modal is shown and ShownResult is reported to the
            // navigator.
            screen.menuModel.findCombo(comboId) ?: run {
                CartErrorModals.showItemUnavailableModal()
                screen.navigator.onResult(SnackbarResult.ShownResult)
                null
            }
        }
        // If combo, landing or itemId is null, the result is null and no product lookup is made.
        1 -> screen.combo?.landing?.itemId?.let { itemId ->
            screen.menuModel.repository.findProduct(screen.currentCafeModel.currentCafeId(), itemId.toLong())
        }
        // Required slots first, then one optional slot
        2 -> buildList {
            // With minimumSelectionCount 2 the list holds ids 0 and 1 as UNKNOWN and id 2 as
            // OPTIONAL. With 0 it holds only the OPTIONAL slot with id 0.
            repeat(screen.minimumSelectionCount) { index ->
                add(MixAndMatchSelection(index.toLong(), screen.placeholderImage, MixAndMatchSelection.State.UNKNOWN))
            }
            add(MixAndMatchSelection(screen.minimumSelectionCount.toLong(), screen.placeholderImage, MixAndMatchSelection.State.OPTIONAL))
        }
        else -> {
            sendEventWithoutData(screen.analytics.tracker, "M&M Warning Modal - Continue Tap")
            screen.navigator.onContinue()
            Unit
        }
    }
}
