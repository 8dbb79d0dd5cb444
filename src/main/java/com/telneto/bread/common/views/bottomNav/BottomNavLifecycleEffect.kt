/*
 * Collects snackbar messages from SnackbarManager into the scaffold's snackbar host, but only
 * while the window is focused and the lifecycle is at least RESUMED.
 */
package com.telneto.bread.common.views.bottomNav

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.WindowInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telneto.bread.common.composables.managers.SnackbarManager

@Composable
internal fun BottomNavLifecycleEffect(
    windowInfo: WindowInfo,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    scaffoldState: ScaffoldState,
) {
    // Keyed on the lifecycle and window focus, so the effect restarts for a new owner or when
    // window focus changes.
    LaunchedEffect(lifecycleOwner.lifecycle, windowInfo.isWindowFocused) {
        // When focus is lost, the relaunched effect does nothing, so no snackbars are collected
        // until focus returns and the key changes again.
        if (windowInfo.isWindowFocused) {
            // Collection is cancelled whenever the lifecycle drops below RESUMED and restarted on
            // each return to it.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                SnackbarManager
                    .collectSnackbars(
                        context,
                        scaffoldState.snackbarHostState,
                    )
            }
        }
    }
}
