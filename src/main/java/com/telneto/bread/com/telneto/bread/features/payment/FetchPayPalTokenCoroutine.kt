/*
 * Requests a PayPal client token through a retrying NetworkManager. If a token arrives, it builds
 * a device data collector and registers a configuration callback on it that carries the view
 * model, the token and the failure action. Each call replaces viewModel.networkManager with one
 * bound to the constructor's scope, while the invoke argument goes only to the callback. Without a
 * token, a retryable PayPalError is emitted on the result channel instead.
 */
package com.telneto.bread.com.telneto.bread.features.payment

import androidx.camera.core.impl.z0_2
import com.braintreepayments.api.core.z_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.features.payment.PayPalError
import devicedata.DataCollector
import devicedata.DeviceDataConfigurationCallback
import devicedata.DeviceDataRequest
import kotlinx.coroutines.CoroutineScope

class FetchPayPalTokenCoroutine(private val viewModel: PaymentViewModel, private val scope: CoroutineScope) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        /** Create a NetworkManager bound to the captured scope */
        viewModel.networkManager = NetworkManager(scope)

        /** Request PayPal client token from backend */
        val payPalTokenResponse = viewModel.networkManager.retryRequest(
            action = { viewModel.service.getPayPalClientToken() }
        )

        // This is null when the retries gave no response, when the body is null or when the body
        // holds no token value; all three cases take the failure branch.
        val token = payPalTokenResponse?.body()?.tokenValue
        // The no-token branch and the callback share this one error action, so both report the
        // same retryable message.
        val failureCallback: () -> Unit = {
            viewModel.resultChannel.tryEmit(PayPalError(R.string.unexpected_error_with_retry))
        }
        if (token != null) {
            /** Braintree client authorized with the fetched token */
            val context = z_2(viewModel.context, token)

            /** Initialize data collector */
            val dataCollector = DataCollector(context)

            val request = DeviceDataRequest()

            /** Hand the device data callback to the Braintree client */
            val dataCollectionCallback = DeviceDataConfigurationCallback(
                0,
                request,
                dataCollector,
                viewModel.context,
                z0_2(coroutineScope, viewModel, token, failureCallback)
            )

            dataCollector.client.a(dataCollectionCallback)

        } else {
            failureCallback()
        }
    }
}
