package com.telneto.bread.features.startorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telneto.bread.features.startorder.StartOrderOption as CafeResultsEvent

/**
 * type selects the row: 0 is the header, 1 pick-up, 2 delivery, 3 dine-in, and any other value
 * catering. A row's tap hands its order type to the view state's handler.
 */
class StartOrderItemContent(
    private val viewState: StartOrderViewState,
    private val type: Int
) {
    @Composable
    fun content(itemScope: LazyItemScope) {
        // Every row except dine-in can render nothing, depending on its view-state flag.
        when (type) {
            0 -> if (!viewState.shouldHideHeader) StartOrderHeader(viewState)
            1 -> if (viewState.isPickupEnabled) {
                OptionRow(CafeResultsEvent.PICK_UP, onCheckedChanged = { viewState.onFulfillmentTypeSelected(it.orderType) })
            }
            2 -> if (!viewState.shouldHideDelivery) {
                OptionRow(
                    CafeResultsEvent.DELIVERY,
                    onCheckedChanged = { viewState.onFulfillmentTypeSelected(it.orderType) },
                    showThirdSubtitle = viewState.deliverySubHeaderVisibility
                )
            }
            // Dine-in is always drawn. Its second argument is the negation of shouldDisableDineIn.
            3 -> OptionRow(CafeResultsEvent.DINE_IN, !viewState.shouldDisableDineIn, { viewState.onFulfillmentTypeSelected(it.orderType) })
            else -> if (!viewState.shouldHideCatering) {
                OptionRow(CafeResultsEvent.CATERING, onCheckedChanged = { viewState.onFulfillmentTypeSelected(it.orderType) })
            }
        }
    }
}
