package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PayPalService
import com.telneto.bread.TelnetoApp as AppInjector
import javax.inject.Inject

/**
 * A task for removing a PayPal card from a specified customer
 */
class DeletePayPalTask : RetrofitCallback<Void?> {
    @Inject
    lateinit var payPalService: PayPalService
    private val billingId: String?
    private val payPalCard: PaymentCard?

    /**
     * Constructor for removing the PayPal card from the specified customer
     *
     * @param billingId  The billing ID of the customer you want to remove the specified PayPal card from
     * @param payPalCard The PayPal card you want to remove
     */
    constructor(billingId: String?, payPalCard: PaymentCard?) {
        this.billingId = billingId
        this.payPalCard = payPalCard
        // Injection only fills payPalService, so running it after the field assignments is fine.
        // It must finish before call(), which reads the lateinit.
        AppInjector.getAppComponent().inject(this)
    }

    /**
     * Deletes the PayPal card specified in this object from the customer specified in this object
     */
    fun call() {
        // Only the card's account number is sent. A null card sends a null number instead of
        // failing here.
        execute(payPalService.deletePayPal(billingId, payPalCard?.accountNumber))
    }
}
