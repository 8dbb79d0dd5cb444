/*
 * Validates one mix-and-match selection inside a coroutine and routes the owner's selection-helper
 * result to a cart add, a modal, placard details or an error snackbar. Apart from the selection
 * and the placard helper, everything is read from the owning view model at call time.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.telneto.bread.features.pdp.PdpActionRunner
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Invoked when a MixAndMatchSelection has been selected and must be validated and added to the cart
 */
class MixAndMatchSelectionLambda(
    private val owner: MixAndMatchViewModel,
    private val mixAndMatchSelection: MixAndMatchSelection,
    private val ingredientsHelper: SearchPlacardViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selection = mixAndMatchSelection
        // A selection whose id has no placard in the menu model ends here, with no validation and
        // no feedback to the user.
        val placard = owner.menuModel.findPlacard(selection.id) ?: return
        val result = owner.selectionHelper.validateSelection(selection)
        when (result) {
            is Success -> {
                owner.addCartItem(result.cartItem)
            }
            is AddToCartResult.QuantityLimitReachedResult -> {
                // The limit shown is recomputed from quantity rules for the placard's id rather
                // than read from the result.
                val limit = owner.quantityRulesHelper.computeQuantityLimit(
                    quantityDifference = 0,
                    itemId = placard.placardId
                ).quantityLimit
                // With no current cafe or no contact on it, the modal gets an empty contact
                // string.
                val cafeContactOrPhone = owner.currentCafeModel.currentCafe?.cafeContactOrPhone ?: ""
                val modal = ingredientsHelper.createQuantityLimitModal(
                    placard = placard,
                    quantityLimit = limit,
                    contactNumber = cafeContactOrPhone
                )
                ModalController.show(modal)
            }
            is AddToCartResult.OosRequiredResult -> {
                // The kind 1 callback copies the owner's PLACARD_SHOW_ALLERGEN flag, defaulting to
                // false, into the details extras.
                owner.openPlacardDetails(
                    placardID = placard.placardId,
                    placardName = placard.name,
                    isSelected = false,
                    config = MixAndMatchCallback(owner = owner, kind = 1)
                )
            }
            is OosNonRequired -> {
                // Built with the helper carried on the result, not the constructor's
                // ingredientsHelper.
                val modal = result.ingredientsHelper.createOutOfStockModal(
                    placard = placard,
                    orderAnywayAction = PdpActionRunner(15, result, owner),
                    cancelAction = PdpActionRunner(16, owner, placard)
                )
                ModalController.show(modal)
            }
            is AddToCartResult.FailureResult -> {
                SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
            }
        }
    }
}
