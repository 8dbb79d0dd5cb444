package com.telneto.bread.common.composables.layout

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telneto.bread.common.composables.managers.SnackbarManager

/**
 * The screen-wide host of the app's snackbars: shows what [com.telneto.bread.common.composables.managers.SnackbarManager]
 * sends while the screen is started and focused.
 */
object SnackbarHosts {

    @Composable
    @JvmStatic
    fun globalSnackbarHost(composer: Composer? = null, changed: Int = 0) {
        val hostState = remember { SnackbarHostState() }
        val windowInfo = LocalWindowInfo.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        // Collected while the screen is started, not only resumed: a message sent as a result comes back, before the
        // screen resumes (the registration's applied promo), shows too.
        LaunchedEffect(hostState) {
            if (windowInfo.isWindowFocused) lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SnackbarManager.collectSnackbars(context, hostState)
            }
        }
        SnackbarHost(hostState = hostState)
    }
}
