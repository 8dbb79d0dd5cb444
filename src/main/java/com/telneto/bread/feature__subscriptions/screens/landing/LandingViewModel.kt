/*
 * Backs the subscription landing screen. It reads navigation arguments from the SavedStateHandle,
 * takes its dependencies from the app component in init, and builds the screen into two Compose
 * states: landingState for the page layout and heroState for the redesigned hero. Every rebuild
 * goes through refreshView, which reads what SubscriptionsModel currently holds. A price load, the
 * webview flag callback, a term selection, the payment banner action and the cancellation
 * presenter all trigger it. Navigation, one-off events and network work go through three managers
 * bound to viewModelScope, and the plan and cancellation helpers share them.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import app.auth2.AuthManager
import analytics2.SubscriptionAnalytics
import analytics2.AnalyticsTracker.Companion.trackAction
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promo2.PromoButton as ErrorBannerData
import dispatchers.AppDispatchers
import app.extensions.CancellationCardPresenter
import app.extensions.FaqCardDataProvider as GuestSectionData
import com.telneto.bread.feature__subscriptions.screens.landing.Action as ManageButtonData
import com.telneto.bread.feature__subscriptions.screens.landing.Action as LandingAction
import app.extensions.PaidCtaBlockData
import app.extensions.PickYourPlanData
import app.extensions.USCWhatsIncludedCardData as WhatsIncludedCardData
import app.extensions.YourSummaryCardData
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivity
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.views.RegistrationActivity
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.common.composables.layout.AsyncImageData as ImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.SubscriptionLoginDrawer
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.subscriptionsUriPng
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isNewRegistrationEnabled
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import app.torsadex.TorsaDexLandingRedesignState
import app.cart.upsell.TargetFeatureFlags
import javax.inject.Inject

class LandingViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Defaults to an empty string when the key is absent, and is forwarded unchanged to sign-in
     * and sign-up through buildNavigationExtras.
     */
    val subscriptionTitle: String = savedStateHandle["SUBSCRIPTION_TITLE"] ?: ""
    /**
     * The only one of the three saved-state values declared as var. It is false when no deeplink
     * supplied it.
     */
    var promoCodeError: Boolean = savedStateHandle["deeplinkPromoCodeError"] ?: false
    val unsubscribed: Boolean = savedStateHandle["unsubscribed"] ?: false

    /**
     * Despite its name this is the NavigationManager. The annual plan controller and the
     * cancellation presenter receive the same instance, so all screen navigation goes through one
     * scope.
     */
    val accountManager = NavigationManager(viewModelScope)
    val eventManager = EventChannelManager<Any>(viewModelScope)
    /**
     * One NetworkManager is shared by the summary builder, the annual plan controller and
     * requestPageLoad.
     */
    val requestManager = NetworkManager(viewModelScope)

    val dataSource = SubscriptionsSummaryBuilder(requestManager)
    /**
     * Replaced as a whole object on each refreshView, never mutated in place.
     */
    val landingState = mutableStateOf(SubscriptionsLandingLayoutData())
    /**
     * Starts with no promo, no content and isExpanded false. refreshView carries isExpanded
     * forward from whatever value this holds.
     */
    val heroState = mutableStateOf(TorsaDexLandingRedesignState(false, null, null, null, false, null))
    val guestSection = GuestSectionData()
    val annualPlanController = AnnualPlanPaymentViewModel(requestManager, accountManager)
    /**
     * Receives refreshView as a callback, so the presenter can rebuild the whole page after its
     * own changes.
     */
    val contentStore = CancellationCardPresenter(accountManager, ::refreshView)

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var orderCartManager: OrderCartManager

    /**
     * Set to true only on the guest path of onSubscribeTapped.
     */
    var signUpRequested = false

    var loginPending = false

    /** Whether the subscription web flow is on (its feature flag): the management and registration pages then open on the web. */
    var subscriptionWebviewEnabled = false

    /**
     * Uses the one-time-passcode sign-in screen when that config is on. Both screens get identical
     * extras.
     */
    fun buildSignInNavigation(): NavigationData {
        val activityClass = if (globalConfigModel.isOneTimePasscodeEnabled()) {
            SignInActivityK::class.java
        } else {
            SignInActivity::class.java
        }
        return NavigationData(
            destination = activityClass,
            extras = buildNavigationExtras()
        )
    }

    fun getSubscriptionLoginDrawer(): SubscriptionLoginDrawer? {
        return subscriptionsModel.getSubscriptionProgram()?.content?.loginDrawer
    }

    /**
     * Chooses between the two sign-up screens by the new-registration config. The extras match
     * those of sign-in.
     */
    fun buildSignUpNavigation(): NavigationData {
        val activityClass = if (globalConfigModel.isNewRegistrationEnabled) {
            RegistrationActivity::class.java
        } else {
            SignUpActivity::class.java
        }
        return NavigationData(
            destination = activityClass,
            extras = buildNavigationExtras()
        )
    }

    /**
     * Builds a fresh mutable map on each call, so callers can add keys without affecting other
     * navigations. bypassPayment is read at call time, not cached.
     */
    fun buildNavigationExtras(): MutableMap<String, Any?> = mutableMapOf(
        "IN_SUBSCRIPTION_FLOW" to true,
        "SUBSCRIPTION_TITLE" to subscriptionTitle,
        "BY_PASS_PAYMENT" to subscriptionsModel.bypassPayment
    )

    /**
     * Property initializers above run first, in declaration order. The lateinit fields are
     * assigned here by hand from the component rather than through an injection call, so they are
     * ready before any member that uses them.
     */
    init {
        // ComponentHolder must hold a DaggerAppComponent. The cast throws otherwise.
        val appComponent = ComponentHolder.getComponent() as DaggerAppComponent
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        subscriptionsAnalytics = appComponent.subscriptionAnalytics()
        // The only dependency created directly instead of taken from the component.
        dateFormatter = DateFormatter()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        orderCartManager = appComponent.orderCartManagerProvider.get()

        // Only signed-in users trigger the annual plan payment request at construction. Guests
        // never send it from here.
        if (telnetoAccountManager.isLoggedIn()) {
            annualPlanController.submitPaymentRequest()
        }

        // The flag is stored before the rebuild so the refreshed page sees the new value. This can
        // happen whenever the callback fires, including after init.
        targetServiceModel.withSubscriptionWebview {
            subscriptionWebviewEnabled = it.isSubscriptionWebviewEnabled
            refreshView()
        }
    }

    /**
     * Allows two retries. Success and error both rebuild the page, so after a failure the screen
     * shows whatever prices the model already held, possibly none.
     */
    fun requestPageLoad() {
        requestManager.start(
            ExecuteParams(
                request = {
                    subscriptionsModel.refreshPrices(AppDispatchers(), false)
                },
                onSuccess = { refreshView() },
                onError = { refreshView() },
                numberOfRetries = 2
            )
        )
    }

    /**
     * Signed-in users go straight to the registration (the page the webview flag picks) with visitor info appended. The
     * early return keeps them off the guest path.
     */
    fun onSubscribeTapped() {
        // A signed-in tap records "Subscribe Now Tap". The Adobe Identity SDK then adds visitor
        // parameters to the registration URL and hands the result to the callback.
        if (telnetoAccountManager.isLoggedIn()) {
            trackAction(subscriptionsAnalytics.analytics, "Subscribe Now Tap")
            // The registration opens natively, or as the web page while the subscription webview flag is on.
            Identity.appendVisitorInfoForURL(
                SubscriptionsWebActivity.buildDefaultRegistrationUrl(false),
                LandingNavigationCallback(this, 2)
            )
            return
        }
        // Set before the event is sent, so a listener reacting to the guest's sign-in option already sees
        // the sign-up request.
        signUpRequested = true
        // Guests get an event on the channel instead of a direct navigation. The screen collecting
        // eventManager decides what to show.
        eventManager.send(LandingFirstOption.INSTANCE)
        trackAction(subscriptionsAnalytics.analytics, "Sign up Now Tap")
    }

    /**
     * The guest, cancellation and upgrade contents are rebuilt and stored first, then read back,
     * so the layout below uses this pass's values.
     */
    fun refreshView() {
        guestSection.content = guestSection.buildFaqCardData()
        contentStore.cancellationCard.value = contentStore.buildCancellationCard()
        contentStore.upgradeCard.value = contentStore.buildUpgradeCard()
        val pageTitle = subscriptionsModel.getLandingContent()?.pageTitle ?: ""
        val isSubscribed = subscriptionsModel.isSubscriptionFlowActive()
        // A banner appears only when the plan controller returns a warning whose label is
        // non-null. Its action simply reruns this method.
        val paymentErrorBanner = annualPlanController.buildPaymentWarning()?.label?.let { message ->
            ErrorBannerData(message) { refreshView() }
        }
        val guestContent = guestSection.content
        val summaryContent = dataSource.buildSipSummary()
        val cancellationCard = contentStore.cancellationCard.value
        val upgradeCard = contentStore.upgradeCard.value
        val guestCard = buildGuestCardData()
        val whatsIncluded = buildFeatureCardData()

        // Banner image: the subscriber's CTA, else the first price's promo CTA,
        // else the guest CTA of the default term of the default program option.
        val imageKey = if (subscriptionsModel.isSubscriptionFlowActive() &&
            subscriptionsModel.subscribedTermOption() != null
        ) {
            // A subscriber with a subscribed term uses that term's subscriber CTA image. If that
            // CTA or its key is null, the image is null; the later branches are not tried.
            subscriptionsModel.subscribedTermOption()?.descriptors?.subscriberBannerCTA?.imageKey
        } else if (subscriptionsModel.calculatePricesResponse?.prices?.firstOrNull()?.promoCTA != null) {
            // The branch is chosen on promoCTA being present, not on its imageKey. A promo CTA
            // with a null key therefore gives no image rather than falling through to the guest
            // CTA.
            subscriptionsModel.calculatePricesResponse?.prices?.firstOrNull()?.promoCTA?.imageKey
        } else {
            // Last choice: the first option flagged defaultProgramOption, then its first term
            // flagged defaultProgramTermOption. A missing link anywhere gives null.
            subscriptionsModel.calculatePricesResponse?.subscriptionProgram?.programOptions
                ?.firstOrNull { it.defaultProgramOption == true }
                ?.termOptions?.firstOrNull { it.defaultProgramTermOption == true }
                ?.descriptors?.guestBannerCTA?.imageKey
        }
        // A null key leaves promoCardImage null. The content description is passed as an empty
        // string.
        val heroImage = imageKey?.let { key ->
            ImageData(key.subscriptionsUriPng, "")
        }

        val composed = SubscriptionsLandingLayoutData(
            pageTitle,
            guestContent,
            isSubscriber = isSubscribed,
            paymentWarningBannerData = paymentErrorBanner,
            pickYourPlanSection = guestCard,
            uscWhatsIncludedCardData = whatsIncluded,
            accountSummaryCardData = summaryContent,
            postCancellationCardData = cancellationCard,
            bannerData = upgradeCard,
            promoCardImage = heroImage,
            yourSummaryCardData = buildYourSummaryData(),
            paidCtaBlockData = buildPaidCtaData()
        )
        // Must be assigned before the hero state is built, because the selected term name below is
        // read back from this new layout.
        this.landingState.value = composed

        val programOptions = subscriptionsModel.calculatePricesResponse?.subscriptionProgram?.programOptions
        // Checks every term of every program option. For example, two options with three terms
        // each where only one term has a non-empty autoAppliedPromoCode gives true. A null
        // response gives false.
        val hasAutoAppliedPromo = programOptions
            ?.flatMap { it.termOptions }
            ?.any { !it.autoAppliedPromoCode.isNullOrEmpty() } ?: false
        val programHeroCard = subscriptionsModel.calculatePricesResponse?.subscriptionProgram?.programHeroCard
        val benefits = subscriptionsModel.calculatePricesResponse?.subscriptionProgram?.programBenefits?.benefits
        val landingHeadline = subscriptionsModel.calculatePricesResponse?.subscriptionProgram
            ?.programBenefits?.landingHeadline
        // Carried over so a rebuild does not collapse or expand the hero on its own.
        val isExpanded = this.heroState.value.isExpanded
        // Takes the first plan marked selected. It is null when no plan is selected or the plan
        // section is absent.
        val selectedTermName = this.landingState.value.pickYourPlanSection?.plans
            ?.firstOrNull { it.isSelected }?.name

        this.heroState.value = TorsaDexLandingRedesignState(
            hasAutoAppliedPromo,
            programHeroCard,
            benefits?.mapNotNull { it.name },
            landingHeadline,
            isExpanded,
            selectedTermName
        )
    }

    /**
     * Returns the first tier-listing component, or null when the model has none. The builders
     * below then fall back to empty strings.
     */
    fun findTierListingComponent(): SubscriptionTiersContent.LandingContent.LandingComponent? {
        return subscriptionsModel.landingComponents
            .firstOrNull { it.type == SubscriptionTiersContent.ComponentType.tierListing }
    }

    /**
     * The primary button text and id depend on sign-in state. A sign-in link exists only for
     * guests. The whole block is hidden while a subscription flow is active.
     */
    private fun buildPaidCtaData(): PaidCtaBlockData {
        return PaidCtaBlockData(
            primaryButton = LandingAction(
                title = findTierListingComponent()?.ctaPaidText(
                    telnetoAccountManager.isLoggedIn()
                ) ?: "",
                onPress = { onSubscribeTapped() },
                id = if (telnetoAccountManager.isLoggedIn()) "subscribe_now_button" else "subscribe_now_button_guest"
            ),
            signInLink = if (telnetoAccountManager.isLoggedIn()) {
                null
            } else {
                LandingAction(
                    title = findTierListingComponent()?.guestActionText ?: "",
                    onPress = { accountManager.navigate(buildSignInNavigation()) },
                    id = ""
                )
            },
            visible = !subscriptionsModel.isSubscriptionFlowActive(),
        )
    }

    /**
     * Selecting any term option rebuilds the whole page, ignoring the callback's three arguments.
     * The new selection then reaches both the plan card and the hero's selected term name.
     */
    private fun buildGuestCardData(): PickYourPlanData {
        return PickYourPlanData(
            title = findTierListingComponent()?.guestTitle ?: "",
            subCopy = findTierListingComponent()?.guestSingleBody ?: "",
            programOptions = subscriptionsModel.buildTermOptionItems { _, _, _ -> refreshView() }
        )
    }

    /**
     * Returns null when there is no landing content or no whats-included component, which leaves
     * that card out. A missing title becomes an empty string.
     */
    private fun buildFeatureCardData(): WhatsIncludedCardData? {
        val content = subscriptionsModel.getLandingContent()
        val component = content?.components?.find {
            it.type == SubscriptionTiersContent.ComponentType.whatsIncluded
        } ?: return null
        return WhatsIncludedCardData(
            component.title ?: "",
            component.featureItems
        )
    }

    /**
     * The dates and next-charge text are computed before the subscription check. Still, the card
     * is returned only while a subscription flow is active, and is null otherwise.
     */
    private fun buildYourSummaryData(): YourSummaryCardData? {
        val formatter = DateFormatter()
        val priceFormatter = PriceFormatter()
        val active = subscriptionsModel.getActiveSubscription()
        // Falls back to an empty string when the formatter returns null, for example when there is
        // no active subscription.
        val enrollment = formatter.getFullSubscriptionDate(active?.enrollmentDate) ?: ""
        val renewal = subscriptionsModel.nextRenewal()
        // The string resource takes the formatted renewal total and the next renewal date as its
        // two format arguments.
        val nextCharge = StringResource(
            R.string.next_charge_on,
            PriceFormatter.formatPrice(renewal?.total),
            subscriptionsModel.nextRenewalDate()
        )
        if (!subscriptionsModel.isSubscriptionFlowActive()) return null
        return YourSummaryCardData(
            title = subscriptionsModel.getLandingContent()?.summaryTitle ?: "",
            name = subscriptionsModel.getActiveSubscription()?.currentPlanName ?: "",
            subscribedOnDate = enrollment,
            nextChargeDate = nextCharge,
            manageSubscriptionAction = ManageButtonData(
                title = subscriptionsModel.subscribedTermOption()
                    ?.descriptors?.subscribedLabelText ?: "",
                onPress = NavigateToManagementReference(this),
                id = ""
            )
        )
    }
}
