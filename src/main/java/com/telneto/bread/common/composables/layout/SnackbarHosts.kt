package com.telneto.bread.common.composables.layout

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalWindowInfo

/**
 * The screen-wide host of the app's snackbars: shows what [com.telneto.bread.common.composables.managers.SnackbarManager]
 * sends while the screen is resumed and focused.
 */
object SnackbarHosts {

    @Composable
    @JvmStatic
    fun globalSnackbarHost(composer: Composer? = null, changed: Int = 0) {
        val hostState = remember { SnackbarHostState() }
        val windowInfo = LocalWindowInfo.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        LaunchedEffect(hostState) {
            SnackbarHostStateEffect(windowInfo, lifecycleOwner, context, hostState)
        }
        SnackbarHost(hostState = hostState)
    }
}
