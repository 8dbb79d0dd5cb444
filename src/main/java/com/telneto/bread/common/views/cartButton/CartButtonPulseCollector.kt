/*
 * Vibrates the device for each value on the view state's animation channel; a key change or
 * leaving composition ends consumeEach, which also cancels that channel.
 */
package com.telneto.bread.common.views.cartButton

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder.ViewState
import kotlinx.coroutines.channels.consumeEach

@Composable
internal fun CartButtonPulseCollector(viewState: ViewState, context: Context) {
    LaunchedEffect(viewState) {
        viewState.animationChannel.consumeEach {
            vibrateDevice(context)
        }
    }
}
