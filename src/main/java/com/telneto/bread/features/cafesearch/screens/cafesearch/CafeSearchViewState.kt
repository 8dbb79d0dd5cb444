/*
 * Holds the cafe search screen's state and the handlers its UI calls. Search text, suggested
 * addresses, search mode, map visibility and pickup filters are MutableState values passed in by
 * the caller and written here. User intents leave as CafeSearchAction values through onEvent.
 * updateMap must run before the map shows anything, because it builds the markers and sets
 * mapCenter, which mapContent needs. searchOnType turns isSearching on and searchAndClose turns it
 * off.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cafemap.MapMarker
import cafemap.MapProperties
import com.mapbox.mapboxsdk.geometry.LatLng
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.extensions.isSixDigitNumber
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.utils.LocationProvider

data class CafeSearchViewState(
    val onEvent: (CafeSearchAction) -> Unit,
    val orderType: OrderType,
    val placeholder: Int = R.string.search_nearby_cafes,
    val cafes: List<SearchCafe>,
    val unfilteredCafes: List<SearchCafe>,
    val isSearching: MutableState<Boolean>,
    val searchText: MutableState<String>,
    val addresses: MutableState<List<Address>>,
    val isMapVisible: MutableState<Boolean>,
    val pickupTypeFilters: MutableState<List<SearchFilter>>,
    val hasLocationPermissions: Boolean,
    val isFindACafe: Boolean,
    val onOrderClicked: (Cafe) -> Unit
) {
    /**
     * A plain var that only updateMap writes, so it stays null until then.
     */
    var mapCenter: LatLng? = null
    val placeholderId: Int = if (isFindACafe) R.string.locator_find_a_cafe else R.string.empty
    val colorStyle = if (isFindACafe) CafeColorStyle.Green else CafeColorStyle.White
    val isFindACafeMode = isFindACafe
    /**
     * Counts only selected filters, so two selected out of three gives 2.
     */
    fun selectedPickupFilterCount() = pickupTypeFilters.value.count { it.selected }

    /** Whether the header is collapsed; the banner under it hides while it is. */
    val isCollapsed = mutableStateOf(false)

    /** Whether the header holds the search bar (shown while no search is active). */
    val showSearchBar = true

    /**
     * Starts with no markers and no click handler; updateMap fills in both and keeps the height of
     * 200 and the selected index.
     */
    val mapState = mutableStateOf(
        MapProperties<Int>(
            markers = emptyList(),
            selectedCafeIndex = 0,
            onMarkerClick = null,
            height = 200
        )
    )

    fun updateMap() {
        // Cafes with a filterDisclaimer get no marker, and each marker is tagged with the cafe's
        // index.
        val markersToAdd = cafes.filter { it.filterDisclaimer == null }
        val markers = markersToAdd.map {
            MapMarker(LatLng(it.cafe.latitude!!.toDouble(), it.cafe.longitude!!.toDouble()), it.index)
        }
        // The device's last known location beats the first marker as the center. With neither,
        // mapCenter stays null and mapContent draws nothing.
        mapCenter = if (LocationProvider.lastKnownLocation != null)
            LatLng(LocationProvider.lastKnownLocation!!.latitude, LocationProvider.lastKnownLocation!!.longitude)
        else markers.firstOrNull()?.coordinates

        // copy keeps height and selectedCafeIndex from the current value.
        mapState.value = mapState.value.copy(
            markers = markers,
            onMarkerClick = { onEvent.invoke(OpenCafeDetails(it)) }
        )
    }

    fun searchOnType(text: String) {
        if (!isSearching.value) {
            isSearching.value = true
        }
        // The field drops newlines, and SearchOnType below gets the same cleaned text.
        val removedNewLinesText = text.replace("\n", "")
        searchText.value = removedNewLinesText
        onEvent.invoke(SearchOnType(removedNewLinesText, orderType.isDelivery))
    }

    /**
     * Leaves isSearching as it is, unlike searchAndClose.
     */
    fun clearSearchText() {
        searchText.value = ""
        addresses.value = listOf()
    }

    fun searchAndClose() {
        val currentText = searchText
        // Sent before the field may be replaced below, so the event carries the typed text, with
        // newlines removed, as cafeId.
        onEvent.invoke(Search(currentText.value.replace("\n", "")))
        // Otherwise the field shows the first suggested address, if there is one
        if (!currentText.value.isSixDigitNumber()) {
            addresses.value.firstOrNull()?.displayAddress?.let { currentText.value = it }
        }
        // The first address is read above, before the list is cleared here.
        isSearching.value = false
        addresses.value = listOf()
    }

    fun toggleMapVisibility() {
        val newValue = !isMapVisible.value
        isMapVisible.value = newValue
        // Hiding resets selectedCafeIndex to 0, while showing the map again keeps the index it
        // has.
        if (!newValue) {
            mapState.value = mapState.value.copy(selectedCafeIndex = 0)
        }
    }

    fun startSearch() {
        isSearching.value = true
    }
}
