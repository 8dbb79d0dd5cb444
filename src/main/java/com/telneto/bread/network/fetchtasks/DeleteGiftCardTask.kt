/*
 * Deletes a gift card for a billing account through GiftCardService and expects no response body.
 * The service is set in init from the app component.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.GiftCardService
import javax.inject.Inject

// used to delete a gift card
class DeleteGiftCardTask(private val billingId: String?, private val paymentCard: PaymentCard?) :
  RetrofitCallback<Void>() {
  @Inject
  lateinit var giftCardService: GiftCardService

  init {
    // inject dependencies from the app component
    DeleteGiftCardTask_MembersInjector.injectGiftCardService(
      this,
      AppGlobals.appComponent.giftCardServiceProvider.get(),
    )
  }

  fun call() {
    // The card is identified by its card number, and a null paymentCard sends a null number.
    execute(giftCardService.deleteGiftCard(billingId, paymentCard?.cardNumber))
  }
}
