/*
 * Deletes a stored credit card, identified by billing id and card token, through
 * CreditCardsService. Unlike the other delete tasks here, it is typed to receive a PaymentCard
 * back through the inherited callback.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CreditCardsService
import javax.inject.Inject

// used to delete a credit card
class DeleteCreditCardTask(private val billingId: String?, private val cardToken: String?) :
  RetrofitCallback<PaymentCard>() {
  @Inject
  lateinit var creditCardsService: CreditCardsService

  init {
    // inject dependencies from the app component
    DeleteCreditCardTask_MembersInjector.injectCreditCardsService(
      this,
      AppGlobals.appComponent.creditCardsServiceProvider.get(),
    )
  }

  fun call() {
    execute(creditCardsService.deleteCreditCard(billingId, cardToken))
  }
}
