/*
 * Completion callback that sets a custom result code on the registration activity and then
 * finishes it.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

class CompleteHandler(private val receiver: SubscriptionsRegistrationActivity) : () -> Unit {
  override operator fun invoke() {
    receiver.apply {
        setResult(1000000012)
        finishWithResult()
      }
   }
}
