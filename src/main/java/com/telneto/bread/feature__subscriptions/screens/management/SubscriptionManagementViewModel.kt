/*
 * Backs the subscription management screen. Init fills the injected fields from the application
 * component and builds the network, navigation and event helpers on viewModelScope. It then builds
 * the payment and cancellation child models that share those helpers, the page titles and the plan
 * list. The plan list in state is rebuilt at start, on every subscription repository event and
 * after each plan choice. Cancellation starts in openCancellationConfirmationDrawer, which loads
 * the offer and sends a screen event through eventChannelManager.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.SubscriptionAnalytics
import analytics2.SearchAnalytics as SubscriptionsPaymentExpiryAnalytics
import analytics.trackState
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository
import app.di2.DaggerAppComponent as AppComponentImpl
import app.cart.upsell.TargetFeatureFlags
import app.di3.ComponentHolder as ComponentProvider
import kotlinx.coroutines.launch
import promo.ProgramOption as PlanItem
import app.subscriptions.ui.CancellationConfirmationViewModel
import app.subscriptions.ui.SubscriptionsManagementViewModel
import javax.inject.Inject

class SubscriptionManagementViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var targetFeatureFlags: TargetFeatureFlags

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var subscriptionsPaymentExpiryAnalytics: SubscriptionsPaymentExpiryAnalytics

    private var loaded: Boolean = false

    /** Whether the payment card was changed on this screen; closing then hands the caller result 100003001. */
    var paymentCardUpdated = false

    /** Whether the subscription web flow is on (its feature flag): then a card change here reloads the subscriptions and is reported back. */
    val subscriptionSettingsEnabled: Boolean
        get() = targetFeatureFlags.subscriptionWebview?.isSubscriptionWebviewEnabled == true
    val scrollToPayment: Boolean
    val networkManager: NetworkManager
    val navigationManager: NavigationManager
    val eventChannelManager: EventChannelManager<ManagementAction>

    val subscriptionsManagementViewModel: SubscriptionsManagementViewModel
    val annualPlanPaymentViewModel: AnnualPlanPaymentViewModel
    val cancellationConfirmationViewModel: CancellationConfirmationViewModel

    /**
     * Replaced as a whole, by refreshPlanItems, and never edited in place.
     */
    val state: MutableState<List<PlanItem>>
    val layoutData: SubscriptionsManagementLayoutData

    /** The screen's dialogs; the learn-more one is the plan card's ([SubscriptionsManagementViewModel.promosState]). */
    val alertManager by lazy { ManagementAlertManager(subscriptionsManagementViewModel.promosState) }

    /** The screen's banner. */
    val bannerManager = ManagementBannerManager()

    /** Whether a request of the app is still running. */
    val isLoading: Boolean
        get() = NetworkManager.pendingRequests.value.isNotEmpty()

    /**
     * Assignments run top to bottom and later steps read earlier ones. The injected fields must be
     * set before the titles read subscriptionsModel, and annualPlanPaymentViewModel must exist
     * before its default card is handed to the cancellation model.
     */
    init {
        // Field injection from the application component
        val component = ComponentProvider.component() as AppComponentImpl
        subscriptionRepository = component.subscriptionRepositoryProvider.get()
        subscriptionsModel = component.subscriptionManagerProvider.get()
        dateFormatter = DateFormatter()
        imageLoader = component.imageLoaderProvider.get()
        targetFeatureFlags = component.targetFeatureFlagsProvider.get()
        subscriptionsAnalytics = component.subscriptionAnalytics()
        subscriptionsPaymentExpiryAnalytics = component.searchAnalytics()

        viewModelScope.launch {
            // Each repository event rebuilds the plan list, and the collection lasts until
            // viewModelScope is cancelled.
            subscriptionRepository.eventFlow.collect {
                refreshPlanItems()
            }
        }

        // When the key is absent from the saved state, the flag is false.
        scrollToPayment = savedStateHandle["SCROLL_TO_PAYMENT"] ?: false
        networkManager = NetworkManager(viewModelScope)
        navigationManager = NavigationManager(viewModelScope)
        eventChannelManager = EventChannelManager(viewModelScope)

        subscriptionsManagementViewModel = SubscriptionsManagementViewModel(navigationManager)
        // The last callback launches ComparePlansLambda in this scope, which refreshes the prices.
        annualPlanPaymentViewModel = AnnualPlanPaymentViewModel(
            networkManager,
            navigationManager,
            {},
            AnnualPlanMode.MANAGEMENT,
            { viewModelScope.launch { ComparePlansLambda(this@SubscriptionManagementViewModel)() } }
        )
        // Passes the drawer opener as a bound function reference, along with whatever
        // getDefaultCard returns at this point, which is before refreshPaymentMethods is called
        // below.
        cancellationConfirmationViewModel = CancellationConfirmationViewModel(::openCancellationConfirmationDrawer, annualPlanPaymentViewModel.getDefaultCard())

        state = mutableStateOf(listOf())

        // Title and planComparisonText come from the first component of type selectedTier. With no
        // content or no such component, title and pageTitle fall back to an empty string and the
        // comparison text to "Other Plan Options".
        val title = subscriptionsModel.managementContent()?.components?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.selectedTier }?.title ?: ""
        val pageTitle = subscriptionsModel.managementContent()?.pageTitle ?: ""
        val planComparisonText = subscriptionsModel.managementContent()?.components?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.selectedTier }?.planComparisonText ?: "Other Plan Options"

        // The layout's compare callback only turns comparison on, so compareTermOptions(false) is
        // needed to turn it off.
        layoutData = SubscriptionsManagementLayoutData(title, pageTitle, compareTermOptions = { compareTermOptions(true) }, planComparisonText = planComparisonText)

        annualPlanPaymentViewModel.refreshPaymentMethods()

        // Records the "Expired Payment View" state each time this model is created.
        trackState(subscriptionsPaymentExpiryAnalytics.analytics, "Expired Payment View")

        // Caches the subscribed program option id before the first list build; it is null when
        // there is no price response.
        subscriptionsModel.cachedProgramOptionId =
            subscriptionsModel.calculatePricesResponse?.subscribedProgramOption?.programOptionId

        refreshPlanItems()
    }

    fun compareTermOptions(compare: Boolean) {
        layoutData.isComparingTermOptions.value = compare
    }

    fun openCancellationConfirmationDrawer() {
        viewModelScope.launch {
            // Launched in viewModelScope, so the offer request and its retries end when this model
            // is cleared.
            LoadCancellationOfferLambda(this@SubscriptionManagementViewModel)(this)
        }
    }

    // Lists every plan option except the one the user is currently subscribed to
    fun refreshPlanItems() {
        // An item is hidden only when both its term option id and its program option id match the
        // subscription. For example, with subscribed term 7 and option 3, items (7, 4) and (8, 3)
        // stay and (7, 3) is removed. Each item's select callback runs
        // ProgramOptionSelectReference with that item's programOptionId.
        state.value =
            subscriptionsModel.buildTermOptionItems { force, term, option -> ProgramOptionSelectReference(this)(force, term, option.programOptionId) }.filter { item ->
                !(item.programTermOptionId == subscriptionsModel.subscribedProgramTermOptionId() && item.programOptionId == subscriptionsModel.calculatePricesResponse?.subscribedProgramOption?.programOptionId
                        )
            }
    }
}
