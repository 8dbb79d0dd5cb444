package com.telneto.bread.features.home

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.compose.b_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.c4_2
import androidx.compose.material.g3_2
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material3.k_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import app.cart.utils.CartHelper
import app.inject.handleUpsellMessage
import com.telneto.bread.common.views.bottomNav.G
import coil.util.O
import com.adobe.marketing.mobile.internal.util.P
import com.adobe.marketing.mobile.internal.util.d0
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeLogger
import com.braze.ui.R
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R as AppR
import com.telneto.bread.com.telneto.bread.features.filterRewardsByPage
import com.telneto.bread.com.telneto.bread.features.toCartRewards
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.layout.modals.ModalVisibility
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.common.models.MessageDetails
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.features.confirmcafe.composables.ComposeContentLambda
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.network.fetchtasks.MessagesFetchTask
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.stripe.android.camera.t
import compose.ComposableContent
import compose.ComposableContents
import app.di2.DaggerAppComponent as AppComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.inject.TakeoverInAppMessageData as InAppMessageStyling
import app.payment3.IntentHolder
import org.joda.time.DateTime
import app.location.AppBootState
import styling.DimensionHelper
import theme.Colors
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Home screen activity that also serves as the Braze in-app message listener. It attaches itself
 * to the Braze manager in onResume and detaches in onPause, so takeover messages are handled only
 * while this screen is in the foreground. The view models it holds are shared between lifecycle
 * callbacks, the Compose drawer and the Braze callbacks.
 */
class HomeActivity : BaseLoginActivity(), IInAppMessageManagerListener {

    // region View Models

    val homeViewModel: HomeViewModel by viewModels { HomeActivityClickAction(this, 0)() as ViewModelProvider.Factory }
    val rewardsViewModel: RewardsCartViewModel by viewModels()
    val rewardStoreViewModel: RewardStoreViewModel by viewModels()
    val bakeryUpsellViewModel: BakeryUpsellViewModel by viewModels()

    // endregion

    @Inject lateinit var helper: SnackbarHelper

    /**
     * Drawer state starts closed and lives on the activity, so the drawer drawn in ComposeContent
     * keeps its open or closed position across recompositions.
     */
    val sheetState = DrawerState(DrawerValue.Closed, c4_2(26))
    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, which is why the launcher is created as a field initializer and not inside a
     * lifecycle method.
     */
    private val activityResultLauncher =
        registerForActivityResult(StartActivityForResult(), b_2(this, 3))

