/*
 * Suspends while passing each navigation state from the manager's channel to the callback, until
 * that channel closes.
 */
package com.telneto.bread.common.composables.managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class NavigationStateCollector(
    private val manager: NavigationManager,
    private val callback: (NavigationState) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If this coroutine is cancelled, consumeEach also cancels the shared channel.
        manager.eventChannel.consumeEach { state -> callback(state) }
    }
}
