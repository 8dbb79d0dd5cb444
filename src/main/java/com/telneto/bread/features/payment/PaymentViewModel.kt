/*
 * Backs the payment methods screen. It reads the flow mode, preselected cards, order total plus
 * tip and subscription data from the saved state, fills its dependencies by hand from the app
 * component, builds a PaymentSelectionViewModel as uiState, and loads the stored payment methods.
 * Server work runs as ExecuteParams chains started on dialogManager; each chain's success, error
 * and finally steps are small callback objects, and some of them call back into this class, as
 * PaymentCardAction does with onDefaultCardSet. Navigation goes out through navigationManager, and
 * PayPal results are collected for the life of viewModelScope. The init block must assign every
 * lateinit field before refreshUiState runs, because that call reads the subscription, config and
 * account managers.
 */
package com.telneto.bread.features.payment

import app.location.PaymentMethodType
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a1_2
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isAllBlank
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.com.telneto.bread.features.home.rewards.ConditionalActionLambda
import com.telneto.bread.com.telneto.bread.features.payment.PaymentViewModel as PayPalRepository
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.HomeClickHandler
import com.telneto.bread.features.payment.trove.TroveWebActivity
import com.telneto.bread.features.payment.usecase.CampusCardSaver
import com.telneto.bread.network.services.CampusCardService
import com.telneto.bread.network.services.PayPalService
import androidx.lifecycle.MutableLiveData
import paypal.model.i0_2
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository as SubscriptionsRepository
import com.telneto.bread.views.PaymentWebActivity
import analytics2.OrderAnalytics
import analytics2.SearchAnalytics
import analytics2.SubscriptionAnalytics
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import contactinfo.ContactInfoSource
import subscriptionpayment.PaymentStrings
import paymentflow.PaymentFlowState
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * savedStateHandle is only read by the property initializers below during construction; it is not
 * kept as a field.
 */
