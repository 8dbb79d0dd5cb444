/*
 * Forwards each lifecycle event of the current LifecycleOwner to onEvent for as long as the
 * calling composable stays in composition.
 */
package com.telneto.bread.common.composables.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Reading the handler through state lets a new onEvent lambda take effect without restarting
    // the effect.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // The effect restarts when the owner changes, moving the observer to the new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value.invoke(owner, event)
        }

        lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops events after the composable leaves
            // composition.
            lifecycle.removeObserver(observer)
        }
    }
}
