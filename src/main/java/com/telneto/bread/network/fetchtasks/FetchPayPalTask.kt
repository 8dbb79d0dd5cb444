package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.PayPalTokenRequest
import com.telneto.bread.common.models.PayPalTokenResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PayPalService
import com.telneto.bread.network.utils.AppInstanceUtil
import com.telneto.bread.TelnetoApp as AppInjector
import javax.inject.Inject

/**
 * A task for getting an authentication token from PayPal through our services
 */
class FetchPayPalTask : RetrofitCallback<PayPalTokenResponse?> {
    @Inject
    lateinit var payPalService: PayPalService
    private val amount: String?
    private val showBillingAgreement: Boolean?

    /**
     * Constructor for the Call object
     *
     * @param amount               The amount you want the PayPal token to be usable for (credit card/balance/gift card)
     * @param showBillingAgreement Whether you also want to add the PayPal card as a payment method
     */
    constructor(amount: String?, showBillingAgreement: Boolean?) {
        this.amount = amount
        this.showBillingAgreement = showBillingAgreement
        // Runs at construction so payPalService is ready before call().
        AppInjector.getAppComponent().inject(this)
    }

    /**
     * Gets an authentication token from PayPal
     */
    fun call() {
        // The request is built from the stored values on each call. A null amount or flag is
        // forwarded unchanged.
        val tokenRequest = PayPalTokenRequest(amount, showBillingAgreement)
        // The session value is read when call() runs, not at construction, so each call sends the
        // current one.
        execute(payPalService.retrievePayPalToken(tokenRequest, AppInstanceUtil.getKountSession()))
    }
}
