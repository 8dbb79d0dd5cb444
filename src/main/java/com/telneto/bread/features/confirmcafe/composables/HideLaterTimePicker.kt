/*
 * Suspending helper that forwards one call to the given picker state.
 */
package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.material.u0_2

suspend fun HideLaterTimePicker(laterTimePickerState: u0_2) {
    laterTimePickerState.a.a()
}