    /**
     * Dependencies are pulled by hand from the application component rather than injected. They
     * must all be assigned here, after super.onCreate, because later callbacks such as
     * finishLoginFlow and onResume read them directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application component is not an
        // AppComponentImpl.
        val applicationComponent = (TelnetoApp.getAppComponent() as AppComponentImpl)

        accountAnalytics = applicationComponent.accountAnalytics()
        analytics = applicationComponent.analyticsProvider.get()
        cartModel = applicationComponent.cartModelProvider.get()
        globalConfigModel = applicationComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = applicationComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        // Unlike its neighbours, this helper comes from a static accessor on the component class,
        // not from the component instance.
        networkErrorHelper = AppComponentImpl.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = applicationComponent.telnetoAccountManagerProvider.get()
        paymentsModel = applicationComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = applicationComponent.scanningFeatureGate()
        sharedPreferences = applicationComponent.sharedPreferences()
        sharedPreferencesUtil = applicationComponent.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = applicationComponent.targetServiceModelProvider.get()
        radarManager = applicationComponent.radarManagerProvider.get()
        subscriptionsModel = applicationComponent.subscriptionsModelProvider.get()
        authenticationHelper = applicationComponent.customizationsUtil()
        targetServiceModel = applicationComponent.targetServiceModelProvider.get()
        subscriptionsModel = applicationComponent.subscriptionsModelProvider.get()
        orderModel = applicationComponent.dynamicPricingProvider.get()
        orderRepository = applicationComponent.orderHistoryRepositoryProvider.get()
        // The @Inject field is overwritten with a fresh instance here, so this assignment decides
        // which helper the activity uses.
        helper = SnackbarHelper()

        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events. onDestroy removes it again before super.onDestroy runs.
        lifecycle.addObserver(homeViewModel)
        // The eGift modal's request: its catalog loads, then the gift card screen opens (or the catalog error shows).
        homeViewModel.eventManager.collect { event ->
            (event.actions.firstOrNull()?.invoke() as? kotlinx.coroutines.Job)?.let { load ->
                homeViewModel.viewModelScope.launch { load.join(); HomeViewModelCallback(homeViewModel, 4)(null) }
            }
        }

        lifecycle.addObserver(bakeryUpsellViewModel)

        // ======================================================
        // Braze
        // ======================================================
        BrazeLogger.logLevel = Log.VERBOSE
        // The listener is set here and set again in onResume. onPause clears it to null, so the
        // onResume call is the one that restores it after the screen returns from the background.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
        // Asks Braze to refresh the "homepage_top_banner" placement once for each creation of the
        // activity.
        Braze.getInstance(this.applicationContext).requestBannersRefresh(listOf("homepage_top_banner"))

        // Runs the enter-from-right animation on the root content view as the screen appears.
        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))
        O(this, HomeActivityClickAction(this, 1))
    }

    override fun screenContent(): ComposableContent {
        // Wraps HomeScaffoldLambda bound to this activity as the screen's composable content.
        return ComposableContent(-1458195858, HomeScaffoldLambda(this), true)
    }

    override fun getNavItems(): StateFlow<List<NavItem>> = G(this)

    /**
     * Called when a login flow ends, whether the user is signed in or is a guest. It refreshes
     * favorites, crash-report identity and subscriptions to match the new account state.
     */
    override fun finishLoginFlow() {

        with(homeViewModel) {

            if (telnetoAccountManager.isLoggedIn()) {

                // Favorites are fetched only when the session has a customer id, and always for
                // the cafe that is currently selected.
                telnetoAccountManager.session.customerId()?.let { customerId ->
                    favoriteItemsModel.fetchFavorites(menuModel.cafeIdProvider.currentCafeId, customerId)
                }
            }

            val shouldShowLoggedIn = telnetoAccountManager.isLoggedIn()
            // A guest without a billing id is reported as CrashlyticsHelper.GUEST, with
            // USER_LOGGED_IN set to false.
            val accountNumber = telnetoAccountManager.session.getBillingId() ?: CrashlyticsHelper.GUEST

            telnetoAccountManager.session.crashlytics.setUserAndBillingId(accountNumber)
            telnetoAccountManager.session.crashlytics.setBool(CrashlyticsHelper.USER_LOGGED_IN, shouldShowLoggedIn)

            // Subscriptions are fetched for guests and signed-in users alike. The extra status
            // refresh below runs only when the user is signed in.
            subscriptionsModel.fetchSubscriptions(true, HomeScreenCallback(this, 3))

            if (telnetoAccountManager.isLoggedIn()) {
                refreshSubscriptionStatus()
            }
        }
    }

    override fun ComposeContent(content: @Composable () -> Unit) {
        // Forwards to the composer-level overload with changed = 0 and the current composer.
        ComposeContent(0, currentComposer, content as ComposableContent)
    }

    // Written against the composer directly: restart group, remembered coroutine scope and drawer.
    fun ComposeContent(changed: Int, composer: Composer, content: ComposableContent) {
        val startRestartGroup = composer.t(-1119963465)
        // The group slot keeps its value across recompositions. Only when it holds the o_2.b
        // marker is a new value built from EmptyCoroutineContext and written back, so every later
        // pass reuses the same scope.
        var rememberedValue = startRestartGroup.g()
        if (rememberedValue == o_2.b) {
            rememberedValue = k0_2.g(EmptyCoroutineContext, startRestartGroup)
            startRestartGroup.O(rememberedValue)
        }
        val rememberedCoroutineScope = rememberedValue as CoroutineScope

        val drawerBackgroundColor = Colors.drawerBackground

        // The drawer content gets the remembered scope, so coroutines launched from the drawer are
        // not restarted by recomposition.
        val sheetContent = ComposableContents.remember(
            833402900, ScreenContentLambda(10, this, rememberedCoroutineScope), startRestartGroup
        )

        val sheetBody = ComposableContents.remember(307249037, k_2(content, 6), startRestartGroup)

        // Draws the drawer with the activity-owned sheetState and the drawer background colour.
        // The wrapped screen content is passed as the body.
        g3_2.a(sheetContent, null, sheetState, false, null, 0f, drawerBackgroundColor,
            0L, 0L, sheetBody, startRestartGroup, 805306374, 442
        )

        // A non-null restart scope is given a block that calls this function again with the same
        // content and changed flags. This lets Compose restart this function on its own.
        val recomposeScope = startRestartGroup.z()
        if (recomposeScope != null) {
            recomposeScope.d = ComposeContentLambda(this, content, changed, 1)
        }
    }

