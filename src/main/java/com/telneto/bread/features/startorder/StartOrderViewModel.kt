/*
 * Derives the start-order screen's state from launch values in a SavedStateHandle, injected config
 * and the login check. The init block fills the injected fields, then property initializers run in
 * declaration order to compute caller flags, the UI state and the navigation arguments. The
 * first-load flag lives in the companion object, so every instance in the process shares it.
 */
package com.telneto.bread.features.startorder

import app.auth2.AuthManager
import app.availability.ActivityClassProvider
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cafe.order.CafeDetailFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryState2
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import javax.inject.Inject
import app.cart.source.PreviousLocation
import app.navigation.NavigatorHolder

class StartOrderViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var orderManager: OrderCartManager
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var locationRepository: ImageLoader

    /**
     * This block must stay above uiState. Initializers run top to bottom, and uiState reads
     * globalConfigModel and telnetoAccountManager, which would otherwise still be unset lateinit
     * fields.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            // Inside apply, bare names resolve to the component first, so fields whose names match
            // a component member must be qualified with this@StartOrderViewModel.
            this@StartOrderViewModel.globalConfigModel = globalConfigModel.get()
            orderManager = cartModel.get()
            this@StartOrderViewModel.telnetoAccountManager = telnetoAccountManager.get()
            locationRepository = imageLoaderProvider.get()
        }
    }

    val scopeManager = NavigationManager(viewModelScope)
    val visibilityState = SingleLiveEvent<Any?>()
    val sheetState = SingleLiveEvent<Any?>()

    private val isFromComboFlow: Boolean
        get() {
            // The navigator must provide the activity classes
            NavigatorHolder.getNavigator() as ActivityClassProvider
            // Any one of these marks a combo flow: a HomeActivity caller, a cafe-detail caller, or
            // FROM_COMBO set in the combo bundle.
            return "HomeActivity" == this.callerName
                    || CafeDetailFragment::class.java.simpleName == this.callerName
                    || this.comboBundle.getBoolean("FROM_COMBO")
        }

    /**
     * With no saved bundle an empty one is returned, so FROM_COMBO then reads false.
     */
    val comboBundle: Bundle
        get() = savedStateHandle.get<Bundle>("COMBO_BUNDLE") ?: Bundle()

    /**
     * When the key is absent this is null, so every caller comparison is false.
     */
    private val callerName: String?
        get() = savedStateHandle.get<String>("StartOrderActivity")

    private val isFromCartSummary: Boolean
        get() = savedStateHandle.get<Boolean>("FROM_CART_SUMMARY") ?: false

    /**
     * All three conditions must hold. A missing FIRST_TIME_GUEST_USER counts as not true, so
     * gating enabled, a logged-out user and no key together give true.
     */
    private val shouldShowSignInGate: Boolean
        get() = globalConfigModel.isSignInGatingEnabled() &&
                !telnetoAccountManager.isLoggedIn() &&
                savedStateHandle.get<Boolean>("FIRST_TIME_GUEST_USER") != true

    /**
     * These arguments are evaluated once, at construction. Pickup defaults to true when no cafe is
     * saved. Dine-in is disabled only for a cafe-detail caller whose cafe has isDineInEnabled set
     * to false. The soft gate starts only on the first load.
     */
    val uiState =
        CodeEntryState2(
            isFromComboFlow,
            isFromCartSummary,
            savedStateHandle.get<Cafe>("com.telneto.bread.extra.CAFE")?.isPickupEnabled ?: true,
            CafeDetailFragment::class.java.simpleName == this.callerName,
            DispatchingCallback(this, 26),
            globalConfigModel.isPercentageServiceFeeEnabled(),
            if (CafeDetailFragment::class.java.simpleName == this.callerName)
                savedStateHandle.get<Cafe>("com.telneto.bread.extra.CAFE")?.isDineInEnabled == false else false,
            CafeDetailFragment::class.java.simpleName == this.callerName,
            run {
                NavigatorHolder.getNavigator() as ActivityClassProvider
                ("HomeActivity" == this.callerName) || isFromCartSummary
            },
            shouldShowSignInGate && isFirstLoad
        )

    /**
     * Clears the shared flag, then republishes the current ViewState with only shouldSoftGate
     * changed to false. The cast throws if the value is not a ViewState.
     */
    fun markFirstLoadComplete() {
        isFirstLoad = false
        (uiState.uiState.value as ViewState).let { current ->
            uiState.uiState.value = ViewState(
                hasVerticalTransitions = current.hasVerticalTransitions,
                shouldHideHeader = current.shouldHideHeader,
                isPickupEnabled = current.isPickupEnabled,
                shouldHideDelivery = current.shouldHideDelivery,
                onFulfillmentTypeSelected = current.onFulfillmentTypeSelected,
                deliverySubHeaderVisibility = current.deliverySubHeaderVisibility,
                shouldDisableDineIn = current.shouldDisableDineIn,
                shouldHideCatering = current.shouldHideCatering,
                headerText = current.headerText,
                subHeaderText = current.subHeaderText,
                shouldHideSubHeader = current.shouldHideSubHeader,
                shouldSoftGate = false
            )
        }
    }

    /** Whether the customer is signed in. */
    fun isSignedIn(): Boolean = telnetoAccountManager.isLoggedIn()

    /** Whether this is the first start-order screen of the process (the soft gate still shows). */
    var isFirstLoad: Boolean
        get() = StartOrderViewModelDefaults.isFirstLoad
        set(value) {
            StartOrderViewModelDefaults.isFirstLoad = value
        }

    /** Whether the screen enters and leaves from the bottom (it was opened over the home or cart summary). */
    fun isModalPresentation(): Boolean = (uiState.uiState.value as ViewState).hasVerticalTransitions

    companion object StartOrderViewModelDefaults {
        /**
         * Starts true when the class loads, and only the isFirstLoad setter changes it.
         */
        private var isFirstLoad: Boolean = true
    }

    /**
     * A saved CONFIRM_CAFE_PREVIOUS_LOCATION wins. Otherwise one is resolved from the cart-summary
     * and recents flags, with each missing flag read as false.
     */
    val navigationArguments: MutableMap<String, java.io.Serializable> = mutableMapOf(
        "FROM_CART_SUMMARY" to isFromCartSummary,
        "FROM_RECENTS_AND_FAVORITES" to (savedStateHandle.get<Boolean>("FROM_RECENTS_AND_FAVORITES") ?: false),
        "CONFIRM_CAFE_PREVIOUS_LOCATION" to (
            savedStateHandle.get<PreviousLocation>("CONFIRM_CAFE_PREVIOUS_LOCATION")
                ?: PreviousLocation.Companion.resolve(
                    isFromCartSummary,
                    savedStateHandle.get<Boolean>("FROM_RECENTS_AND_FAVORITES") ?: false
                )
        )
    )
}
