package com.telneto.bread.com.telneto.bread.features.payment

import android.content.Context
import app.auth2.AuthManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.features.payment.PaymentEvent
import com.telneto.bread.network.services.PayPalService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager as CartViewModel2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import paypal.model.BraintreeLogger
import paypal.model.PaymentSession
import paypal.model.PayPalLauncher
import javax.inject.Inject

/** Holds the dependencies and shared state of the PayPal payment flow */

class PaymentViewModel @Inject constructor(
    val context: Context,
    val globalConfigModel: GlobalConfigModel,
    val telnetoAccountManager: AuthManager,
    val service: PayPalService,
    val cartModel: CartViewModel2
) {
    /**
     * FetchPayPalTokenCoroutine assigns this. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkManager: NetworkManager

    /** Set by the PayPal vault flow (androidx.camera.core.impl.z0_2): the collected device data and the PayPal client. */
    var deviceData: String? = null
    lateinit var client: b8.r_2

    /** The flow's names for the configuration and the account manager. */
    val globalConfig: GlobalConfigModel get() = globalConfigModel
    val authManager: AuthManager get() = telnetoAccountManager

    var paymentSession: PaymentSession? = null
    var clientToken: String? = null

    val paymentState = BraintreeLogger()

    /** Opens the PayPal browser switch (DispatchingCallback kind 13 launches through it). */
    val payPalLauncher = PayPalLauncher()

    /**
     * With a replay of 1, only the latest event is kept. A new collector of results gets the last
     * outcome, and older events are replaced.
     */
    val resultChannel = MutableSharedFlow<PaymentEvent>(1)
    val results = resultChannel.asSharedFlow()
}
