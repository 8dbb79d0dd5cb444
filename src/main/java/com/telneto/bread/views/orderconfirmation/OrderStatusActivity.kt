/*
 * Runs the post-order status screen. It fills its dependencies by hand from the app component,
 * inflates activity_order_status, finds its views, and connects each LiveData of
 * OrderConfirmationViewModel to an OrderStatusCallback bound to this activity. onCreate builds the
 * registration, survey, promotional, savings and points sections once from the view model and
 * global config, and may show the subscription upsell drawer. onResume tracks the screen, hides
 * the push opt-in overlay once it is no longer needed, refreshes subscription data for the order's
 * cafe, redraws the payment section and requests content cards. The view model observes the
 * lifecycle from onCreate until onDestroy, and onStop dismisses the upsell drawer.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.ScreenTrackingOverrides
import coil.util.O
import coil.util.S
import com.adobe.marketing.mobile.internal.util.L
import com.braze.Braze
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.ContentCardsSubscriber
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationCardsSubscriber
import com.telneto.bread.features.confirmcafe.ComposeScreenLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderConfirmationViewModel as OrderConfirmationSectionsViewModel
import com.telneto.bread.views.orderconfirmation.OrderStatusEventHandler as OrderStatusCallback
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.DispatchingClickListener
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2 as StringUtils
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.features.pdp.ObserverAdapter
import com.telneto.bread.features.pdp.AddAllergensButtonContent as PdpActionRunner
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.subscriptions.CallbackDispatcher
import com.telneto.bread.views.menu.viewmodels.MultiCaseInvoker
import com.telneto.bread.views.mypanerapoints.LambdaDispatcher
import app.orderconfirmation.ManageSubscriptionsSection
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerAppComponent

class OrderStatusActivity : BaseOmniActivity() {

    val lazyValue = lazy(NoOpCallback(24))
    /**
     * Second view model for the Compose sections. onCreate gives it the same order object as
     * viewModel.order, and it supplies the offer state that the savings section draws.
     */
    private val composablesViewModel: OrderConfirmationSectionsViewModel by viewModels()
    /**
     * One drawer instance per activity. onCreate adds it only when it is not yet added and no
     * fragment with its class-name tag exists. onStop dismisses it.
     */
    private val subscriptionUpsellDrawer = SubscriptionUpsellDrawer()

    @Inject lateinit var progressSpinner: OmniProgressSpinner
    @Inject lateinit var snackbarHelper: SnackbarHelper
    @Inject lateinit var brazeNotificationContentCardHelper: BrazeContentCardHelper

    /**
     * Registered in onCreate with viewModel.backPressedCallback as its result callback. The
     * Activity Result API requires registration before the activity reaches STARTED.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var registrationCard: RegistrationCard? = null
    private var surveyCard: SurveyCardDark? = null
    var parentLayout: ConstraintLayout? = null
    var coffeeAcquisitionCard: CyreRixCoffeeAcquisitionCard? = null
    private var promotionalCards: RecyclerView? = null
    /**
     * Read in onResume. When true, the opt-in overlay is hidden even if notifications are still
     * disabled.
     */
    private var pushOptInDismissed = false
    /** Set when the app's system settings page is opened from the push opt-in (OrderStatusClickHandler). */
    var settingsOpened = false
    private var whatsNextAdapter: WhatsNextAdapter? = null
    private var addSubscriptionPaymentSection: ComposeView? = null
    private var brazeContentCardSection: ComposeView? = null
    private var pushOptInOverlay: ComposeView? = null
    private var recoveryDrawerContainer: ComposeView? = null
    // The backdrop, the loading overlay and the banner cards that OrderStatusEventHandler shows and hides.
    var fadeView: View? = null
    var overlayView: View? = null
    var cardsView: ComposeView? = null
    /** The one-time Braze notification drawer that BrazeNotificationCollector fills; none until a layout holds it. */
    @JvmField var notificationDrawerView: ComposeView? = null

    /**
     * Source of the order, the shared models and every observed LiveData. It is also added as a
     * lifecycle observer of this activity.
     */
    val viewModel: OrderConfirmationViewModel by viewModels()

    /**
     * The order of steps matters: dependencies are filled first, then the layout is set before any
     * findViewById, and only then are views wired and observers attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Member injection
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = appComponent.scanningFeatureGate()
        sharedPreferences = appComponent.sharedPreferences()
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        stringUtils = StringUtils()
        // targetServiceModel is the base class's field; both lines fill it from the provider.
        super.targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        progressSpinner = OmniProgressSpinner()
        snackbarHelper = SnackbarHelper()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        brazeNotificationContentCardHelper = appComponent.brazeNotificationContentCardHelperProvider.get()

        // Must come before the findViewById calls. Without it they return null, and the many ?.
        // calls below would silently skip their views.
        setContentView(R.layout.activity_order_status)

        // Paired with removeObserver in onDestroy, so the view model receives lifecycle events
        // only while this activity exists.
        lifecycle.addObserver(viewModel)

        // Fetch order confirmation content cards
        brazeNotificationContentCardHelper.refreshContentCards("orderConfirmation")

        pushOptInOverlay = findViewById(R.id.pushOptInOverlay)
        // Read once at creation, so the overlay is shown only if notifications are disabled now.
        // onResume checks again and can hide it later.
        val pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // The visibility change runs in a coroutine tied to this activity's lifecycle, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            if (!pushEnabled) {
                pushOptInOverlay?.setVisibility(View.VISIBLE)
            }
        }

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            viewModel.backPressedCallback
        )

        registrationCard = findViewById(R.id.registrationCard)
        surveyCard = findViewById(R.id.surveyCard)
        parentLayout = findViewById(R.id.parentLayout)
        coffeeAcquisitionCard = findViewById(R.id.coffeeAcquisitionCard)
        promotionalCards = findViewById(R.id.promotionalCards)
        addSubscriptionPaymentSection = findViewById(R.id.addSubscriptionPaymentSection)
        brazeContentCardSection = findViewById(R.id.brazeContentCardSection)
        recoveryDrawerContainer = findViewById(R.id.recoveryDrawerContainer)
        fadeView = findViewById(R.id.fadeView)
        overlayView = findViewById(R.id.overlayView)
        cardsView = findViewById(R.id.cardsView)
        updatePaymentSection()
        targetServiceModel.resetAndPrefetch()

        // The recovery drawer container gets its Compose content from ComposeScreenLambda, invoked
        // with the current composer.
        recoveryDrawerContainer?.setContent {
            ComposeScreenLambda(this@OrderStatusActivity, 20).invoke(currentComposer, 0)
        }

        // Each observer uses this activity as its LifecycleOwner. LiveData therefore delivers
        // values only while the activity is at least started, and removes the observer on destroy.
        // Each one wraps an OrderStatusCallback bound to this activity with its own integer.
        viewModel.helpLoadingState.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 11)))
        viewModel.whatsNextData.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 13)))
        viewModel.orderStatusState.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 14)))
        viewModel.errorMessage.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 0)))
        viewModel.navigationEvents.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 1)))
        viewModel.snackbarMessage.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 2)))
        viewModel.cafeBannerVisibility.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 3)))
        viewModel.surveyButtonVisibility.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 4)))
        viewModel.whatsNext.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 5)))
        viewModel.analyticsSession.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 6)))
        viewModel.findBreadRestaurantEvent.observe(this, ObserverAdapter(6, OrderStatusCallback(this, 12)))

        val appBar = findViewById<OmniAppBar>(R.id.appbar)
        // The header text is the order_status_header string formatted with the order id. If the
        // app bar or its center text is missing, the call is skipped.
        appBar?.centerText?.setMarkdownText(
            StringResource(
                R.string.order_status_header,
                viewModel.order.id
            )
        )

        appBar?.centerText?.setVisibility(View.VISIBLE)
        appBar?.bottomShadow?.setVisibility(View.VISIBLE)
        appBar?.closeDarkButton?.setOnClickListener(DispatchingClickListener(this, 8))

        // Looking up the class-name tag stops a second drawer from being added. After recreation
        // the fragment manager may already hold one, while subscriptionUpsellDrawer is a new
        // instance.
        val existingFragment = supportFragmentManager.findFragmentByTag(SubscriptionUpsellDrawer::class.java.name)
        val upsellHelper = viewModel.subscriptionUpsellDisplayHelper
        // All five checks must pass: isKillSwitchEnabled is true, the subscription is not
        // canceled, the add-to-cart drawer is not showing, the upsell view type is valid, and a
        // default term option exists.
        if ((upsellHelper.isKillSwitchEnabled &&
                upsellHelper.isNotCanceledSubscription &&
                !SubscriptionUpsellDisplayHelper.isAddToCartAddDrawerDisplayed &&
                upsellHelper.isValidPerViewType("VIEW_DATA_UPSELL_ORDER_CONF")) && upsellHelper.subscriptionsModel.getDefaultTermOption() != null) {
            if (!subscriptionUpsellDrawer.isAdded && existingFragment == null) {
                // onClose is set on the drawer before it is passed on with the fragment manager
                // and its class-name tag.
                subscriptionUpsellDrawer.onClose = LambdaDispatcher(2)
                S(subscriptionUpsellDrawer, supportFragmentManager, SubscriptionUpsellDrawer::class.java.name)
            }
        }

        O(this, MultiCaseInvoker(3, this))

        val vm = viewModel
        // The card content comes from the config's lightRegistration entry, which may be null. The
        // card is visible only for logged-out users and GONE for logged-in ones.
        registrationCard?.setData(
            LightRegistrationData(
                vm.globalConfigModel.orderConfirmationContent?.lightRegistration,
                FulfillmentClickListener(vm, 5),
                if (vm.telnetoAccountManager.isLoggedIn()) View.GONE else View.VISIBLE
            )
        )
        surveyCard?.listener = viewModel.closeAction

        whatsNextAdapter = WhatsNextAdapter(viewModel)
        promotionalCards?.setLayoutManager(LinearLayoutManager(this, 1, false))
        promotionalCards?.setAdapter(whatsNextAdapter)
        // Promotional items are filtered by shouldShowPromotional and mapped to card data that
        // carries the order type name, the login state and the subscription state. For example, 3
        // items with 2 passing gives the adapter 2 cards, and a null list gives none. The whole
        // list is replaced, so the adapter is fully redrawn.
        whatsNextAdapter?.let { adapter ->
            val promotional = vm.globalConfigModel.orderConfirmationContent?.promotional
            val cardData = promotional
                ?.filter { vm.shouldShowPromotional(it) }
                ?.map { item ->
                    PromotionalCardData(
                        item?.content,
                        vm.order.orderType.displayName,
                        vm.telnetoAccountManager.isLoggedIn(),
                        vm.subscriptionsModel.hasActiveSubscription()
                    )
                } ?: emptyList()
            adapter.items = cardData
            adapter.notifyDataSetChanged()
        }

        // Visibility is decided by shouldShowPromotionalContent, separately from how many cards
        // were built above.
        promotionalCards?.setVisibility(if (viewModel.shouldShowPromotionalContent()) View.VISIBLE else View.GONE)
        parentLayout?.let { animateViewEnterBottom(it) }

        // Set to true on every onCreate, including recreation.
        SharedState.pendingFlag = true

        // Both managers get callbacks bound to this activity, so navigation and composable events
        // come back here.
        viewModel.navigationManager.onCallback(OrderStatusCallback(this, 8))
        composablesViewModel.composableManager.onCallback(OrderStatusCallback(this, 9))
        // Both view models now refer to the same order object.
        composablesViewModel.orderRepository = viewModel.order

        val savingsSection = findViewById<ComposeView>(R.id.cyreRixSavingsSection)
        savingsSection?.apply {
            setContent {
                CyreRixSavingSectionChooseWrapper()
            }
        }

        // The points section gets content and is made visible only when a points summary exists.
        // Otherwise it keeps its layout visibility.
        viewModel.getPointsSummary()?.let { points ->
            val pointsSection = findViewById<ComposeView>(R.id.potentialPointsSection)
            pointsSection?.apply {
                setContent { PotentialPointsWrapper(points) }
            }
            pointsSection?.setVisibility(View.VISIBLE)
        }

        findViewById<View>(R.id.parentLayout)?.let { layout ->
            L(layout)
        }
    }

    /** The savings section, drawn from the sections view model's current offer. */
    @Composable
    private fun CyreRixSavingSectionChooseWrapper() = CyreRixSavingSection(composablesViewModel.offerState.value)

    /**
     * The view model stops observing before the base class tears down.
     */
    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Analytics params are consumed by the first screen event
        val analyticsParams = viewModel.analyticsParams
        viewModel.analyticsParams = null
        analytics.trackScreen(
            "OrderStatusActivity",
            ScreenTrackingOverrides("Order_Confirmation", analyticsParams?.mapValues { it.value.orEmpty() }),
        )

        val pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // The overlay is hidden only if it is showing and either it was dismissed or notifications
        // are now enabled, for example after returning from system settings. Nothing here shows it
        // again.
        if (pushOptInOverlay?.visibility == View.VISIBLE && (pushOptInDismissed || pushEnabled)) {
            pushOptInOverlay?.setVisibility(View.GONE)
        }

        val cafeDetailsCallback = OrderStatusCallback(this, 10)
        // An order with no cafe id is refreshed with 0L.
        val cafeId = viewModel.order.cafeId
        viewModel.subscriptionsModel.refreshForCafe(
            cafeId ?: 0L,
            PdpActionRunner(18, viewModel, cafeDetailsCallback)
        )
        // Runs again on each resume, so the payment section can appear once its conditions hold
        // after returning to the screen.
        updatePaymentSection()

        val contentCardsCallback = OrderStatusCallback(this, 7)
        // There are three outcomes. When marketing cards are enabled and a card factory exists,
        // the screen subscribes to Braze content-card updates, passing results through the
        // dispatcher, and requests a refresh. In every other case the callback is invoked directly
        // with null. The early returns keep the null call from following a subscription.
        if (viewModel.globalConfigModel.isOrderConfirmationMarketingCardsEnabled()) {
            val orderCardFactory = viewModel.orderCardFactory
            if (orderCardFactory != null) {
                val dispatcher = CallbackDispatcher(contentCardsCallback, 8)
                val context = orderCardFactory.context
                Braze.getInstance(context)
                    .subscribeToContentCardsUpdates(OrderConfirmationCardsSubscriber(orderCardFactory) { dispatcher(it) })
                Braze.getInstance(context).requestContentCardsRefresh()
                return
            }
            contentCardsCallback.invoke(null)
            return
        }
        contentCardsCallback.invoke(null)
    }

    /**
     * Any exception from dismissing the drawer is swallowed, so stopping never fails on it.
     */
    override fun onStop() {
        super.onStop()
        try {
            subscriptionUpsellDrawer.dismiss()
        } catch (exception: Exception) {
            // ignored
        }
    }

    private
    /**
     * Content is set only when the user is logged in, has an active subscription, has the enhanced
     * confirmation flag on, subscribed in the cart, and the section state is non-null. Content
     * that was already set is never cleared when a condition later fails.
     */
    fun updatePaymentSection() {
        val vm = viewModel
        if (vm.telnetoAccountManager.isLoggedIn() && vm.subscriptionsModel.hasActiveSubscription() && vm.globalConfigModel.isEnhancedSubscriptionConfirmationEnabled() && vm.order.didSubscribeInCart) {
            val manageSection = viewModel.manageSubscriptionsSection.state.value
            manageSection?.let {
                addSubscriptionPaymentSection?.setContent {
                    ManageSubscriptionsSection(it)
                }
            }
        }
    }

    companion object {
        const val VERSION = 0
    }
}
