/*
 * Waits three seconds, then posts one snackbar with the stored message and style through the
 * shared SnackbarManager instance.
 */
package com.telneto.bread.com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.delay
import app.location.SnackbarStyle

class DelayedSnackbar(
    private val messages: String,
    private val color: SnackbarStyle,
) 
{
    suspend fun show() {
        // Suspends the calling coroutine for 3000 ms; if that coroutine is cancelled during the
        // wait, no snackbar is sent.
        delay(3000)
        SnackbarManager.instance.sendSnackbar(
            SnackbarData2(
                text = StringResource(messages),
                color = color,
            )
        )
    }


}
