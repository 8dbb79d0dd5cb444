/*
 * Triggers the activity's back-press dispatching from within a suspend call.
 */
package com.telneto.bread.features.home.rewards

internal class BackPressCoroutine(private val activity: OfferDetailsActivity) {
    suspend fun invokeSuspend() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
