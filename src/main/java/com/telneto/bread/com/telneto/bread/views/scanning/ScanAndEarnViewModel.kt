/*
 * Backs the scan-and-earn screen by keeping a MutableStateFlow of UI state, seeded from the global
 * scan-to-pay config together with callbacks for toggling lists, opening a code, adding a card and
 * requesting a refresh. While the user is signed in, fetchPaymentMethods loads gift, credit and
 * loyalty cards from the credit cards service, turns them into card items, publishes the list for
 * the selected toggle, then waits and calls itself again. onResume, sign-in bus events and
 * creation each start that loop through accountJob, cancelling any previous run first, and onPause
 * stops it. refreshPending is set by a UI callback and consumed by the next fetch, which then
 * switches to the loyalty toggle and opens its QR modal.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import app.auth2.AuthManager as PaneraAccountManager
import analytics.AnalyticsUtil
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil.util.k_2
import theme.AppColors.bodyTextColor

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.AnnotatedText as AnnotatedModalBody
import com.telneto.bread.common.composables.layout.modals.ModalData as Modal
import com.telneto.bread.common.composables.layout.modals.Action as ModalButton
import com.telneto.bread.common.composables.layout.modals.ModalController as ModalManager
import com.telneto.bread.common.composables.layout.modals.PlainText as TextModalBody
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager as NetworkRunner
import com.telneto.bread.common.extensions.StringResource as ResourceText
import com.telneto.bread.common.extensions.parseIsoDateTime as parseDateTime
import com.telneto.bread.common.managers.radar.RadarManager
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.ScanToPayData
import com.telneto.bread.common.models.points.TierType
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper as PreferencesManager
import com.telneto.bread.features.payment.PaymentMethodsActivity
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.services.CreditCardsService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getScanToPayData
import com.telneto.bread.payments.PaymentMethodsManager as PaymentRepository
import com.telneto.bread.views.OnboardingActivity

import app.di2.DaggerAppComponent as AppComponentImpl
import eventbus.EventHandler
import events.SignInEvent
import com.telneto.bread.com.telneto.bread.views.scanning.ScanCard as PaymentCardItem

import javax.inject.Inject

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Duration

import paymentflow.PaymentFlowState as PaymentMethodsState
import app.ui.typography.AppTypography

class ScanAndEarnViewModel : ViewModel(), DefaultLifecycleObserver {
    @Inject
    lateinit var telnetoAccountManager: PaneraAccountManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var analytics: AnalyticsUtil

    @Inject
    lateinit var radarManager: RadarManager

    @Inject
    lateinit var creditCardsService: CreditCardsService

    @Inject
    lateinit var paymentRepository: PaymentRepository

    /**
     * Tied to viewModelScope, so requests it runs stop when the ViewModel is cleared.
     */
    private val networkRunner = NetworkRunner(viewModelScope)
    val navigator = NavigationManager(viewModelScope)
    /**
     * Keeps the default ScanAndEarnUiState when the scan-to-pay config is missing, because init
     * then leaves the value unchanged.
     */
    val uiState = MutableStateFlow(ScanAndEarnUiState())

    /**
     * Cached results of the last fetch, so the toggle callback can switch lists without another
     * request.
     */
    private var paymentMethodItems: List<PaymentCardItem> = emptyList()
    private var loyaltyCardItem: PaymentCardItem? = null
    /**
     * Holds the single running fetch loop; every starter cancels it before replacing it, so two
     * loops never poll at once.
     */
    private var accountJob: Job? = null
    /**
     * Set by the last UI callback; fetchPaymentMethods reads and clears it at its start.
     */
    var refreshPending = false

    init {
        // The @Inject fields are filled by hand from the app component here, so they are ready
        // before the rest of init uses them.
        val component = TelnetoApp.getAppComponent() as AppComponentImpl
        telnetoAccountManager = component.telnetoAccountManagerProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        preferencesManager = component.sharedPreferencesUtil()
        analytics = component.analyticsUtil()
        radarManager = component.provideRadarManager()
        creditCardsService = component.creditCardsServiceProvider.get()
        paymentRepository = component.paymentMethodsManagerProvider.get()

        // Registration lets onSignInEvent receive SignInEvent; onCleared undoes it.
        BusProvider.getInstance().register(this)

        // The constructor arguments are positional, so the callbacks must stay in this order.
        // Toggle index 0 selects the payment methods and any other index selects the loyalty card,
        // which gives an empty list when no loyalty card was loaded.
        uiState.update { _ ->
            globalConfigModel.getScanToPayData()?.let { data ->
                ScanAndEarnUiState(
                    data.headerText,
                    data.toggleButtonOneText,
                    data.toggleButtonTwoText,
                    buildHeader(data, emptyList()),
                    emptyList(),
                    { index: Int ->
                        uiState.update { state ->
                            state.copy(
                                currentList = if (index == 0) paymentMethodItems else listOfNotNull(loyaltyCardItem),
                                selectedToggleIndex = index
                            )
                        }
                    },
                    { accessCode: String -> showScanCodeModal(accessCode) },
                    { navigateToPaymentMethods(true) },
                    { trackAddCard: Boolean -> navigateToPaymentMethods(trackAddCard) },
                    { navigateToPaymentMethods(false) },
                    { refreshPending = true }
                )
            } ?: uiState.value
        }
        analytics.tracker.sendEvent("Scan & Earn: Earn & Pay", analytics.getDefaultAttributes())

        // Starts the first load at creation for a signed-in user; onResume later cancels it and
        // starts a fresh one.
        if (telnetoAccountManager.isLoggedIn()) {
            accountJob = viewModelScope.launch { fetchPaymentMethods() }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (telnetoAccountManager.isLoggedIn()) {
            accountJob?.cancel()
            accountJob = viewModelScope.launch {
                fetchPaymentMethods()
            }
        } else {
            // A signed-out user is sent to onboarding with the gatekeeper flag instead of loading
            // cards.
            navigator.navigate(
                NavigationData(
                    OnboardingActivity::class.java,
                    extras = mutableMapOf("IS_LOGIN_GATEKEEPER" to true)
                )
            )
        }
    }

    @EventHandler
    fun onSignInEvent(signInEvent: SignInEvent) {
        // Only sign-ins restart the loop; a sign-out event changes nothing here.
        if (signInEvent.signedIn) {
            accountJob?.cancel()
            accountJob = viewModelScope.launch {
                fetchPaymentMethods()
            }
        }
    }

    /**
     * Cancelling during delay ends the recursive loop; the next onResume starts a new one.
     */
    override fun onPause(owner: LifecycleOwner) {
        accountJob?.cancel()
        accountJob = null
    }

    override fun onCleared() {
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Loads the payment methods, updates the list state and reschedules itself
     * when the returned codes expire (at most every 30 minutes).
     */
    suspend fun fetchPaymentMethods() {
        // Without a token the method returns before rescheduling, so the polling loop ends here.
        val authToken = telnetoAccountManager.session.getAuthToken() ?: return

        // Captured and cleared before the request, so a refresh asked for while the request is
        // running is kept for the next fetch.
        val refreshRewards = refreshPending
        refreshPending = false

        val paymentMethods = networkRunner.executeRequest {
            creditCardsService.getScanningPaymentMethods(
                telnetoAccountManager.session.getBillingId()
            )
        }?.body()
        // A failed or empty response shows the error modal but does not stop the method; the lists
        // fall back below and the next poll is still scheduled.
        if (paymentMethods == null) {
            ModalManager.show(
                Modal(
                    title = ResourceText(R.string.sorry),
                    description = TextModalBody(ResourceText(R.string.payment_fetch_error_description)),
                    acceptButton = ModalButton(ResourceText(R.string.got_it_sentence_case))
                )
            )
        }

        // Order is gift cards, then credit cards, then the add-new card last; null card lists are
        // skipped, and a missing response leaves only the add-new card.
        paymentMethodItems = paymentMethods?.let { methods ->
            buildList {
                methods.giftCards?.forEach { giftCard ->
                    add(
                        giftCard.toScanCard(
                            cardType = ScanState.ScanStateThird.INSTANCE,
                            reward_points = null,
                            accessCodeText = globalConfigModel.getScanToPayData()?.accessCodeText
                                ?: "Access the 8 digit code"
                        )
                    )
                }
                methods.creditCards?.forEach { creditCard ->
                    add(
                        creditCard.toScanCard(
                            cardType = ScanState.ScanStateSecond.INSTANCE,
                            reward_points = null,
                            accessCodeText = globalConfigModel.getScanToPayData()?.accessCodeText
                                ?: "Access the 8 digit code"
                        )
                    )
                }
                // The add-new card takes its header and access-code text from the config when
                // present, otherwise it is used unchanged.
                add(
                    globalConfigModel.getScanToPayData()?.let {
                        addNewCard.copy(
                            headerText = it.newCardText,
                            accessCodeText = it.accessCodeText
                        )
                    } ?: addNewCard
                )
            }
        } ?: listOf(addNewCard)

        // The tier falls back to MY_TELNETO when no rewards information is loaded.
        loyaltyCardItem = paymentMethods?.loyaltyCard?.let { loyaltyCard ->
            loyaltyCard.toScanCard(
                cardType = CyreRixCard(RewardsModel.information?.pointsDetail?.tierType ?: TierType.MY_TELNETO),
                reward_points = telnetoAccountManager.session.getLoyaltyCardNumber(),
                accessCodeText = globalConfigModel.getScanToPayData()?.accessCodeText
                    ?: "Access the 8 digit code"
            )
        }

        // A requested refresh forces toggle 1 so the loyalty card is shown; otherwise the user's
        // current toggle is kept.
        uiState.update {
            // Toggle 0 shows the payment methods, toggle 1 the loyalty card
            val selectedToggleIndex = if (refreshRewards) 1 else it.selectedToggleIndex
            it.copy(
                currentList = if (selectedToggleIndex == 0) paymentMethodItems else listOfNotNull(
                    loyaltyCardItem
                ),
                selectedToggleIndex = selectedToggleIndex
            )
        }
        // Runs after the state update so the loyalty list is already visible under the QR modal;
        // nothing opens when there is no loyalty card.
        if (refreshRewards) loyaltyCardItem?.let { showScanCodeModal(it.accessPin) }

        val now = DateTime.now().millis
        val expirationDate = paymentMethods?.expirationDate?.let { parseDateTime(it) }
        // Milliseconds from now until the codes expire, or 30 minutes when there is no expiration
        // or no response.
        val maxExpiryTime = expirationDate?.millis?.let { Duration(now, it).millis } ?: 30.minutes.inWholeMilliseconds
        val minExpiryTime = 30.minutes.inWholeMilliseconds
        // The wait is capped at 30 minutes: an expiry 10 minutes away gives 600000 ms, while one 2
        // hours away (7200000 ms) becomes 1800000 ms. An expiry already past gives a negative
        // value, and delay returns at once for non-positive times, so the refetch is immediate.
        val targetExpirationTime = maxExpiryTime.coerceAtMost(minExpiryTime)

        val delayTime = targetExpirationTime
        delay(delayTime)

        // Each call waits and then calls itself, so the loop ends only through cancellation of
        // accountJob or a missing auth token.
        fetchPaymentMethods()
    }

    /**
     * Opens payment methods in edit mode; the add-card analytics event is sent only when
     * trackAddCard is true.
     */
    fun navigateToPaymentMethods(trackAddCard: Boolean) {
        navigator.navigate(
            NavigationData(
                PaymentMethodsActivity::class.java,
                extras = mutableMapOf("PAYMENT_METHODS_STATE" to PaymentMethodsState.EDIT)
            )
        )
        if (trackAddCard) {
            analytics.tracker.sendEvent("Scan & Earn: Add New Card", analytics.getDefaultAttributes())
        }
    }

    /**
     * Shows a modal whose content is a QR image encoding accessCode, with title, body and button
     * text taken from the config's QR modal when present.
     */
    fun showScanCodeModal(accessCode: String) {
        val qrModal = globalConfigModel.getScanToPayData()?.qrModal
        val title = k_2.P(R.string.scan_code_modal_title, qrModal?.headerText)
        // The body falls back to the bundled string resource when the config has no body text.
        val bodyText = qrModal?.bodyText ?: TelnetoApp.getRes()
            .getString(R.string.scan_code_modal_body)
        val ctaText = k_2.P(R.string.continue_text, qrModal?.buttonText)
        val description = buildAnnotatedString {
            // Styled with the body text colour and font size so the annotated text matches the
            // rest of the modal body.
            withStyle(SpanStyle(color = bodyTextColor, fontSize = AppTypography.body.fontSize)) {
                append(bodyText)
            }
        }
        // The accept action and onDismiss are empty, so both only close the modal.
        ModalManager.show(
            Modal(
                title = ResourceText(title),
                description = AnnotatedModalBody(description),
                acceptButton = ModalButton(ResourceText(ctaText), action = {}),
                onDismiss = {},
                content = {
                    QrImage(
                        qrValue = accessCode,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            )
        )
        // Sent on every opening, including the automatic one after a refresh.
        analytics.tracker.sendEvent("Scan & Earn: Access Code Tap", analytics.getDefaultAttributes())
    }

    companion object {
        /**
         * Picks the header wording by reward count: 0 gives noRewardsHeader, 1 formats
         * rewardAvailableHeader with 1, and 3 formats rewardsAvailableHeader with 3. init passes
         * an empty list, so the starting header is always the no-rewards version.
         */
        @JvmStatic
        fun buildHeader(data: ScanToPayData, rewards: List<Any>): ScanAndEarnHeader {
            val title = when (rewards.size) {
                0 -> data.noRewardsHeader
                1 -> String.format(data.rewardAvailableHeader, rewards.size)
                else -> String.format(data.rewardsAvailableHeader, rewards.size)
            }
            val body = if (rewards.isEmpty()) data.noRewardsBody else data.rewardsAvailableBody
            return ScanAndEarnHeader(title, body, rewards)
        }
    }
}