class PaymentViewModel(
    savedStateHandle: SavedStateHandle ) : ViewModel() {

    /**
     * None of these lateinit fields is filled by an injector call: the init block assigns each one
     * by hand. Reading one before init reaches its assignment throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentsModel: PaymentMethodsManager

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var paymentAnalytics: SearchAnalytics

    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository


    @Inject
    lateinit var subscriptionsPaymentAnalytics: OrderAnalytics

    @Inject
    lateinit var paymentUseCase: CampusCardSaver

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var persistedContactInfo: ContactInfoSource

    @Inject
    lateinit var paymentSessionManager: SharedPreferencesHelper

    @JvmField var pendingToken: String? = null

    /** The PayPal launch request waiting for the payment screen to open it (DispatchingCallback kind 13). */
    val payPalAuthRequest = MutableLiveData<i0_2?>()

    /**
     * Falls back to EDIT when the screen was opened without a PAYMENT_METHODS_STATE argument. The
     * same value seeds the first uiState and every rebuild in refreshUiState.
     */
    private val paymentMethodsMode: PaymentFlowState =

        savedStateHandle.get<PaymentFlowState>("PAYMENT_METHODS_STATE") ?: PaymentFlowState.EDIT


    /**
     * Empty when the caller passed no cards. refreshUiState hands the state a toMutableList copy,
     * so changes made through the state do not alter this list.
     */
    val selectedCards: List<PaymentCard> =
        savedStateHandle.get<List<PaymentCard>>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: ArrayList()

    /**
     * Each missing part counts as zero. For example, a total of 10.00 with no tip gives 10.00, and
     * a total of 10.00 with a tip of 1.50 gives 11.50.
     */
    val totalWithTip: BigDecimal =
        (savedStateHandle.get<BigDecimal>("EXTRA_TOTAL_VALUE") ?: BigDecimal.ZERO)
            .add(savedStateHandle.get<BigDecimal>("EXTRA_TIP_VALUE") ?: BigDecimal.ZERO)

    /**
     * Null when the argument is absent; it is passed unchanged to every PaymentSelectionViewModel
     * built in refreshUiState.
     */
    val subscriptionPaymentData: PaymentStrings? = savedStateHandle.get<PaymentStrings>("subscription_payment_data")

    /**
     * False unless the caller set FROM_SUBSCRIPTIONS; refreshUiState writes it into the new
     * state's isSubscription.
     */
    val fromSubscriptions: Boolean = savedStateHandle.get<Boolean>("FROM_SUBSCRIPTIONS") ?: false

    /**
     * Built on viewModelScope. Every request chain in this class, and in PaymentCardAction through
     * its owner, is started here.
     */
    val dialogManager = NetworkManager(viewModelScope)

    /**
     * startCampusLogin hands its NavigationData to this manager instead of starting an activity
     * itself.
     */
    val navigationManager = NavigationManager(viewModelScope)

    val eventChannel = a1_2()


    /**
     * Assigned in init from parts fetched off the component, not from a provider of its own.
     */
    @Inject
    lateinit var payPalRepository: PayPalRepository


    /**
     * Assigning a new object is what Compose observes. This first instance knows only the mode,
     * and refreshUiState replaces it before init finishes.
     */
    var uiState: PaymentSelectionViewModel by mutableStateOf(PaymentSelectionViewModel(paymentMethodsMode))
        private set

    /**
     * Order matters here. All fields are set first, then refreshUiState reads several of them, and
     * only after that does the PayPal collection start.
     */
    init {
        // Member injection from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent


        this.paymentsModel = appComponent.paymentsModelProvider.get() as PaymentMethodsManager

        this.subscriptionsAnalytics = appComponent.createCartDataModel()

        this.subscriptionsModel = appComponent.subscriptionsModel.get() as SubscriptionManager

        this.paymentAnalytics = appComponent.createDeliveryInfoModel()

        this.subscriptionsRepository = appComponent.createSubscriptionsModel()

        this.subscriptionsPaymentAnalytics = appComponent.createCheckoutViewModel()

        // The cafe and account managers are fetched from their providers again below for their own
        // fields, so whether those are the same objects as the ones given here depends on the
        // providers' scoping.
        this.paymentUseCase = CampusCardSaver(
            appComponent.cartUiModel.get() as CafeSelectionManager,
            appComponent.createDiscountService.get() as CampusCardService,
            appComponent.telnetoAccountManager.get() as AuthManager,)

        this.currentCafeModel = appComponent.cartUiModel.get() as CafeSelectionManager

        this.globalConfigModel = appComponent.globalConfigModel.get() as GlobalConfigModel

        this.telnetoAccountManager = appComponent.telnetoAccountManager.get() as AuthManager

        val applicationModule = appComponent.applicationModule
        this.appContext = applicationModule.provideAppContext()

        // startCampusLogin reads this wrapper's authManager for its name and email prefills.
        this.persistedContactInfo = ContactInfoSource(appComponent.telnetoAccountManager.get() as AuthManager)

        this.paymentSessionManager = appComponent.createSharedPreferencesUtil()


        val context: Context = applicationModule.provideAppContext()
        // Throws if the application module provides a null context, before the PayPal repository
        // is built with it.
        dagger.internal.Preconditions.checkNotNullFromProvides(context)

        val m = appComponent.globalConfigModel.get() as GlobalConfigModel
        val telnetoAccountManager1 = appComponent.telnetoAccountManager.get() as AuthManager
        // The PayPalService instance is read from calculatePriceProvider, as named.
        val paypalService = appComponent.calculatePriceProvider.get() as PayPalService
        val cartModel = appComponent.cartModel.get() as OrderCartManager
        this.payPalRepository =
            PayPalRepository(
                context,
                m,
                telnetoAccountManager1,
                paypalService,
                cartModel
            )

        // Builds the full state and, through launchPaymentFlow, starts loading stored methods when
        // the user is signed in.
        refreshUiState()

        viewModelScope.launch {
            // Each PayPal result goes to a PaymentEventCollector bound to this ViewModel;
            // collection stops when viewModelScope is cancelled.
            payPalRepository.results.collect(PaymentEventCollector(this@PaymentViewModel))
        }
    }


    companion object {
        /** Compose's stability marker of the class, read by compiled callers (ConfirmCafeCallback). */
        @JvmField val stable = 0
    }

    /**
     * What the payment methods screen is asked to start (PaymentMethodsActivity.handleEvent): a Google Pay
     * update, a digital-item or Cybersource card flow, a PayPal launch, an Apple Pay payment. Other events on
     * [eventChannel] are not these and are ignored there.
     */
    interface PaymentViewUiEvent {
        class ProceedToGooglePay(val googlePayableList: List<PaymentCard>) : PaymentViewUiEvent
        class ProceedToDigitalItem(val addType: AddPaymentMethodType, val useOrderPayment: Boolean) : PaymentViewUiEvent
        class ProceedToCyber(
            val addType: AddPaymentMethodType,
            val cyberSourceRequest: String?,
            val digitalOnly: Boolean,
            val useOrderPayment: Boolean,
        ) : PaymentViewUiEvent
        class ProceedToPayPal(val requestParameters: i0_2, val isUpdate: Boolean, val useOrderPayment: Boolean) : PaymentViewUiEvent
        class ProceedToApplePay(val request: Any?, val threeDSecureCallback: Any?) : PaymentViewUiEvent
    }

    /**
     * Campus-card tokens go through a request chain: AddCampusCardLambda, with success dispatched
     * by DispatchingCallback kind 14. Other tokens become a local PaymentCard tagged with the
     * selected campus's names and provider, and are added only to uiState with no request. With no
     * campus selected, the four campus fields stay null.
     */
    fun addCardFromToken(token: String, useCampusCard: Boolean) { if (useCampusCard) {
            val params = ExecuteParams<Unit?>(
                request = AddCampusCardLambda(this, token)::invoke,
                onSuccess = { DispatchingCallback(this, 14)(it) },
                onError = HomeClickHandler(16))

            dialogManager.start(params)
        } else {
            val card = PaymentCard()
            card.token = token
            card.setInstitutionShortName(currentCafeModel.campusInformation?.shortName)
            card.institutionLongName = currentCafeModel.campusInformation?.name
            card.programName = currentCafeModel.campusInformation?.programName
            card.providerName = currentCafeModel.campusInformation?.provider

            uiState.addPaymentCard(card)
        }
    }

    /**
     * Replaces uiState with a new object built from the saved-state arguments and the current
     * account flags; nothing from the previous object is copied over here. The stored-PayPal flag
     * goes in as showLowBalanceWarning, and the signed-in flag goes in as isAddingEnabled.
     */
    fun refreshUiState() {
        val repository = CheckoutRepository(this)
        val isSubscription = subscriptionsModel.isSubscribed()
        val isPayPalEnabled = globalConfigModel.isStoredPayPalEnabled()
        val isLoggedIn = telnetoAccountManager.isLoggedIn()
        subscriptionsModel.hasActiveSubscription()

        val newState = PaymentSelectionViewModel(
            paymentMethodsMode,
            repository,
            isSubscription,
            subscriptionPaymentData,
            showLowBalanceWarning = isPayPalEnabled,
            isAddingEnabled = isLoggedIn)

        // These three are set after construction, so isSubscription ends as fromSubscriptions,
        // whatever the constructor did with the isSubscribed value.
        newState.selectedCards = selectedCards.toMutableList()
        newState.orderTotal = totalWithTip
        newState.isSubscription = fromSubscriptions

        uiState = newState

        // Every refresh also reloads payment methods, so calling this starts a request whenever
        // the user is signed in.
        launchPaymentFlow()
    }

    // Loads the stored payment methods when signed in, otherwise clears them
    fun launchPaymentFlow (
        showCardAddedMsg: Boolean = false,
        callback: () -> Unit = ConfirmCafeCallback(28),
        paymentCard: PaymentCard? = null) {

        // When signed in, the fetch runs on dialogManager, success goes to SwitchDispatchLambda
        // together with paymentCard, and callback runs in the finally step whatever the outcome.
        // When signed out, no request is made, the state is told there are no methods (three
        // nulls), and callback is never called.
        if (telnetoAccountManager.isLoggedIn()) {
            val params = ExecuteParams<UserPaymentMethods?>(
                request = FetchPaymentMethodsLambda(this, showCardAddedMsg)::invoke,
                onSuccess = SwitchDispatchLambda(13, this, paymentCard),
                onError = HomeClickHandler(17),
                onFinally = { CallbackAction(12, callback)() })
            dialogManager.start(params)
            return
        }

        uiState.onPaymentMethodsLoaded (null, null, null)
    }

    /**
     * Subtracts each selected card's applied amount from the order total, counting a missing
     * amount as zero. For example, a total of 20.00 with cards applying 12.50 and null gives 7.50.
     * Nothing clamps the result, so it goes below zero when the applied amounts exceed the total.
     */
    fun getRemainingBalance(): BigDecimal {
        val state = uiState
        var remaining = state.orderTotal
        for (pc in state.selectedCards) {
            remaining = remaining.subtract(pc.amountApplied ?: BigDecimal.ZERO)
        }
        return remaining
    }

    /**
     * Second stage of PaymentCardAction. A null card skips the toggle, but the optional message,
     * the analytics event and the reload still happen. The reload always passes showCardAddedMsg =
     * true, whatever this call received, and forwards callback so it runs in that reload's finally
     * step when the user is signed in.
     */
    fun onDefaultCardSet (card: PaymentCard?, showCardAddedMsg: Boolean, callback: () -> Unit) {
        if (card != null) {
            uiState.togglePaymentCard(card)
        }

        if(showCardAddedMsg)
            SnackbarManager.showErrorRes (R.string.subscriptions_update_card_success)

        subscriptionsAnalytics.analytics.sendEvent(
            "Default Card Change",
            mapOf("cd.appDefaultCardChange" to "1"))

        launchPaymentFlow (showCardAddedMsg = true, callback = callback)
    }

    /**
     * For the TROVE provider, each prefill comes first from ContactInfoSource.customer and falls
     * back to the account store field by field. When isAllBlank is false for the three values, a
     * modal is shown and no navigation happens. Otherwise, and for every other provider, the user
     * is sent to the campus auth URL.
     */
    fun startCampusLogin(shouldSavePaymentAfterLogin: Boolean) {
        val provider = currentCafeModel.campusInformation?.provider
        if (provider == "TROVE") {
            val contactInfoSource = persistedContactInfo.authManager
            val firstNamePrefill =
                ContactInfoSource.customer?.firstName ?: contactInfoSource.accountStore.getFirstName()
            val lastNamePrefill =
                ContactInfoSource.customer?.lastName ?: contactInfoSource.accountStore.getLastName()
            val emailPrefill =
                ContactInfoSource.customer?.email ?: contactInfoSource.accountStore.getEmail()
            if (!listOf(firstNamePrefill, lastNamePrefill, emailPrefill).isAllBlank()) {
                val dialog = ModalData(
                    title = StringResource(R.string.information_required),
                    description = PlainText(StringResource(R.string.please_sign_in_or_add_contact_information_to_continue)),
                    acceptButton = Action(
                        label = StringResource(R.string.add_contact_information),
                        action = NavigateToContactInfoReference(this)
                    ),
                    cancelButton = Action(label = StringResource(R.string.cancel),)
                )
                ModalController.show (dialog)
                return
            }
        }

        // A null campus or authURL does not stop navigation; the URL extra takes the fallback
        // instead.
        val authURL = currentCafeModel.campusInformation?.authURL ?: ""
        // TROVE opens TroveWebActivity with only the URL and save flag. Any other provider, null
        // included, opens PaymentWebActivity and also passes the campus-card flag and a
        // campus-login header.
        val data = if (currentCafeModel.campusInformation?.provider == "TROVE") {
            NavigationData(
                destination = TroveWebActivity::class.java,
                extras = mutableMapOf(
                    "URL" to authURL,
                    "SHOULD_SAVE_CARD" to shouldSavePaymentAfterLogin
                )
            )
        } else {
            NavigationData(
                destination = PaymentWebActivity::class.java,
                extras = mutableMapOf(
                    "URL" to authURL,
                    "FOR_CAMPUS_CARD" to true,
                    "WEB_VIEW_HEADER" to TelnetoApp.getRes().getString(R.string.campus_login),
                    "SHOULD_SAVE_CARD" to shouldSavePaymentAfterLogin
                )
            )
        }
        navigationManager.onNavigationData(data)
    }

    /**
     * Chain: save the accepted payment types, then in the finally step refresh subscriptions, then set the default
     * card, then reload payment methods. The finally step is attached whatever the save's outcome.
     */
    fun submitCards(card: PaymentCard?, cards: List<PaymentMethodType>, showAddedMsg: Boolean, callback: () -> Unit) {
        // Starting PaymentCardAction at case 0 is what makes the subscription fetch happen before
        // onDefaultCardSet. ConditionalActionLambda gets showAddedMsg too, and runs on error ahead
        // of that finally step.
        val save = ExecuteParams<Unit?>(
            request = SaveCardTypesLambda(this, cards)::invoke,
            onError = ConditionalActionLambda(showAddedMsg, this, 3),
            onFinally = PaymentCardAction(this, card, showAddedMsg, callback, 0))

        dialogManager.start(save)
    }
}
