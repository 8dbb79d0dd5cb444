/*
 * Hosts the payment-method screen. onCreate draws the Compose UI and observes the view model's
 * event channel, turning each event into another screen, a result for the caller, or a payment
 * launch. Cards entered in the card form come back through cardForm and either join the selection
 * or are saved on the account by saveSubscriptionCard. PayPal runs as a browser switch:
 * startPayPalFlow stores the request and invokes DispatchingCallback. The return arrives in
 * onNewIntent, which needs viewModel.pendingToken to be set, matches the returned URI with
 * completeTelviTor, tokenizes the account, and then clears the token.
 */
package com.telneto.bread.features.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.telneto.bread.views.CreditCardActivity
import com.telneto.bread.views.GiftCardActivity
import com.telneto.bread.com.telneto.bread.features.payment.FetchPayPalTokenCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.AddCreditCardRequest
import com.telneto.bread.features.home.HomeClickHandler
import com.telneto.bread.network.services.AddCreditCardService
import com.telneto.bread.network.utils.ApiHelper
import app.location.PaymentMethodType as PaymentType
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.payment.screens.deletecampuscard.RemoveCampusCardActivity
import com.telneto.bread.features.deeplink.DispatchingCallback
import paypal.model.i0_2
import androidx.compose.runtime.currentComposer
import app.telvitor.SwitchResult
import app.telvitor.SwitchSuccess
import x.a_2 as SwitchRequest
import coil.util.k_2
import com.braintreepayments.api.BrowserSwitchException
import com.braintreepayments.api.core.UserCanceledException
import com.braintreepayments.api.core.a1_2
import com.braintreepayments.api.core.p_2
import com.braintreepayments.api.core.z0_2
import com.braintreepayments.api.paypal.PayPalBrowserSwitchException
import com.telneto.bread.R
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.com.telneto.bread.features.payment.PaymentResultHandler
import jsonutil.JsonHelper
import kotlin.text.equals
import org.json.JSONException
import paypal.model.PayPalAccount
import paypal.model.PayPalAuthResult
import paypal.model.PayPalAuthSuccess
import paypal.model.PayPalClient
import paypal.model.Failure as PayPalFailure
import paypal.model.PayPalIntent
import paypal.model.CancelResult as PayPalResult
import paypal.model.PaymentMethodCallback
import app.telvitor.PendingSwitch as PendingRequest
import paypal.model.SessionConfig
import paypal.model.failTokenize
import paymentflow.PaymentFlowState

