package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.OpenCafeDetails
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe
import com.telneto.bread.features.cafesearch.screens.cafesearch.SelectCafe

/** The search row's click callbacks (a [CafeActionCallback] each), under the name the row and its restart lambda use. */
typealias DispatchLambda = () -> Unit

// actionType: 0 opens the cafe details, 1 selects the cafe, anything else starts an order
class CafeActionCallback(
    val viewModel: CafeSearchViewState,
    val cafe: SearchCafe,
    val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> viewModel.onEvent(OpenCafeDetails(cafe.cafe))
            1 -> {
                // In find-a-cafe mode, selecting only moves the map's selected index. Otherwise
                // the choice goes to the view model as a SelectCafe event.
                if (viewModel.isFindACafe) {
                    with(viewModel.mapState) {
                        // Replaces the whole map state with a copy, so observers of mapState see
                        // the new selection.
                        value = value.copy(selectedCafeIndex = cafe.index)
                    }
                } else {
                    viewModel.onEvent(SelectCafe(cafe.cafe))
                }
            }
            else -> viewModel.onOrderClicked(cafe.cafe)
        }
    }
}
