/*
 * Routes snackbar messages from any caller to whoever runs collectSnackbars. Each show method
 * builds a SnackbarData2 and tryEmits it into a shared flow, so callers never suspend.
 * collectSnackbars hands that flow to a SnackbarCollector, which shows the messages in turn and
 * writes each one's color and paddingValues back here. The text variants drop null strings. Dark
 * messages from showMessage take the current paddingValues, while light messages and those from
 * showDarkMessageRes get the zero default.
 */
package com.telneto.bread.common.composables.managers

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.unit.dp
import app.location.SnackbarStyle
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SnackbarManager {

    /** The manager itself, under the name callers reach it by. */
    @JvmStatic
    val instance: SnackbarManager get() = this

    @Synchronized
    fun sendSnackbar(data: SnackbarData2) {
        messages.tryEmit(data)
    }

    /**
     * No replay, one spare slot, oldest dropped: a message sent while nothing collects is lost. If
     * three arrive while one is showing, only the third waits to be shown next.
     */
    private val messages = MutableSharedFlow<SnackbarData2>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val messageFlow = messages.asSharedFlow()

    /**
     * SnackbarCollector overwrites both with each shown message's style, and showMessage reads
     * paddingValues back.
     */
    var paddingValues = PaddingValues(8.dp)
    var color = SnackbarStyle.LIGHT

    // Never returns: the shared flow does not complete.
    internal suspend fun collectSnackbars(context: Context, snackbarState: SnackbarHostState) {
        messageFlow.collect(SnackbarCollector(snackbarState, context))
    }

    /**
     * Goes through showMessageWithAction, so it shows in the light style with no action.
     */
    fun showErrorRes(errorText: Int) {
        showMessageWithAction(StringResource(errorText), null)
    }

    fun showMessageRes(@StringRes message: Int) = showMessage(StringResource(message))

    fun showDarkMessageRes(@StringRes message: Int) = sendSnackbar(
        SnackbarData2(
            text = StringResource(message),
            color = SnackbarStyle.DARK
        )
    )

    fun showMessageText(message: String?) {
        message?.let {
            showMessageWithAction(StringResource(message), null)
        }
    }

    fun showErrorMessage(message: String?) {
        message?.let {
            val text = StringResource(message)
            showMessage(text)
        }
    }

    /**
     * With no argument, shows the generic error-with-retry string.
     */
    fun showMessage(message: StringResource = StringResource(R.string.generic_error_with_retry)) {
        messages.tryEmit(
            SnackbarData2(
                text = message,
                color = SnackbarStyle.DARK,
                paddingValues = paddingValues
            )
        )
    }

    fun showMessageWithAction(
        message: StringResource,
        action: Action?
    ) {
        messages.tryEmit(
            SnackbarData2(
                text = message,
                color = SnackbarStyle.LIGHT,
                action = action
            )
        )
    }
}
