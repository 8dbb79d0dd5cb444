/*
 * Draws the cart as a flat 72dp floating action button whose content comes from CartButtonContent,
 * with a pulse collector started beside it for vibration feedback. vibrateDevice plays a single
 * 200 ms vibration and picks the system vibrator service to suit the running Android version.
 */
package com.telneto.bread.common.views.cartButton

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.withTestTag
import kotlinx.coroutines.launch

@Composable
fun CartButton(viewState: CartButtonStateHolder.ViewState, onClick: () -> Unit) {
    val context = LocalContext.current

    // Each item added pulses the state's channel, and the device vibrates once for it.
    CartButtonPulseCollector(viewState, context)

    // The icon inside carries the button's description (the number of items).
    val modifier = Modifier.size(72.dp).withTestTag("cart_button")

    // All four elevations are zero: default, pressed, hovered and focused. This keeps the button
    // flat in every interaction state.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
    ) {
        CartButtonContent(viewState, context, viewState).invoke(currentComposer, 0)
    }
}

fun vibrateDevice(context: Context) {
    // From API 31 (S) the vibrator comes from VibratorManager's default. Older releases fall back
    // to the deprecated VIBRATOR_SERVICE, which is why that branch suppresses the deprecation
    // warning.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Devices without a vibrator do nothing. Otherwise the pulse lasts 200 ms at amplitude 123 of
    // the 1–255 range where amplitude can be set, or at the device default where it can't.
    if (vibrator.hasVibrator()) {
        if (vibrator.hasAmplitudeControl()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, 123))
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
