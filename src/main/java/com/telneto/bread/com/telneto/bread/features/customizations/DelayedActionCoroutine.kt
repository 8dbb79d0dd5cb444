package com.telneto.bread.com.telneto.bread.features.customizations

import kotlinx.coroutines.delay

/**
 * A suspend function that delays for a given duration before executing a given action.
 *
 * @param delayMillis The delay duration in milliseconds.
 * @param action A suspend function to execute after the delay.
 */
suspend fun delayedAction(
    delayMillis: Long,
    action: suspend () -> Unit
) {
    // delay is cancellable, so cancelling during the wait means action never runs.
    delay(delayMillis)
    action()
}
