/*
 * Wraps the analytics callback in a suspend block that calls it once.
 */
package com.telneto.bread.common.composables.layout.modals

import kotlinx.coroutines.CoroutineScope

internal fun analyticsViewEffect(analyticsViewCallback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    analyticsViewCallback()
}
