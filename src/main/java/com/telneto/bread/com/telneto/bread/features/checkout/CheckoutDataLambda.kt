package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.orderui.ComposeUtils

/**
 * Restart lambda that recomposes [WarningMessage] with the captured arguments.
 */
class WarningMessageLambda(
    private val data: CheckoutAmount,
    private val startPadding: Float,
    private val endPadding: Float,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Always sets bit 1 in the captured changed value; the incoming changedFlags is ignored.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The paddings are handed on in the order the compiled call passes them.
        WarningMessage(data, Dp(startPadding), Dp(endPadding))
    }
}
