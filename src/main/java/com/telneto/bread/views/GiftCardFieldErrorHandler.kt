/*
 * Applies a field's validation result to a text entry: a non-null error is shown on its input
 * layout, and a null error clears the message and may add a checkmark. The two public constructors
 * differ only in argument order, which picks variant 0 or 1. Both variants build the error text
 * with k_2.R and the details view's context; variant 0 then removes the edit text's drawables,
 * while variant 1 leaves them and reports the text to accessibility.
 */
package com.telneto.bread.views

import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.views.TelnetoTextEntry

class GiftCardFieldErrorHandler private constructor(
    val variant: Int,
    val textEntry: TelnetoTextEntry?,
    val detailsView: EGiftCardDetailsView
) : (StringResource?) -> Unit {

    constructor(textEntry: TelnetoTextEntry?, detailsView: EGiftCardDetailsView) :
            this(0, textEntry, detailsView)

    // This variant also announces the error through the accessibility service
    constructor(detailsView: EGiftCardDetailsView, textEntry: TelnetoTextEntry?) :
            this(1, textEntry, detailsView)

    override fun invoke(error: StringResource?) {
        if (variant == 0) {
            if (error != null) {
                textEntry?.getTextInputLayout()?.error = k_2.R(error, detailsView.context)
                textEntry?.getEditText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                textEntry?.getTextInputLayout()?.error = ""
                if (textEntry != null) {
                    val editText = textEntry.getEditText()
                    // The checkmark appears only once the field has lost focus; a focused or
                    // missing edit text keeps its current drawables in this variant.
                    if (editText != null && !editText.isFocused) {
                        textEntry.getEditText().setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_white_checkmark,
                            0
                        )
                    }
                }
            }
        } else {
            if (error != null) {
                val errorMessage = k_2.R(error, detailsView.context)
                textEntry?.getTextInputLayout()?.error = errorMessage
                detailsView.accessibilityUtils.announce(
                    detailsView.accessibilityManager,
                    errorMessage
                )
            } else {
                textEntry?.getTextInputLayout()?.error = ""
                textEntry?.getEditText()?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (textEntry == null || textEntry.getEditText()?.isFocused != false) 0 else R.drawable.ic_white_checkmark,
                    0
                )
            }
        }
    }
}
