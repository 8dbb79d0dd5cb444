/*
 * Builds the models for a subscribe drawer and an upgrade drawer. Both drawers share one
 * AnnualPlanPaymentViewModel that holds the payment state. Dependencies are taken from the app's
 * Dagger component in init rather than passed in by a caller. update rebuilds both drawers and
 * publishes them through two state flows. Each build first refreshes the shared payment UI state,
 * then reads copy, prices and button enablement from SubscriptionsModel at that moment.
 * Drawer-open and term-option taps start a request through NetworkManager, and when that request
 * finishes they patch the shared UI state.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import analytics2.LoyaltyAnalytics
import analytics2.SignInAnalytics
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import app.extensions.PickYourPlanData
import app.learnmore.LearnMoreModalController
import app.orderui.ComposeUtils
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.models.CafeRequestCallback
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PromoUpdate
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PromoCodeAction
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionRepository2
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase
import java.math.BigDecimal
import javax.inject.Inject
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import promo.PromoState
import promo2.PricingTier

class SubscriptionDrawerViewModel2(
    bottomSheetManager: NetworkManager,
    onPaymentClick: CreditCardRowClickHandler,
    onApplyCodeClick: PromoButtonClickHandler,
    onPrimaryButtonClick: PrimaryCtaTapHandler,
    navDrawer: NavigationManager
) {
    /**
     * Both flows hold null until update runs: drawerState then holds the subscribe drawer and
     * loadingState holds the upgrade drawer, and screens read them through the read-only flows
     * beside them.
     */
    val drawerState = MutableStateFlow<SubscribeDrawerState?>(null)
    val drawerStateFlow = drawerState.asStateFlow()
    val loadingState = MutableStateFlow<UpdateDrawerState?>(null)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * The constructor's handlers are kept under these names and used later: the payment tap goes
     * into every drawer, the promo tap into the upgrade drawer's add-code row, and the primary tap
     * into each primary button.
     */
    private val networkManager = bottomSheetManager
    private val onPaymentTap = onPaymentClick
    private val onAddPromoCodeTap = onApplyCodeClick
    private val onPrimaryCtaTap = onPrimaryButtonClick
    private val navigationChannel = navDrawer

    /** The drawer's content as its screens collect it: the subscribe drawer's state ([drawerStateFlow]). */
    val drawerContent get() = drawerStateFlow

    /** The drawer's payment card model ([annualPlanDrawerState]). */
    val paymentModel get() = annualPlanDrawerState

    /** What the drawer's subscribe or tier switch pays with: the selected gift cards. */
    fun paymentInformation() = annualPlanDrawerState.paymentInformation().value

    /**
     * This is built before init runs, because Kotlin runs initializers in declaration order. Its
     * term-id lambda reads subscriptionsModel, which is assigned only in init, so the lambda must
     * not be called before construction ends.
     */
    val annualPlanDrawerState =
        AnnualPlanPaymentViewModel(
            networkManager,
            navigationChannel,
            { getActiveTermOption()?.programTermOptionId },
            AnnualPlanMode.REGISTRATION
        )

    /**
     * Holds the shared drawer body for both drawers, so the image, copy and payment rows come from
     * the same active term option whichever drawer is built.
     */
    fun buildUpsellDrawer(
        primaryCta: DrawerButton,
        declineButton: DrawerButton,
        onDrawerOpen: () -> Unit
    ): SubscriptionDrawerBase {
        // Refreshes the shared payment UI state so that the payment rows built below match the
        // current model.
        annualPlanDrawerState.uiState.value = annualPlanDrawerState.buildUiState()
        // The image key gets "-app" added, so a key of "gold" becomes "gold-app" with ".jpg"; with
        // no active term option the template gives "null-app".
        return SubscriptionDrawerBase(
            AsyncImageData(
                imageLoader.buildMenuImageUri(
                    "${getActiveTermOption()?.descriptors?.drawerSection?.imageKey}-app",
                    imageLoader.subscriptionsUri,
                    ".jpg"
                ),
                ""
            ),
            if (subscriptionsModel.hasActiveSubscription()) {
                // A subscriber sees the upgrade body, or "" if it is missing; anyone else sees the
                // paid-sub copy, which may be null.
                getActiveTermOption()?.descriptors?.drawerSection?.upgradeBody ?: ""
            } else getActiveTermOption()?.descriptors?.drawerSection?.paidSubCopy,
            annualPlanDrawerState.buildPaymentMethods(),
            primaryCta,
            declineButton,
            onPaymentTap,
            navigationChannel,
            onDrawerOpen,
            subscriptionsModel.getDefaultTermOption()?.descriptors?.tncKey,
            { trackEvent(SubEvent.TermsAndConditions(SignInAnalytics.AnalyticsScreenView.SUBSCRIPTION_DRAWER)) }
        )
    }


    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var paymentsModel: PaymentMethodsManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var remoteConfig: AuthManager

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var promoRepository: LearnMoreModalController

    @Inject
    lateinit var programRepository: SubscriptionRepository2

    @Inject
    lateinit var calculatePriceUseCase: CalculatePriceUseCase

    @Inject
    lateinit var subscribeDrawerAnalytics: LoyaltyAnalytics

    @Inject
    lateinit var upgradeDrawerAnalytics: SignInAnalytics


    init {
        (ComponentHolder.getComponent() as DaggerAppComponent).apply {
            this@SubscriptionDrawerViewModel2.subscriptionsModel = this.subscriptionsModel.get()
            this@SubscriptionDrawerViewModel2.paymentsModel = this.paymentsModelProvider.get()
            this@SubscriptionDrawerViewModel2.imageLoader = this.cardAnalytics.get()
            remoteConfig = this.telnetoAccountManager.get()
            dateFormatter = DateFormatter()
            moneyFormatter = PriceFormatter()
            programRepository = this.subscriptionRepository2()
            calculatePriceUseCase = this.createSubscriptionUseCase()
            promoRepository =
                LearnMoreModalController(this.subscriptionsModel.get(), this.cardAnalytics.get())
            subscribeDrawerAnalytics = this.createOfferAnalytics()
            upgradeDrawerAnalytics = SignInAnalytics(this.analyticsProvider.get())
        }
    }

    /**
     * Labels depend on price: if the price response total is above zero, as with 4.99, the paid
     * CTA and decline texts are used; if it is zero or missing, the trial texts are used.
     */
    fun buildSubscribeDrawer(): SubscribeDrawerState {
        annualPlanDrawerState.uiState.value = annualPlanDrawerState.buildUiState()
        return SubscribeDrawerState(
            buildUpsellDrawer(
                primaryCta = buildDrawerButton(
                    StringResource(
                        if ((subscriptionsModel.priceResponse?.total
                                ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        ) {
                            getActiveTermOption()?.descriptors?.drawerSection?.paidCTAText ?: ""
                        } else {
                            getActiveTermOption()?.descriptors?.drawerSection?.trialCTAText ?: ""
                        }
                    ),
                    "Start my subscription cta"
                ),
                declineButton = DrawerButton(
                    StringResource(
                        if ((subscriptionsModel.priceResponse?.total
                                ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        ) {
                            getActiveTermOption()?.descriptors?.drawerSection?.paidDeclineText
                                ?: ""
                        } else {
                            getActiveTermOption()?.descriptors?.drawerSection?.trialDeclineText
                                ?: ""
                        }
                    ),
                    CafeRequestCallback(26),
                    "No thanks cta",
                    true
                ),
                onDrawerOpen = { trackSubscribeDrawerView() }
            ),
            subscriptionsModel.getDefaultTermOption()?.descriptors?.tncPaymentKey?.fillPlaceholders(g_2.S(subscriptionsModel.getDefaultTermOption()?.subscriptionPrice)),
            {
                trackEvent(SubEvent.LearnMore(SignInAnalytics.AnalyticsScreenView.SUBSCRIPTION_DRAWER))
            },
            PickYourPlanData(
                subscriptionsModel.getLandingContent()?.components?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.tierListing }?.guestTitle
                    ?: "",
                subscriptionsModel.getLandingContent()?.components?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.tierListing }?.guestSingleBody
                    ?: "",
                subscriptionsModel.buildTermOptionItems { _, newId, programOption ->
                    annualPlanDrawerState.onProgramOptionTap(newId, programOption)
                    // After the tapped option is passed to the payment state, a request runs; when
                    // it finishes, the promo state is reset, any gift payment is dropped and the
                    // tip row is rebuilt.
                    showErrorDialog {
                        // The default term's uri is read after the tap is handled, so tip presets
                        // and the default tip follow the newly chosen option.
                        val uri = subscriptionsModel.getDefaultTermOption()?.uri
                        // Inside this lambda, it is the state before the update, so the user's
                        // current tip is kept. With no uri the payment helper becomes null, and
                        // with no prior state nothing changes.
                        annualPlanDrawerState.uiState.update {
                            it?.copy(
                                promoState = PromoState(),
                                giftPayment = null,
                                tierTitle = subscriptionsModel.homeCafe?.name ?: "",
                                paymentHelper = if (uri != null)
                                    PaymentHelper(
                                        pourTip = TipItem(
                                            tipPresets = subscriptionsModel.getTipPresets(uri),
                                            defaultTipAmount = subscriptionsModel.getDefaultTipAmount(
                                                uri
                                            ),
                                            tip = it.paymentHelper?.pourTip?.tip
                                        )
                                    )
                                else null
                            )
                        }
                    }
                }
            ),
            ComposeUtils.stateOf {
                trackEvent(SubEvent.LearnMore(SignInAnalytics.AnalyticsScreenView.SUBSCRIPTION_DRAWER))
            }
        )
    }

    /**
     * Builds the upgrade drawer: the upgrade CTA, pricing for the default program option, a
     * next-payment message, upgrade terms and an optional promo row.
     */
    fun buildUpgradeDrawer(): UpdateDrawerState {
        // This is true when the applied code is the default term option's auto-applied code, or
        // when a reset is pending, provided in either case that a promo is applied. For example,
        // if the auto code is applied, this is true and the promo row is hidden.
        val needsAuthPrompt =
            subscriptionsModel.let { it.appliedPromoCode == it.getDefaultTermOption()?.autoAppliedPromoCode && subscriptionsModel.promoApplied } ||
                    (subscriptionsModel.needsReset && subscriptionsModel.promoApplied)
        // A code counts as user-applied only when it is non-empty and the case above does not
        // hold, so the two flags are never both true.
        val promoCodeApplied = !subscriptionsModel.appliedPromoCode.isNullOrEmpty() && !needsAuthPrompt

        // The order of these checks matters: the auto-applied case hides the row first, then a
        // user code gets a remove action, and otherwise the row offers to add a code.
        val promoAction = when {
            needsAuthPrompt -> null
            promoCodeApplied -> {
                PromoCodeAction(
                    stringId = R.string.remove_promo_code,
                    callback = {
                        trackEvent(SubEvent.RemovePromotion(SignInAnalytics.AnalyticsScreenView.SUBSCRIPTION_DRAWER))
                        subscriptionsModel.buildPriceResetRequest(FittechRepository.PriceReason.REMOVE_PROMO, callback = { _, _ -> })
                    },
                    iconId = R.drawable.minus_remove_green,
                    iconContentDescription = "remove_promo_code"
                )
            }

            else -> {
                PromoCodeAction(
                    stringId = R.string.add_promo_code,
                    callback = onAddPromoCodeTap,
                    iconId = R.drawable.plus_add_item,
                    iconContentDescription = "add_promo_code"
                )
            }
        }

        // For the decline button, the paid decline text is used here without checking whether the
        // price is paid or a trial.
        return UpdateDrawerState(
            buildUpsellDrawer(
                primaryCta = buildDrawerButton(
                    StringResource(
                        getActiveTermOption()?.descriptors?.drawerSection?.upgradeCTAText ?: ""
                    ),
                    "Update my subscription cta"
                ),
                declineButton = DrawerButton(
                    StringResource(
                        getActiveTermOption()?.descriptors?.drawerSection?.paidDeclineText
                            ?: ""
                    ),
                    CafeRequestCallback(26),
                    "No thanks cta",
                    true
                ),
                onDrawerOpen = { trackUpgradeDrawerView() }
            ),
            PricingTier(
                tag = subscriptionsModel.priceResponse?.promoDescription ?: "",
                tierName = subscriptionsModel.getDefaultProgramOption()?.name ?: "",
                tierDescription = subscriptionsModel.getDefaultTermOption()?.descriptors?.featuresSummary
                    ?: "",
                tierPricing = PriceFormatter.formatPriceAuto(
                    subscriptionsModel.priceResponse?.programSubscriptionPrice
                        ?: BigDecimal.ZERO
                )!!,
                note = subscriptionsModel.getDefaultTermOption()?.termOptionName
            ),
            StringResource(
                subscriptionsModel.getDefaultTermOption()?.descriptors?.drawerSection?.paymentMessage,
                arrayOf(
                    PriceFormatter.formatPrice(subscriptionsModel.priceResponse?.nextPaymentAmount),
                    dateFormatter.getSubscriptionDate(subscriptionsModel.priceResponse?.nextPaymentDate)
                )
            ),
            subscriptionsModel.getDefaultTermOption()?.descriptors?.tncUpgradePaymentKey?.fillPlaceholders(
                subscriptionsModel.getDefaultTermOption()?.termOptionName,
                g_2.S(subscriptionsModel.getDefaultTermOption()?.subscriptionPrice)
            ),
            promoAction,
        )
    }

    /**
     * The button is enabled only when there is a home cafe and either the default card is
     * unexpired or the gift card balance is enough. For example, an expired card with a short gift
     * balance disables it even when a home cafe is set.
     */
    fun buildDrawerButton(text: StringResource, adaText: String): DrawerButton {
        return DrawerButton(
            text = text,
            action = onPrimaryCtaTap,
            adaText = adaText,
            isEnabled = (annualPlanDrawerState.hasDefaultUnexpiredCard() ||
                    annualPlanDrawerState.isGiftCardBalanceSufficient())
                    && subscriptionsModel.homeCafe != null,
        )
    }

    /**
     * Despite its name, this only starts a NetworkManager request, CalculatePriceCoroutine(this).
     * The callback runs in that request's onFinally through CallbackAction(0, callback), so it
     * follows the request whether the request succeeds or not.
     */
    fun showErrorDialog(callback: () -> Unit) {
        val params = ExecuteParams<Unit?>(
            request = CalculatePriceCoroutine(this),
            onFinally = CallbackAction(0, callback)::invoke
        )
        networkManager.start(params)
    }

    /**
     * Subscribers get the highest-price term option and everyone else gets the default one. Copy,
     * the image and the payment view model's term id all use this choice.
     */
    fun getActiveTermOption(): TermOption? {
        val activeTermOption =
            if (subscriptionsModel.hasActiveSubscription()) {
                subscriptionsModel.getHighestPriceTermOption()
            } else {
                subscriptionsModel.getDefaultTermOption()
            }
        return activeTermOption
    }

    /**
     * Every SubEvent in this class goes through the SignInAnalytics instance, including events
     * from the subscribe drawer.
     */
    private fun trackEvent(event: SignInAnalytics.Events) {
        upgradeDrawerAnalytics.trackEvent(event)
    }


    /**
     * Runs when the subscribe drawer opens: the view event is sent without data, then a request
     * runs and afterwards sets the tier title to the home cafe's name, or "" if there is none.
     */
    private fun trackSubscribeDrawerView() {
        subscribeDrawerAnalytics.analytics.sendEventWithoutData("Subscription Upsell Drawer View")
        showErrorDialog {
            annualPlanDrawerState
                .uiState
                .update { option ->
                    option?.copy(tierTitle = subscriptionsModel.homeCafe?.name ?: "")
                }
        }
    }

    private fun trackUpgradeDrawerView() {
        // The value has the form "name|programOptionId|termId", such as "Gold|12|34". A missing
        // name or id prints as "null", while a missing term id becomes "".
        val subData = "${subscriptionsModel.getDefaultProgramOption()?.name}|${subscriptionsModel.getDefaultProgramOption()?.programOptionId}|${subscriptionsModel.getDefaultProgramTermOptionId()?:""}"
        // The view event is sent only for subscribers, but the request and the tier-title refresh
        // below run either way.
        if (subscriptionsModel.hasActiveSubscription()) {
            upgradeDrawerAnalytics.analytics.sendEvent(
                "MyUSIP Upgrade Drawer View",
                mapOf("cd.appSubscriptionTiers" to subData)
            )
        }
        showErrorDialog {
            annualPlanDrawerState
                .uiState
                .update { option ->
                    option?.copy(tierTitle = subscriptionsModel.homeCafe?.name ?: "")
                }
        }
    }

    /** Rebuilds the subscribe and upgrade drawers after [promoUpdate], so they show the promo's prices. */
    fun update(promoUpdate: PromoUpdate) {
        // Both drawers are built in turn, and each build refreshes the shared payment UI state
        // again. The promoUpdate argument is not read; the new prices come from
        // SubscriptionsModel.
        drawerState.value = buildSubscribeDrawer()
        loadingState.value = buildUpgradeDrawer()
    }

    /**
     * Submits the payment through the shared payment state. The callback is wrapped in
     * ActionCallback(22, this, callback) as the card-selected handler.
     */
    fun showUpgradeDrawer(callback: () -> Unit) {
        annualPlanDrawerState.submitPaymentRequest(
            cardSelected = ActionCallback(22, this, callback)
        )
    }
}

/** Replaces the state's value with [function] of it, as the drawer's refreshes write the shared payment state. */
private fun <T> MutableState<T>.update(function: (T) -> T) {
    // The new value is computed from the current one and written back in a single assignment.
    value = function(value)
}
