/*
 * Waits one second and then runs the action; if the scope is cancelled during the delay, the
 * action never runs.
 */
package com.telneto.bread.views.menu.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedActionCoroutine(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(1000L)
        action.invoke()
    }
}