    /**
     * Sends the takeover view event. It reads the styling that beforeInAppMessageViewOpened
     * stored, and falls back to an empty message id when no styling was stored.
     */
    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        val viewModel = homeViewModel
        val messageId = viewModel.messageStyling?.messageID ?: ""
        val properties: Map<String, String> = mapOf(
            "cd.appContentCardsSource" to "Braze",
            "cd.appContentCardsMessageIdentifier" to messageId,
        )
        viewModel.analyticsTracker.sendEvent("Homescreen_Takeover_Modal_View", properties)
    }

    /**
     * Checks run in a fixed order and the first decision wins. If P(this) is false, the message is
     * discarded. Next comes the onboarding overlay extra, then the upsell handling tied to global
     * config. Only if none of these decides does the superclass default apply.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {

        if (!P(this)) {
            return InAppMessageOperation.DISCARD
        }

        val onboardingOverlay = inAppMessage.d0("onboardingPointsOverlay")
        if (onboardingOverlay != null) {

            // A null result here means no decision, so the message falls through to the upsell
            // check.
            val canAccountDisplayTheScreen = t(homeViewModel.navigationManager, onboardingOverlay)
            if (canAccountDisplayTheScreen != null) {
                return canAccountDisplayTheScreen
            }
        }

        val configuredOperation = inAppMessage.handleUpsellMessage(globalConfigModel)
        if (configuredOperation != null) {
            return configuredOperation
        }

        return super.beforeInAppMessageDisplayed(inAppMessage)
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        // Reads styling values from the Braze message extras. Numeric extras go through toInt, so
        // a non-numeric string throws NumberFormatException, while a missing key gives null and
        // uses the defaults below.
        val extras = inAppMessage.extras
        val messageStyling = InAppMessageStyling(
            extras["messageID"],
            extras["messageType"],
            extras["imageADA"],
            extras["edgeSpacing"]?.toInt(),
            extras["buttonContainerPaddingBottom"]?.toInt(),
            extras["buttonContainerPaddingTop"]?.toInt(),
            extras["buttonPaddingVertical"]?.toInt(),
            extras["modalCornerRadius"]?.toInt(),
            extras["buttonPaddingHorizontal"]?.toInt(),
        )
        // Stored on the view model so the view-opened and button-click analytics can read the
        // message id later.
        homeViewModel.messageStyling = messageStyling
        val screenResource = resources
        val heightUtilities = DimensionHelper(screenResource)

        // If the modal container exists, it gets a rounded background. The radius is
        // modalCornerRadius dp, or 20 dp when the extra is missing; for example an extra of "12"
        // gives dpToPx(12).
        inAppMessageView.findViewById<ViewGroup>(R.id.com_braze_inappmessage_modal)?.let { viewGroup ->
            viewGroup.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = heightUtilities.dpToPx(messageStyling.modalCornerRadius ?: 20)
            }
        }

        // findViewById returns null when a view is not in the inflated layout (modal or full). The
        // extension skips null receivers, so calling it for both variants is harmless.
        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_modal_close_button)
            .updateAccessibilityAndContentDescription("Close")
        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_full_close_button)
            .updateAccessibilityAndContentDescription("Close")

        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_modal_imageview)
            .updateAccessibilityAndContentDescription(messageStyling.imageADA)
        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_full_imageview)
            .updateAccessibilityAndContentDescription(messageStyling.imageADA)

        // Padding defaults to 50 dp on top and 15 dp on the bottom. The values are converted to
        // pixels and cut to Int for setPadding.
        val buttonContainerPaddingTop =
            heightUtilities.dpToPx(messageStyling.buttonContainerPaddingTop ?: 50).toInt()
        val buttonContainerPaddingBottom =
            heightUtilities.dpToPx(messageStyling.buttonContainerPaddingBottom ?: 15).toInt()
        // Only the single-button container of the layout actually inflated is found. The other
        // lookup gives null, and its apply block is skipped.
        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_modal_button_layout_single)?.apply {
            setPadding(0, buttonContainerPaddingTop, 0, buttonContainerPaddingBottom)
        }

        inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_full_button_layout_single)?.apply {
            setPadding(0, buttonContainerPaddingTop, 0, buttonContainerPaddingBottom)
        }

        // One pill-shaped chartreuse drawable with a 50 dp radius is built. The same instance is
        // passed to the styling calls for both the modal and the full single button.
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = heightUtilities.dpToPx(50)
            setColor(screenResource.getColor(AppR.color.chartreuse, null))
        }.let { backgroundDrawable ->
            heightUtilities.styleButton(
                inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_modal_button_single_one),
                backgroundDrawable,
                messageStyling
            )
            heightUtilities.styleButton(
                inAppMessageView.findViewById<View>(R.id.com_braze_inappmessage_full_button_single_one),
                backgroundDrawable,
                messageStyling
            )
        }
    }

    /**
     * Every resume resets modal visibility, then refreshes cards and messages, prunes the stored
     * messaging map, and handles any pending deep link. After that it loads rewards, re-attaches
     * to Braze and rebuilds the home carousel rewards.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.apply {
            ModalVisibility.setVisible(false)
            ModalVisibility.current = null
            refreshHomeCards()
            Braze.getInstance(context).requestContentCardsRefreshFromCache()

            // The messages task is created once and reused. It starts only when it is not already
            // running, so quick repeated resumes do not launch runs that overlap.
            if (messagesFetchTask == null) {
                messagesFetchTask = MessagesFetchTask(menuModel.cafeIdProvider.currentCafeId)
            }
            messagesFetchTask?.let { task ->
                task.setBackgroundTask(true)
                task.setCallback(HomeDataCallback())
                if (!task.isRunning()) {
                    task.call()
                }
            }

            // Drop expired messages and remember the current home screen message
            var storedMessages: MutableMap<String, MessageDetails> = LinkedHashMap()
            val storedJson = sharedPreferencesUtil.sharedPreferences.getString("GLOBAL_CONFIG_MESSAGING_MAP", "{}")
            if (storedJson != null) {
                try {
                    val type = object : TypeToken<MutableMap<String, MessageDetails>>() {}.type
                    // Malformed JSON is caught and leaves the map empty. Every stored entry is
                    // then dropped when the map is rewritten below.
                    storedMessages = sharedPreferencesUtil.gson.fromJson(storedJson, type)
                } catch (e: JsonSyntaxException) {
                    // malformed JSON leaves the map empty
                }
            }
            val activeMessages = LinkedHashMap<String, MessageDetails>()
            // Only entries that are not yet expired are kept. Because the map is saved again
            // below, expired entries are removed from storage on every resume.
            for ((key, value) in storedMessages) {
                if (!value.isExpired()) {
                    activeMessages[key] = value
                }
            }
            val messagingMap = activeMessages.toMutableMap()
            val homeScreenMessage = globalConfigModel.homeScreenMessage
            if (homeScreenMessage != null) {
                val messageId = homeScreenMessage.id
                if (messageId != null) {
                    // The key is the id's toInt() value written as a decimal string. This has to
                    // match how existing keys are stored for containsKey to find them.
                    val key = messageId.toInt().toString()
                    val displayFrequencyDays = homeScreenMessage.displayFrequencyDays
                    // An existing entry is never overwritten, so its first-seen timestamp stands.
                    // A new entry is stamped with now only when a display frequency is set.
                    if (!messagingMap.containsKey(key) && displayFrequencyDays != null) {
                        messagingMap[key] = MessageDetails(displayFrequencyDays, DateTime.now().millis)
                    }
                }
            }
            val messagingJson = sharedPreferencesUtil.gson.toJson(messagingMap, Map::class.java)
            sharedPreferencesUtil.sharedPreferences.edit().putString("GLOBAL_CONFIG_MESSAGING_MAP", messagingJson).apply()

            // deeplinks
            if (ParseDeepLinkActivity.bootState != AppBootState.READY) {
                // Marking the boot state READY first means later resumes skip this block, so a
                // pending deep link is handled at most once.
                ParseDeepLinkActivity.bootState = AppBootState.READY
                val pendingIntent = IntentHolder.pendingIntent
                if (pendingIntent != null) {
                    // The intent's data URI is the default link, and a "uri" extra replaces it
                    // when present. If both are absent the link is "". In that case the host is
                    // null and every check below is false, so nothing opens, but the pending
                    // intent is still cleared.
                    var link = pendingIntent.data?.toString() ?: ""
                    val uriExtra = IntentHolder.pendingIntent?.extras?.getString("uri")
                    if (uriExtra != null) {
                        link = uriExtra
                    }
                    val uri = Uri.parse(link)
                    // Links on the app's own host or custom scheme go through cartButtonManager.
                    // Any other valid URL opens through navigationManager.openUrl.
                    if (uri.host.equals("www.cafe-app.example", ignoreCase = true) || link.startsWith("cafeapp://")) {
                        val handler = cartButtonManager
                        val parsedUri = handler.parseDeepLinkUri(uri)
                        handler.handleDeepLink(parsedUri, { UpsellDrawerCallbacks(25)(it) }, HomeViewModelCallback(this, 3))
                    } else if (link.isNotEmpty() && URLUtil.isValidUrl(link)) {
                        navigationManager.openUrl(link)
                    }
                    IntentHolder.pendingIntent = null
                }
            }
        }

        if (telnetoAccountManager.isLoggedIn()) {
            // Rewards load only for signed-in users. The callback gets RewardsModel.information
            // when loading succeeds and null when it fails.
            rewardsViewModel.loadRewards { HomeActivityCallback(this, 0)(if (it) RewardsModel.information else null) }
        }

        // Attaching here and detaching in onPause keeps Braze from showing in-app messages over
        // other screens.
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)

        rewardsViewModel.screenName = "Home"

        // Limited-time offer cards become cart rewards, checked against the special promo code in
        // the cart. The add and remove actions are keyed by each card's promoCode, and only
        // rewards meant for the "homeCarousel" page are kept.
        val cartState = OffersCardsRepository.ltoCards.toCartRewards(
            CartHelper.specialPromoCode(cartModel),
            { card -> HandleAddPromoRewardPressReference(rewardsViewModel)(card.promoCode) },
            { card -> RemovePromoRewardReference(rewardsViewModel)(card.promoCode) }
        ).filterRewardsByPage("homeCarousel")

        rewardsViewModel.cartRewards = cartState
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent is not replaced here, so the new intent is passed straight to the view model.
        homeViewModel.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
    }

    override fun onStart() {
        super.onStart()
        // Handles the activity's current intent property on every start. That is the launching
        // intent, because setIntent is never called.
        homeViewModel.handleIntent(intent)
    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy, so the view model gets no further
        // lifecycle events from this activity.
        lifecycle.removeObserver(homeViewModel)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * Sends the takeover tap event and returns false, which lets Braze carry on with its default
     * handling of the button action.
     */
    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {

        val viewModel = homeViewModel
        val messageId = viewModel.messageStyling?.messageID ?: ""
        val mapOf: Map<String, String> = mapOf(
            "cd.appContentCardsSource" to "Braze",
            "cd.appContentCardsMessageIdentifier" to messageId,
        )
        viewModel.analyticsTracker.sendEvent("Homescreen_Takeover_Tap", mapOf)
        return false
    }
}

/**
 * Does nothing for a null view. Otherwise it marks the view important for accessibility and sets
 * its content description, and a null description clears any existing one.
 */
private fun View?.updateAccessibilityAndContentDescription(contentDescription: String?) {
    this?.apply {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        setContentDescription(contentDescription)
    }
}
