package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.material.u0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Never returns if refreshData does not invoke its callback.
 */
suspend fun LaterTimePickerEffect(
    cafeDetailsTracker: CafeDetailsTrackerImpl,
    laterTimePickerState: u0_2
) {
    // Waits for the refresh callback before opening the picker on the main thread.
    suspendCoroutine<Unit> { continuation ->
        cafeDetailsTracker.refreshData { continuation.resume(Unit) }
    }
    // The caller's dispatcher may not be Main.
    withContext(Dispatchers.Main) {
        laterTimePickerState.a.b()
    }
}
