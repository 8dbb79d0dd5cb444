/*
 * Copies each edit of a gift-card form field into the matching eGiftCardModel property, with the
 * field picked by the constructor's tag. It then recomputes canCheckout, so the flag reflects the
 * latest text. The email, confirmation and message fields also refresh their validation on each
 * edit, passing false just as FormFocusListener does when focus leaves.
 */
package app.giftcard

import android.text.Editable
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.NoOpTextWatcher

class FormTextWatcher(
    private val viewModel: GiftCardViewModel,
    private val tag: Int
) : NoOpTextWatcher() {

    override fun afterTextChanged(editable: Editable) {
        when (tag) {
            0 -> {
                // Every branch updates the model before isReadyToCheckout runs, so the check sees
                // the new text.
                viewModel.eGiftCardModel.confirmEmail = editable.toString()
                // Validates Email & Confirm Email fields as the text in either are changed.
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
                viewModel.validateEmail(false)
            }
            1 -> {
                viewModel.eGiftCardModel.recipient.emailAddress = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
                viewModel.validateEmailConfirmation(false)
                // The email check runs only once confirmEmail is non-null, which tag 0 makes it on
                // the first edit of its field.
                viewModel.eGiftCardModel.confirmEmail?.let {
                    viewModel.validateEmail(false)
                }
            }
            2 -> {
                viewModel.eGiftCardModel.recipient.firstName = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
            }
            3 -> {
                viewModel.eGiftCardModel.recipient.lastName = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
            }
            4 -> {
                viewModel.eGiftCardModel.sender.firstName = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
            }
            5 -> {
                viewModel.eGiftCardModel.sender.lastName = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
            }
            else -> {
                viewModel.eGiftCardModel.message = editable.toString()
                viewModel.canCheckout = viewModel.eGiftCardModel.isReadyToCheckout()
                // An empty message gets no required text here, only the invalid one if
                // isMessageValid rejects it; with no view at hand, the string comes from
                // TelnetoApp.getRes().
                viewModel.sendDateEvent.value =
                    if (!viewModel.eGiftCardModel.isMessageValid()) TelnetoApp.getRes()
                        .getString(R.string.invalid_sender_Message) else ""
            }

        }
    }
}