class PaymentMethodsActivity : BaseLoginActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance backs cardForm, the event
     * observer and onNewIntent, and pendingToken set before the browser switch is read on return.
     */
    val viewModel: PaymentViewModel by viewModels()

    /**
     * The card form: the card typed in joins the selection, and when the checkout asked for a new
     * card (EXTRA_ADD_NEW_CC) the selection goes back to it at once. From a subscription or the profile's page
     * (EDIT) the card is saved on the account instead.
     */
    private val cardForm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<PaymentCard>(PaymentCard::class.java.simpleName)?.let { card ->
            if (viewModel.fromSubscriptions || viewModel.uiState.state == PaymentFlowState.EDIT) return@let saveSubscriptionCard(card)
            // This line is reached only outside subscriptions and EDIT; a result whose data is
            // null or lacks the PaymentCard extra does nothing at all.
            viewModel.uiState.addPaymentCard(card)
            if (intent.getBooleanExtra("EXTRA_ADD_NEW_CC", false)) SavePaymentMethodsReference(viewModel.uiState)()
        }
    }

    /**
     * A subscription is charged to the account's default card: the card typed in (its encrypted details) is
     * saved on the account as the default, the methods reload, and the selection goes back to the subscription.
     * The profile's card is saved the same way, not as the default, and the page stays with the reloaded list.
     */
    private fun saveSubscriptionCard(card: PaymentCard) {
        // Both casts assume that TelnetoApp's component is a DaggerAppComponent and that its
        // provider yields an AddCreditCardService; anything else throws ClassCastException here.
        val service = (TelnetoApp.getAppComponent() as DaggerAppComponent).addCreditCardServiceProvider.get() as AddCreditCardService
        val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId()
        // dialogManager runs the request. On success, paymentsModel.clearPaymentInfo runs before
        // launchPaymentFlow receives the saved card. Only the subscription path passes
        // SavePaymentMethodsReference as the callback; the profile passes an empty lambda, so it
        // stays on the page. Errors go to HomeClickHandler 17.
        viewModel.dialogManager.start(ExecuteParams<PaymentCard?>(
            request = { ApiHelper.simpleRequest { service.addCreditCardAsync(billingId, AddCreditCardRequest(card.encBlock, viewModel.fromSubscriptions)) } },
            onSuccess = { saved ->
                viewModel.paymentsModel.clearPaymentInfo()
                viewModel.launchPaymentFlow(paymentCard = saved, callback = if (viewModel.fromSubscriptions) SavePaymentMethodsReference(viewModel.uiState) else ({}))
            },
            onError = HomeClickHandler(17)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateViewEnterRight(findViewById(android.R.id.content))
        // ActivityAnimationCallback with animationType 0 is handed to k_2.O; when invoked, it
        // slides the content view out to the right instead of opening the sign-in drawer.
        k_2.O(this, ActivityAnimationCallback(this, 0))
        // Delivery follows this activity's lifecycle. Event types not listed below, and an
        // EditCard for a card that isn't a campus card, are ignored.
        viewModel.eventChannel.observe(this, Observer {
            when (it) {
                is PaymentViewModel.PaymentViewUiEvent -> handleEvent(it)
                is AddCreditCard -> cardForm.launch(Intent(this, CreditCardActivity::class.java))
                // PayPal: a client token, then Braintree's device data and the browser switch (FetchPayPalTokenCoroutine).
                is AddPaypal -> viewModel.viewModelScope.launch { FetchPayPalTokenCoroutine(viewModel.payPalRepository, this)(this) }
                // The gift card screen; the card added comes back through the page's result handler (1232131).
                is AddEGiftCard -> viewModel.navigationManager.navigate(NavigationData(GiftCardActivity::class.java, extras = mapOf("FROM_SUBSCRIPTIONS" to viewModel.fromSubscriptions)))
                // The campus card's save choice made, the campus sign-in page opens (startCampusLogin).
                is AddCampusCard -> viewModel.startCampusLogin(it.shouldSave)
                // A campus card tapped on the profile's page (EDIT) opens its remove screen; its result (424234) reloads the page.
                is EditCard -> if (it.paymentCard.isCampusCard) viewModel.navigationManager.navigate(NavigationData(RemoveCampusCardActivity::class.java, extras = mapOf("PAYMENT_CARD" to it.paymentCard)))
                // The selection goes back to the screen that asked for a payment (the checkout).
                is SavePaymentMethods -> {
                    // The cards are copied into an ArrayList because putParcelableArrayListExtra
                    // accepts only that type; setResult must come before finish() so the caller
                    // receives RESULT_OK with them.
                    setResult(RESULT_OK, Intent().putParcelableArrayListExtra("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS", ArrayList(it.cards)))
                    finish()
                }
            }
        })
        setContent {
            PaymentMethodsComposable(this, 1).invoke(currentComposer, 0)
            // The app's modal (the campus card's save choice) shows over the screen.
            com.telneto.bread.common.composables.layout.modals.ModalRenderIfVisible()
        }
    }

    /**
     * Handles the PayPal return delivered to this running activity. The order of steps is: check
     * the pending token, log the start, match the URI, log the outcome, tokenize on a match, then
     * clear the token.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The token must be set before the browser switch. A return without one, such as a second
        // delivery after clearing, gets the generic retry message and skips analytics and
        // tokenizing.
        val pendingToken = viewModel.pendingToken
        if (pendingToken == null) {
            SnackbarManager.instance.showMessageRes(R.string.generic_error_with_retry)
            return
        }
        val payPalRepository = viewModel.payPalRepository
        val pendingRequest = PendingRequest(pendingToken)
        val launcher = payPalRepository.payPalLauncher
        // appSwitchUrl only feeds the analytics events. For z0_2 its field is converted to text,
        // for a1_2 it is taken as is, and any other return URL kind leaves it null.
        val appSwitchUrl = when (val returnUrl = launcher.returnUrlRepository.returnUrl()) {
            is z0_2 -> returnUrl.a.toString()
            is a1_2 -> returnUrl.a
            else -> null
        }
        // The cast requires configHolder to hold a SessionConfig; any other value throws
        // ClassCastException before any event is logged.
        val sessionId = (launcher.configHolder.value as SessionConfig).sessionId
        val analyticsClient = launcher.analyticsClient
        // All three events here share the same p_2 arguments. "started" is always logged, followed
        // by exactly one of "succeeded" or "no-result" according to completeTelviTor.
        analyticsClient.value.c(
            p_2(sessionId, null, false, null, null, null, appSwitchUrl),
            "paypal:tokenize:handle-return:started"
        )
        // completeTelviTor yields one of two outcomes, each with its own event: a match becomes
        // PayPalAuthSuccess wrapping the switch result, and anything else becomes
        // PayPalAuthResult.NoResult.
        val authResult = when (val switchResult = completeTelviTor(intent, pendingRequest.pendingRequest)) {
            is SwitchSuccess -> {
                analyticsClient.value.c(
                    p_2(sessionId, null, false, null, null, null, appSwitchUrl),
                    "paypal:tokenize:handle-return:succeeded"
                )
                PayPalAuthSuccess(switchResult)
            }
            is SwitchResult.NoResult -> {
                analyticsClient.value.c(
                    p_2(sessionId, null, false, null, null, null, appSwitchUrl),
                    "paypal:tokenize:handle-return:no-result"
                )
                PayPalAuthResult.NoResult
            }
        }
        // Only a matched return is tokenized. NoResult falls straight through to clearing the
        // token, so PaymentResultHandler gets no callback at all.
        if (authResult is PayPalAuthSuccess) {
            val client = payPalRepository.client
            val callback = PaymentResultHandler(payPalRepository)
            val switchSuccess = authResult.switchSuccess
            val metadata = switchSuccess.requestJson
            // Every field read from the request JSON defaults to null when absent, except
            // payment-type, which defaults to "unknown" and so selects the plain "token" key.
            val clientMetadataId = JsonHelper.optString(metadata, "client-metadata-id", null)
            val merchantAccountId = JsonHelper.optString(metadata, "merchant-account-id", null)
            val payPalIntent = PayPalIntent.fromString(JsonHelper.optString(metadata, "intent", null))
            val approvalUrl = JsonHelper.optString(metadata, "approval-url", null)
            val successUrl = JsonHelper.optString(metadata, "success-url", null)
            val paymentType = JsonHelper.optString(metadata, "payment-type", "unknown")
            // For example, a payment-type of "Billing-Agreement" matches regardless of case and
            // reads the "ba_token" parameter, while "unknown" reads "token".
            val tokenKey = if (paymentType.equals("billing-agreement", ignoreCase = true)) "ba_token" else "token"
            // A switch_initiated_time parameter on the approval URL marks an app switch flow
            val switchInitiatedTime = Uri.parse(approvalUrl).getQueryParameter("switch_initiated_time")
            // For example, an approval URL with switch_initiated_time=5 is an app switch, while
            // one with an empty switch_initiated_time= or none at all is not.
            val isAppSwitchFlow = !switchInitiatedTime.isNullOrEmpty()
            if (isAppSwitchFlow) {
                client.appSwitchUrl = approvalUrl
            }
            if (approvalUrl != null) {
                val token = Uri.parse(approvalUrl).getQueryParameter(tokenKey)
                // client.token is replaced only when the approval URL carries a non-empty token
                // under the chosen key; otherwise the earlier token stays.
                if (!token.isNullOrEmpty()) {
                    client.token = token
                }
            }
            try {
                // The response is built from the matched return URL together with the success URL,
                // approval URL and token key. It is wrapped in a PayPalAccount, and apiClient
                // tokenizes it, reporting through PaymentMethodCallback to PaymentResultHandler.
                val response = PayPalClient.parseUrlResponse(switchSuccess.returnUrl, successUrl!!, approvalUrl, tokenKey)
                val account = PayPalAccount(clientMetadataId, response, payPalIntent, merchantAccountId, paymentType)
                client.apiClient.tokenize(account, PaymentMethodCallback(client, callback, isAppSwitchFlow))
            } catch (e: UserCanceledException) {
                val params = client.d()
                val braintreeClient = client.a
                braintreeClient.b(params, "paypal:tokenize:browser-login:canceled")
                if (isAppSwitchFlow) {
                    braintreeClient.b(client.d(), "paypal:tokenize:app-switch:canceled")
                }
                callback.onPaymentResult(PayPalResult.Cancel.instance)
            } catch (e: JSONException) {
                client.failTokenize(callback, PayPalFailure(e), isAppSwitchFlow)
            } catch (e: PayPalBrowserSwitchException) {
                client.failTokenize(callback, PayPalFailure(e), isAppSwitchFlow)
            }
        }
        // The token is cleared after every handled return, matched or not, so a later return for
        // the same request gets the retry message instead of being tokenized again.
        viewModel.pendingToken = null
    }

    // Matches the returned intent against the pending browser switch request
    private fun completeTelviTor(intent: Intent, pendingRequest: String): SwitchResult {
        // A return URI matches when its scheme equals the request's returnUrlScheme ignoring case,
        // for example ABC against abc. Failing that, both its scheme and host must equal the
        // app-link URI's, compared case-sensitively.
        if (intent.data != null) {
            val data = intent.data
            try {
                // A pending string that can't be parsed surfaces as a RuntimeException wrapping
                // the BrowserSwitchException, and onNewIntent doesn't catch it.
                val request = SwitchRequest.parse(pendingRequest)
                if (data != null) {
                    if (data.scheme == null || !data.scheme.equals(request.returnUrlScheme as String, ignoreCase = true)) {
                        val appLinkUri = request.appLinkUri as Uri?
                        if (appLinkUri == null || !data.scheme.equals(appLinkUri.scheme) ||
                            !data.host.equals(appLinkUri.host)
                        ) {
                            // With no app-link URI on the request, only the scheme check can
                            // produce a match.
                            return SwitchResult.NoResult
                        }
                    }
                    return SwitchSuccess(data, request)
                }
            } catch (e: BrowserSwitchException) {
                throw RuntimeException(e)
            }
        }
        // An intent carrying no data URI is always NoResult.
        return SwitchResult.NoResult
    }

    /**
     * BaseLoginActivity's hook: once sign-in finishes, the view model rebuilds the UI state for
     * this screen.
     */
    override fun finishLoginFlow() {
        viewModel.refreshUiState()
    }

    /**
     * Routes PaymentViewUiEvent subtypes. Only PayPal and Apple Pay start a payment; the Google
     * Pay, digital-item and Cybersource paths end in the not-available message, and any other
     * subtype does nothing.
     */
    private fun handleEvent(event: PaymentViewModel.PaymentViewUiEvent) {
        when (event) {
            is PaymentViewModel.PaymentViewUiEvent.ProceedToGooglePay -> startUpdateGpay(event.googlePayableList)
            is PaymentViewModel.PaymentViewUiEvent.ProceedToDigitalItem -> startDigitalItemFlow(event.addType, event.useOrderPayment)
            is PaymentViewModel.PaymentViewUiEvent.ProceedToCyber -> startCybersourceFlow(
                event.addType,
                event.cyberSourceRequest,
                event.digitalOnly,
                event.useOrderPayment
            )
            is PaymentViewModel.PaymentViewUiEvent.ProceedToPayPal -> startPayPalFlow(
                event.requestParameters,
                event.isUpdate,
                event.useOrderPayment
            )
            is PaymentViewModel.PaymentViewUiEvent.ProceedToApplePay -> {
                // Apple Pay goes through the injector's singleton with the APPLE_PAY method type,
                // the event's request and its threeDSecureCallback.
                ApplePayPaymentInjector.getInstance().startPayment(
                    event.request,
                    PaymentType.APPLE_PAY,
                    event.threeDSecureCallback
                )
            }
            else -> { }
        }
    }

    /** Google Pay can't be reached from here: the update is refused with the not-available message. */
    private fun startUpdateGpay(googlePayableList: List<PaymentCard>) {
        SnackbarManager.instance.showMessageRes(R.string.payment_method_not_available)
    }

    /** The digital-item card flow has no screen in this app: it answers not available. */
    private fun startDigitalItemFlow(addType: AddPaymentMethodType, useOrderPayment: Boolean) {
        SnackbarManager.instance.showMessageRes(R.string.payment_method_not_available)
    }

    /** The Cybersource card flow has no screen in this app: it answers not available. */
    private fun startCybersourceFlow(addType: AddPaymentMethodType, cyberSourceRequest: String?, digitalOnly: Boolean, useOrderPayment: Boolean) {
        SnackbarManager.instance.showMessageRes(R.string.payment_method_not_available)
    }

    /** Hands PayPal's launch request to the view model and opens it in the browser (DispatchingCallback kind 13). */
    private fun startPayPalFlow(requestParameters: i0_2, isUpdate: Boolean, useOrderPayment: Boolean) {
        // The request is stored on payPalAuthRequest first, and DispatchingCallback is invoked
        // with null only after that.
        viewModel.payPalAuthRequest.value = requestParameters
        DispatchingCallback(this, 13)(null)
    }

    companion object
}
