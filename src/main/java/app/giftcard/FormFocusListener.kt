/*
 * Shows or clears a field's error when the field gains or loses focus, with the constructor's tag
 * choosing the field and the view-model value written. Tags 0, 1, 4 and 5 set a required message
 * when focus leaves an empty field, and null otherwise. Tags 2 and 3 pass the focus state to the
 * email checks, and any other tag handles the message field.
 */
package app.giftcard

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.telneto.bread.R
import com.telneto.bread.common.views.PBEditText

class FormFocusListener(
    private val viewModel: GiftCardViewModel,
    private val tag: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (tag) {
            0 -> {
                // Tags 0, 1, 4 and 5 need a PBEditText; a null or other view makes this cast
                // throw.
                val text = view as PBEditText
                viewModel.selectedAmountText.value =
                    if (text.text.isNullOrEmpty() && !hasFocus) text.context.getString(R.string.name_required_error_message) else null
            }
            1 -> {
                val text = view as PBEditText
                viewModel.amountErrorEvent.value =
                    if (text.text.isNullOrEmpty() && !hasFocus) text.context.getString(R.string.name_required_error_message) else null
            }
            2 -> {
                viewModel.validateEmailConfirmation(hasFocus)
            }
            3 -> {
                viewModel.validateEmail(hasFocus)
            }
            4 -> {
                val text = view as PBEditText
                viewModel.phoneErrorEvent.value =
                    if (text.text.isNullOrEmpty() && !hasFocus) text.context.getString(R.string.first_name_required_error_message) else null
            }
            5 -> {
                val text = view as PBEditText
                viewModel.dateErrorEvent.value =
                    if (text.text.isNullOrEmpty() && !hasFocus) text.context.getString(R.string.last_name_required_error_message) else null
            }
            else -> {
                val text = view as TextInputEditText
                // The empty check comes first, so an empty field shows the required message rather
                // than the invalid one; gaining focus clears the error to an empty string, not
                // null.
                viewModel.sendDateEvent.value = when {
                    !hasFocus && text.text.isNullOrEmpty() -> text.context.getString(
                        R.string.personal_message_required_error
                    )
                    !hasFocus && !viewModel.eGiftCardModel.isMessageValid() -> text.context.getString(R.string.invalid_sender_Message)
                    else -> ""
                }
            }
        }
    }
}
