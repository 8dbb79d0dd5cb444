/*
 * Activity action chosen by kind: 0 sets a fixed result code and finishes the activity with it;
 * any other kind calls d() on the back-pressed dispatcher.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

class PromoActivityAction(val activity: AddSubscriptionsPromoActivity, val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.setResult(1231233)
                activity.finishWithResult()
            }
            else -> activity.onBackPressedDispatcher.d()
        }
    }
}
