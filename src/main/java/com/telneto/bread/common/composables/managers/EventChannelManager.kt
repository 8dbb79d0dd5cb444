package com.telneto.bread.common.composables.managers

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import scope.AppCoroutineScope

/**
 * The channel has no receiver until collect runs; sends before that wait in the buffer.
 */
class EventChannelManager<Event>(private val coroutineScope: AppCoroutineScope) {
    private val events = Channel<Event>(Channel.BUFFERED)

    fun send(event: Event) {
        // Sending in a new coroutine keeps callers from suspending when the buffer is full.
        coroutineScope.launch {
            events.send(event)
        }
    }

    /** The same as [collect], under the name listeners register with. */
    fun onEvent(callback: (Event) -> Unit): Job = collect(callback)

    fun collect(callback: (Event) -> Unit): Job {
        return coroutineScope.launch {
            // Iterating leaves the channel open once collection ends.
            for (event in events) callback(event)
        }
    }
}
