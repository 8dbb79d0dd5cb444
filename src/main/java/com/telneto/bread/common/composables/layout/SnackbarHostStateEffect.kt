/*
 * Collects snackbars from the shared SnackbarManager into the given host state, but only if the
 * window has focus when called. It hands the lifecycle, the RESUMED state and the collection block
 * to b_2.L.
 */
package com.telneto.bread.common.composables.layout

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.platform.WindowInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.telneto.bread.common.composables.managers.SnackbarManager

object SnackbarHostStateEffect {
    suspend operator fun invoke(
        windowInfo: WindowInfo,
        lifecycleOwner: LifecycleOwner,
        context: Context,
        localSnackbarHostState: SnackbarHostState
    ) {
        // Focus is checked once per call. If the window is unfocused, nothing is collected and the
        // function returns at once.
        if (windowInfo.isWindowFocused) {
            b_2.L(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED) {
                CollectSnackbarEffect(context, localSnackbarHostState)
            }
        }
    }

    private suspend fun CollectSnackbarEffect(
        context: Context,
        localSnackbarHostState: SnackbarHostState
    ) {
        // The context and host state are passed through unchanged.
        SnackbarManager.instance.collectSnackbars(
            context = context,
            snackbarState = localSnackbarHostState
        )
    }
}
