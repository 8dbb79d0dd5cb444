/*
 * Shows a short snackbar with the given text, then clears the caller's flag once it is dismissed.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun ShowSnackbarCoroutine(
    snackbarHostState: SnackbarHostState,
    snackBarMessage: String,
    showSnackBar: MutableState<Boolean>,
) {
    try {
        snackbarHostState.showSnackbar(
            message = snackBarMessage, duration = SnackbarDuration.Short
        )
    } finally {
        // The finally block also clears the flag when the coroutine is cancelled, so a later
        // request can show a snackbar again.
        showSnackBar.value = false
    }
}
