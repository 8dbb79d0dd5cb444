/*
 * Handles a tap on a past order card. It finds the card by order id, sends a "Reorder Carousel
 * Tap" analytics event and starts the reorder request through the view model's NetworkManager.
 * ReorderCarouselHandler then routes the outcome.
 */
package com.telneto.bread.features.home.reordercarousel

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource

class OnPastOrderTapReference(private val viewModel: ReorderCarouselViewModel) : ((String) -> Unit) {
    override fun invoke(orderId: String) {
        // Searches only the cards already held in the shared model, and the first card with a
        // matching id wins. An id that is not there gets the generic retry snackbar and no
        // request.
        val order = viewModel.model.cards.firstOrNull { it.orderId == orderId }
        when (order) {
            null -> SnackbarManager.showMessage(
                StringResource(R.string.generic_error_with_retry)
            )

            else -> {
                val analytics = viewModel.homeScreenAnalytics

                val cartModel = viewModel.cartModel
                // joinToString uses ", " as its separator, so items named "Bagel" and "Latte" give
                // "Bagel, Latte".
                val itemsString = order.items?.joinToString { it.name.orEmpty() }
                val trackMobileReorderCard = mutableMapOf(
                    "cd.appCartAdd" to "1",
                    "cd.appReorderCarouselNumber" to "${order.index}",
                    "cd.appCartStatus" to if (cartModel.hasCart) "Existing Cart" else "New Cart",
                    "cd.appHomescreenItemClick" to "1",
                    "cd.appHomescreenItemName" to "Reorder Carousel",
                    "&&products" to "$itemsString",
                )
                analytics.analytics.sendEvent(
                    "Reorder Carousel Tap",
                    trackMobileReorderCard
                )
                // On success, handler kind 2 opens the cart. On error, kind 3 opens start-order
                // only when no cart exists.
                viewModel.launcher.start(
                    ExecuteParams(
                        request = ReorderPastOrderLambda(viewModel, order),
                        onSuccess = ReorderCarouselHandler(viewModel, 2),
                        onError = ReorderCarouselHandler(viewModel, 3)
                    )
                )
            }
        }
    }
}
