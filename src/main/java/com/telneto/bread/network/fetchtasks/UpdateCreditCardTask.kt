/*
 * Builds an updated payment card and sends it for a billing id. init injects the card service and
 * creates an RsaEncryptor over a new PublicKeyLoader. call() asks the form model for a card using
 * that encryptor, overlays fields from the stored card, and passes the request to the inherited
 * execute.
 */
package com.telneto.bread.network.fetchtasks

import android.content.res.Resources
import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.CreditCardModel
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.PublicKeyLoader
import com.telneto.bread.common.utils.RsaEncryptor
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CreditCardsService
import javax.inject.Inject

class UpdateCreditCardTask(
    private val res: Resources?,
    private val billingId: String?,
    private val creditCardModel: CreditCardModel?,
    private val initialCard: PaymentCard?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var creditCardsService: CreditCardsService

    @Inject
    lateinit var rsaEncryption: RsaEncryptor

    init {
        UpdateCreditCardTask_MembersInjector.injectCreditCardsService(
            this,
            AppInjector.component.creditCardsServiceProvider.get()
        )
        UpdateCreditCardTask_MembersInjector.injectRsaEncryption(this, RsaEncryptor(PublicKeyLoader()))
    }

    fun call() {
        // With no form model there is no card, so the request goes out with a null body and a null
        // token.
        val creditCard = if (creditCardModel != null) {
            creditCardModel.getCreditCard(
                res,
                rsaEncryption
            )
        } else {
            null
        }
        creditCard?.apply {
            // The token, alias, holder name, last four, type and processor come from the stored
            // card, while the expiry date and default flag come from the form model; the token
            // later passed to the service is therefore the stored card's.
            token = initialCard?.token
            cardAlias = initialCard?.cardAlias
            expiryDate = creditCardModel?.expiryDate
            cardHolderName = initialCard?.cardHolderName
            lastFour = initialCard?.lastFour
            creditCardType = initialCard?.creditCardType
            paymentProcessor = initialCard?.paymentProcessor
            setIsDefault(creditCardModel?.isDefault)
        }
        execute(
            creditCardsService.updateCreditCard(
                creditCard,
                billingId,
                creditCard?.token
            )
        )
    }
}
