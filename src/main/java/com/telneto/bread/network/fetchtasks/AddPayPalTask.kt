package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.PayPal
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PayPalService
import com.telneto.bread.TelnetoApp as AppInjector
import javax.inject.Inject

/**
 * A task for adding a PayPal account to a specified customer
 */
class AddPayPalTask(private val billingId: String?, private val payPalToken: String?) :
    RetrofitCallback<Void?>() {
    @Inject
    lateinit var payPalService: PayPalService

    init {
        // Injection runs at construction, so payPalService is set before call(); reading the
        // lateinit earlier would throw.
        AppInjector.getAppComponent().inject(this)
    }

    /**
     * Adds the PayPal account specified in this object to the customer specified in this object
     */
    fun call() {
        // A null billingId or token is passed to the service unchecked.
        execute(payPalService.addPayPal(billingId, PayPal(payPalToken)))
    }
}
