/*
 * Shows each snackbar message a flow hands it, one at a time. emit waits inside
 * SnackbarHostState.showSnackbar until the snackbar is dismissed or its action pressed, so the
 * flow's next message waits as well. Before showing, the message's color and padding are copied
 * into SnackbarManager, and the action's onClick runs only when the user pressed the action.
 */
package com.telneto.bread.common.composables.managers

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.flow.FlowCollector

class SnackbarCollector(
    private val snackbarState: SnackbarHostState,
    private val context: Context
) : FlowCollector<SnackbarData2> {

    private suspend fun showSnackbar(data: SnackbarData2) {
        // These are shared fields, so each message overwrites the style left by the one before it.
        SnackbarManager.apply {
            color = data.color
            paddingValues = data.paddingValues
        }
        when (snackbarState.showSnackbar(
            message = coil.util.k_2.R(data.text, context),
            actionLabel = data.action?.let { coil.util.k_2.R(it.label, context) },
            duration = SnackbarDuration.Short
        )) {
            SnackbarResult.Dismissed -> {}
            SnackbarResult.ActionPerformed -> {
                data.action?.onClick?.invoke()
            }
        }
    }

    override suspend fun emit(value: SnackbarData2) {
        showSnackbar(value)
    }
}
