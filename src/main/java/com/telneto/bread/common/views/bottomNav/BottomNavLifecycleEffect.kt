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
    // Keyed on the lifecycle, so the effect restarts only for a new owner; window focus is checked
    // once at start and not re-checked later.
    LaunchedEffect(lifecycleOwner.lifecycle) {
        if (windowInfo.isWindowFocused) {
            // Collection is cancelled below RESUMED and restarted on each resume, so snackbars
            // show only while the screen is active.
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
