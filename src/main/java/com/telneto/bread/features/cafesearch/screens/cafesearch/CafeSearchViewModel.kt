/*
 * Holds the cafe search screen's state and turns screen actions into searches, list filtering and
 * navigation. Start-up reads the order type, entry flag and previous location from
 * SavedStateHandle, injects dependencies, builds a CafeSearchViewState wired back to onEvent, and
 * runs a nearby search when location is usable. Searches run through FetchClosestCafesCoroutine or
 * TypeAheadCoroutine on the NetworkManager, with SearchResultHandler instances taking the results.
 * Filter changes replace viewState with a copy whose cafe list filterCafeListings rebuilds from
 * unfilteredCafes.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.cafe.usecase.RadarAutocompleteUseCase
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isNumeric
import com.telneto.bread.common.extensions.isSixDigitNumber
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.features.cafesearch.screens.cafedetails.CafeDetailsActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.usecase.CafeSearchUseCase
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import filter.FilterType
import java.io.Serializable
import javax.inject.Inject
import app.cart.source.PreviousLocation
import analytics2.AnalyticsTracker

/**
 * This class can optionally include the following arguments:
 *
 * @param [OrderType] the method of fulfillment User has selected through
 * [com.telneto.bread.common.models.OrderType] Will default to RPU if not provided.
 *
 */
class CafeSearchViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Missing saved-state keys fall back to RPU, false and null respectively.
     */
    val orderType: OrderType = savedStateHandle["com.telneto.bread.order.extra.type"] ?: OrderType.RPU
    private val fromFindCafeLink: Boolean = savedStateHandle["FROM_FIND_CAFE_LINK"] ?: false
    private val previousLocation: PreviousLocation? = savedStateHandle["CONFIRM_CAFE_PREVIOUS_LOCATION"]

    /**
     * Injection must run before the viewState initializer below, which calls locationProvider;
     * Kotlin runs initializers and init blocks in source order, so moving this block later would
     * reach an uninitialized lateinit.
     */
    init {
        TelnetoApp.appComponent.inject(this)
    }

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var cafeSearchUseCase: CafeSearchUseCase

    @Inject
    lateinit var cafeUseCase: RadarAutocompleteUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Compose state, so assigning a new CafeSearchViewState recomposes its readers;
     * hasLocationPermissions is computed once here.
     */
    var viewState: CafeSearchViewState by mutableStateOf(
        CafeSearchViewState(
            ::onEvent,
            orderType = orderType,
            cafes = emptyList(),
            unfilteredCafes = emptyList(),
            isSearching = mutableStateOf(false),
            searchText = mutableStateOf(""),
            addresses = mutableStateOf(emptyList()),
            isMapVisible = mutableStateOf(false),
            // Every pick-up type is offered as a filter, none selected at first.
            pickupTypeFilters = mutableStateOf(FilterType.values().map { Filter(it) }),
            hasLocationPermissions = locationProvider.hasAnyLocationPermission() && locationProvider.isLocationEnabled(),
            isFindACafe = fromFindCafeLink,
            onOrderClicked = ::navigateToConfirmCafe
        )
    )

    /** The state the screen shows now. */
    fun currentViewState(): CafeSearchViewState = viewState

    /** Runs one action sent from the screen. */
    fun handle(action: CafeSearchAction) = onEvent(action)

    private fun onEvent(event: CafeSearchAction) {

        val currentViewState = viewState
        when (event) {
            is OnAddressSelect -> {
                showAddressSearch(address = event.address)
            }

            is FilterPickupType -> {
                // filterCafeListings runs before the assignment below, so it reads the selected
                // flags through the state still current, while the copy receives event.filters as
                // its new filter list.
                viewState.copy(
                    cafes = filterCafeListings(
                        currentViewState.unfilteredCafes
                    ),
                    pickupTypeFilters = mutableStateOf(event.filters)
                ).also {
                    this.viewState = it
                    // updateMap is called on the new state, which already holds the filtered
                    // cafes.
                    viewState.updateMap()
                }

                // Analytics fire only when the action names a toggled filter.
                event.toggledFilter?.let {
                    analytics.sendEventWithoutData(it.analyticString)
                }
            }

            is Search -> if (event.cafeId.isNotEmpty()) {
                when {
                    // A five-digit numeric entry such as 12345 is searched as a ZIP code, a
                    // six-digit number such as 123456 as a cafe id, and anything else falls back
                    // to the first typeahead address, or to a search with no address when that
                    // list is empty.
                    event.cafeId.length == 5 && (event.cafeId.isNumeric()) -> {
                        showAddressSearch(
                            address = Address().apply { this.zip = event.cafeId }
                        )
                    }

                    event.cafeId.isSixDigitNumber() -> showAddressSearch(cafeId = event.cafeId)

                    else -> showAddressSearch(
                        address = currentViewState.addresses.value.getOrNull(0)
                    )
                }
            }

            is SearchOnType -> if (!event.text.isSixDigitNumber()) {
                // Six-digit text is left to the Search action as a cafe id, so no typeahead runs
                // for it.
                val typeAhead = TypeAheadCoroutine(
                    viewModel = this,
                    text = event.text,
                    isDeliveryAddress = event.isDeliveryAddress
                )
                // Typeahead runs without the loading spinner; results go to SearchResultHandler
                // with index 0 and no error handler is given.
                effectDispatcher.start(
                    ExecuteParams<Any?>(
                        request = { typeAhead.invoke() },
                        onSuccess = SearchResultHandler(this, 0),
                        showLoadingSpinner = false
                    )
                )
            }

            is OpenCafeDetails -> navigationManager.navigateToPage(
                NavigationData(
                    destination = CafeDetailsActivity::class.java,
                    extras = mapOf(
                        "com.telneto.bread.extra.CAFE" to event.cafe
                    ) + buildMap<String, Serializable> {
                        // The order type is passed on only when the screen was not opened from the
                        // find-a-cafe link.
                        if (!fromFindCafeLink) {
                            this["com.telneto.bread.order.extra.type"] = orderType
                        }
                    }
                )
            )

            is SelectCafe -> navigateToConfirmCafe(event.cafe)
        }
    }

    /**
     * With pickup filters selected, the cafes matching all of them come first, followed by a
     * disclaimer row and the remaining cafes. Without filters, disclaimer rows are dropped.
     */
    fun filterCafeListings(list: List<SearchCafe>): ArrayList<SearchCafe> {
        // Example: with CURBSIDE selected and input [A offering CURBSIDE, B offering RPU only], A
        // matches and B does not, giving [A, disclaimer, B]; if every cafe matches, no disclaimer
        // row is added.
        val filteredListings = ArrayList<SearchCafe>()
        val pickupTypeFilters = viewState
            .pickupTypeFilters.value.filter { it.selected }

        // With no selected filter the input is copied without any earlier disclaimer rows, so
        // turning filters off removes the divider.
        if (viewState.selectedPickupFilterCount() > 0) {
            list.forEach { cafe ->
                var matchesFilters = true

                // A cafe must offer every selected filter's type; one missing type clears
                // matchesFilters. IN_CAFE maps to RPU, and types outside the three listed map to
                // NONE.
                pickupTypeFilters.forEach { pickupFilter ->
                    cafe.fulfillmentTypes.none {
                        it.type == when (pickupFilter.type) {
                            FilterType.IN_CAFE -> OrderType.RPU
                            FilterType.CURBSIDE -> OrderType.CURBSIDE
                            FilterType.DRIVE_THRU -> OrderType.DRIVE_THRU
                            else -> OrderType.NONE
                        }
                    }.let {
                        if (it) matchesFilters = false
                    }
                }

                if (matchesFilters) filteredListings.add(cafe)
            }

            // The non-matching remainder is only tested for emptiness here; whether it is empty
            // decides if the placeholder row is created.
            val filterMessageSearchCafe = filteredListings.toSet().let {
                list.minus(it)
            }.takeIf {
                it.isNotEmpty()
            }?.let {
                // Placeholder row with blank fields and Cafe(0L), carrying only the disclaimer
                // text.
                SearchCafe(
                    name = "",
                    address = "",
                    openUntil = null,
                    fulfillmentTypes = emptyList(),
                    cafe = Cafe(0L),
                    filterDisclaimer = StringResource(R.string.filter_disclaimer_message)
                )
            }

            if (filterMessageSearchCafe != null) {
                filteredListings.add(filterMessageSearchCafe)
                // Subtracting the matched set leaves the non-matching cafes, in their input order,
                // after the disclaimer.
                filteredListings.addAll(
                    list.minus(filteredListings.toSet())
                )
            }
        } else filteredListings.apply { addAll(list.filter { it.filterDisclaimer == null }) }
        return filteredListings
    }

    private fun navigateToConfirmCafe(selection: Cafe) {
        navigationManager.navigateToPage(
            data = NavigationData(
                destination = ConfirmCafe::class.java,
                extras = buildMap<String, Serializable> {
                    this["com.telneto.bread.order.extra.type"] = this@CafeSearchViewModel.orderType
                    viewState
                        .pickupTypeFilters
                        .value
                        .filter { it.selected }
                        .takeIf {
                            // The pickup filter travels only when exactly one is selected.
                            it.size == 1
                        }
                        ?.let {
                            this["EXTRA_PICKUP_FILTER"] = it[0]
                        }

                    // The previous location is forwarded only when the screen received one.
                    previousLocation?.let {
                        this["CONFIRM_CAFE_PREVIOUS_LOCATION"] = it
                    }
                } + mapOf(
                    "com.telneto.bread.extra.CAFE" to selection
                )
            )
        )
    }

    /**
     * Both managers are built on viewModelScope and must stay declared above the second init
     * block, which calls showAddressSearch and so uses effectDispatcher.
     */
    val navigationManager: NavigationManager = NavigationManager(viewModelScope)
    private val effectDispatcher: NetworkManager = NetworkManager(viewModelScope)

    init {
        // Search around the device right away when its location can be used
        if (locationProvider.hasAnyLocationPermission() && locationProvider.isLocationEnabled()) {
            showAddressSearch()
        }
    }

    fun showAddressSearch(cafeId: String? = null, address: Address? = null) {
        // Each call builds a fresh fetch object; success goes to SearchResultHandler with index 1
        // and failure to index 2.
        val fetch = FetchClosestCafesCoroutine(
            address = address,
            viewModel = this,
            cafeId = cafeId
        )
        effectDispatcher.start(
            params = ExecuteParams<Any?>(
                request = { fetch.invoke() },
                onSuccess = SearchResultHandler(this, 1),
                onError = SearchResultHandler(this, 2)
            )
        )
    }
}
