/*
 * Checks whether Google Pay can be used for checkout and reports the outcome through a callback
 * adapter. If wallet payments are disabled or the cart is empty, it reports false at once.
 * Otherwise it builds an IsReadyToPay JSON request, creates a Wallet payments client and attaches
 * a TaggedCallback. The TaggedCallback receives the task's completion along with the manager and
 * the callback.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.telneto.bread.common.utils.PaymentJsonBuilder as PaymentUtils
import app.dispatch.CallbackAdapter
import dispatch.TaggedCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bound reference to the view model's loadAndBuildData: asks Google Pay whether
 * the user is ready to pay and reports the result to the callback.
 */
class WalletReadinessCheck(private val checkoutViewModel: CheckoutViewModel3) : () -> Unit {
    override fun invoke() {
        val manager = checkoutViewModel.paymentManager
        val callback = CallbackAdapter(checkoutViewModel, 25)
        // Returning early here means no Wallet client or request is created for an empty cart or
        // disabled wallets.
        if (!manager.globalConfigModel.areWalletPaymentsEnabled() || manager.cartModel.isCartEmpty) {
            callback.applyFlagAndRefresh(false)
            return
        }
        var json: JSONObject? = null
        try {
            json = JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("existingPaymentMethodRequired", true)
                .put("allowedPaymentMethods", JSONArray().put(PaymentUtils.allowedPaymentMethods()))
        } catch (e: JSONException) {
            // request stays null and the readiness check is skipped
        }
        // When building the JSON failed, the callback receives no result at all, not even false.
        if (json != null) {
            val request = IsReadyToPayRequest.fromJson(json.toString())
            manager.googlePayConfiguration.ensureLoaded()
            val options = Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .build()
            val client = Wallet.getPaymentsClient(manager.context, options)
            val task = client.isReadyToPay(request)
            // The task is cast to Task<Any?> so that the generic TaggedCallback listener can be
            // attached.
            @Suppress("UNCHECKED_CAST")
            (task as com.google.android.gms.tasks.Task<Any?>).addOnCompleteListener(TaggedCallback(12, manager, callback))
        }
    }
}
