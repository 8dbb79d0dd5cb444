package com.telneto.bread.features.startorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * type selects the row: 0 is the header, 1 pick-up, 2 delivery, 3 dine-in, and any other value
 * catering.
 */
class StartOrderItemContent(
    private val viewState: StartOrderViewState,
    private val type: Int
) {
    @Composable
    fun content(itemScope: LazyItemScope) {
        // Every row except dine-in can render nothing, depending on its view-state flag.
        when (type) {
            0 -> if (!viewState.isFetchingCurrentFfType) StartOrderHeader(viewState)
            1 -> if (viewState.tryAgainActionVisible) {
                OptionRow(CafeResultsEvent.PICK_UP, onFulfillmentTypeSelected = viewState.onFulfillmentTypeSelected)
            }
            2 -> if (!viewState.areRewardsAvailable) {
                OptionRow(
                    CafeResultsEvent.DELIVERY,
                    onFulfillmentTypeSelected = viewState.onFulfillmentTypeSelected,
                    showMdeWarning = viewState.diningOptionsAvailable
                )
            }
            // Dine-in is always drawn. Its second argument is the negation of isSpecialOpHourCafe.
            3 -> OptionRow(CafeResultsEvent.DINE_IN, !viewState.isSpecialOpHourCafe, viewState.onFulfillmentTypeSelected)
            else -> if (!viewState.disableCafeSearchButton) {
                OptionRow(CafeResultsEvent.CATERING, onFulfillmentTypeSelected = viewState.onFulfillmentTypeSelected)
            }
        }
    }
}
