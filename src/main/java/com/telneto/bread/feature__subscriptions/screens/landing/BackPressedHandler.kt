/*
 * Wraps an `OnBackPressedDispatcher` as a `() -> Unit`, so each call triggers its onBackPressed.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import androidx.activity.OnBackPressedDispatcher

class BackPressedHandler(
    private val receiver: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        receiver.onBackPressed()
    }
}
