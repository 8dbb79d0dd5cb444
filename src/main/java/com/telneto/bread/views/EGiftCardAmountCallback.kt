/*
 * Single-argument callback whose kind chooses what in an EGiftCardAmountView the value updates:
 * the custom amount text, its error message, or the apply button's enabled state.
 */
package com.telneto.bread.views

import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource

/**
 * Shared callback of [EGiftCardAmountView]; [kind] selects which update runs.
 */
class EGiftCardAmountCallback(
    private val view: EGiftCardAmountView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val amount = value as String
                view.customAmountEntry?.setText(amount)
                // Puts the cursor after the text just set.
                view.customAmountEntry?.setSelection(amount.length)
            }
            1 -> {
                val error = value as StringResource?
                view.customAmountInputLayout?.isErrorEnabled = error != null
                // A null error turns the error slot off; otherwise the message is resolved with
                // k_2.R and the view's context.
                if (error != null) {
                    view.customAmountInputLayout?.error = k_2.R(error, view.context)
                }
            }
            else -> {
                val enabled = value as Boolean?
                view.applyButton?.setEnabledState(enabled!!)
            }
        }
    }
}
