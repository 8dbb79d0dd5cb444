/*
 * Acts as the callbacks the cafe search screen passes to Compose, each instance doing the one job
 * its index picks against a shared CafeSearchViewState; the filter row builds a second instance
 * with index 2 to serve as its item key function.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Work on a [CafeSearchViewState], chosen by [index]: 0 stores the given cafe index in the map
 * properties, 1 fills a row with the pickup filters, 2 gives the key of the pickup filter at a
 * position and any other index fills a list with the found addresses.
 */
internal class CafeSearchContentLambda2(
    private val viewState: CafeSearchViewState,
    private val index: Int
) : (Any?) -> Any {
    /**
     * Each branch casts arg to the type it needs, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        when (index) {
            0 -> {
                // Assigns a copy rather than mutating in place, changing only selectedCafeIndex.
                viewState.mapProperties = viewState.mapProperties.copy(selectedCafeIndex = arg as Int)
            }

            1 -> {
                val scope = arg as LazyListScope
                // Each filter row is keyed by its filter type, so the types must be distinct; the
                // click handler sets selected only on the entry equal to the clicked one and
                // clears it on every other shared Filter object, then shows the location list if
                // any filter is selected or search text is present.
                scope.items(
                    count = viewState.pickupTypeFilters.value.size,
                    key = CafeSearchContentLambda2(viewState, 2)
                ) { position ->
                    PickupFilterButton(
                        modifier = Modifier.padding(4.dp),
                        filter = viewState.pickupTypeFilters.value[position],
                        onClick = { selectedItem ->
                            val filters = viewState.pickupTypeFilters.value
                                .map { it.selected = it == selectedItem; it }
                                .toList()

                            val isSelectingLocations = filters.any { it.selected } ||
                                    viewState.searchText.value.isNotEmpty()
                            viewState.actionFilterPickup(
                                filters = filters,
                                searchCafe = selectedItem
                            )
                            viewState.toggleLocationList.invoke(isSelectingLocations)
                        }
                    )
                }
            }

            2 -> return viewState.pickupTypeFilters.value[arg as Int].type

            else -> {
                val scope = arg as LazyListScope
                scope.items(viewState.addresses.value) { address ->
                    AddressListItem(
                        address = address,
                        viewState = viewState
                    )
                }
            }
        }
        // Branches other than 2 return Unit, which satisfies the Any result type.
        return Unit
    }
}
