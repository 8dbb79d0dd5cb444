/*
 * Builds the recipient and sender form for an e-gift card: six single-line entries and a personal
 * message box. Setup is called once with the host activity and view model. It gives each field a
 * label, an error style, two listeners from the view model and the model's stored value. It then
 * subscribes one live-data stream per field, so that stream's errors appear under that field. The
 * recipient email error is also announced to accessibility services, the confirm-email field falls
 * back to a default message, and the message box is capped at 500 characters.
 */
package com.telneto.bread.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.views.TelnetoTextEntry
import com.telneto.bread.common.views.TextEntryBox
import app.di2.DaggerAppComponent
import app.giftcard.GiftCardViewModel
import javax.inject.Inject

class EGiftCardDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled from the app component in init rather than by an injector.
     */
    @Inject
    lateinit var accessibilityUtils: AccessibilityAnnouncer
    /**
     * Checked when an email error arrives, to decide whether to announce it.
     */
    private val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * Used both as the counter limit and as an input filter, so the box shows and enforces the
     * same 500-character cap.
     */
    private val maxMessageLength = 500

    init {
        inflate(context, R.layout.layout_e_gift_card_details, this)
        accessibilityUtils = (TelnetoApp.getAppComponent() as DaggerAppComponent).accessibilityUtils()
    }

    fun setup(activity: EGiftCardPersonalizeActivity, viewModel: GiftCardViewModel) {

        val recipientFirstName = findViewById<TelnetoTextEntry>(R.id.recipientFirstName)
        val recipientLastName = findViewById<TelnetoTextEntry>(R.id.recipientLastName)
        val recipientEmail = findViewById<TelnetoTextEntry>(R.id.recipientEmail)
        val recipientConfirmEmail = findViewById<TelnetoTextEntry>(R.id.recipientConfirmEmail)
        val senderFirstName = findViewById<TelnetoTextEntry>(R.id.senderFirstName)
        val senderLastName = findViewById<TelnetoTextEntry>(R.id.senderLastName)
        val senderMessage = findViewById<TextEntryBox>(R.id.senderMessage)

        // The stored model value is passed in, so a returning user sees earlier input. The name
        // fields also get viewModel.maxLength; the two email fields are set up without it.
        recipientFirstName?.setup(
            R.string.recipient_first_name,
            R.style.ErrorTextAsError,
            viewModel.monthChangeListener,
            viewModel.dayChangeListener,
            viewModel.eGiftCardModel.recipient.firstName,
            viewModel.maxLength
        )

        // Values published on selectedAmountText appear as the recipient first name error, and
        // null clears it.
        viewModel.selectedAmountText.observe(activity) { recipientFirstName?.textInputLayout?.error = it }

        // Read once and shared by the remaining name fields.
        val maxLength = viewModel.maxLength

        recipientLastName?.setup(
            R.string.recipient_last_name,
            R.style.ErrorTextAsError,
            viewModel.recipientChangeListener,
            viewModel.recipientChangeHandler,
            viewModel.eGiftCardModel.recipient.lastName,
            maxLength
        )


        // amountErrorEvent drives the recipient last name error.
        viewModel.amountErrorEvent.observe(activity) {
            recipientLastName?.textInputLayout?.error = it
        }

        recipientEmail?.setup(
            R.string.recipient_email,
            R.style.ErrorTextAsError,
            viewModel.senderChangeListener,
            viewModel.senderChangeHandler,
            viewModel.eGiftCardModel.recipient.emailAddress
        )

        // A null error passes through as null and clears the field error.
        viewModel.emailErrorEvent.observe(activity) { this.handleEmailError(recipientEmail, it?.let { error -> k_2.R(error, context) }) }

        // Prefilled with the stored confirmation, or with the recipient email when none is stored.
        recipientConfirmEmail?.setup(
            R.string.recipient_confirm_email,
            R.style.ErrorTextAsError,
            viewModel.messageChangeListener,
            viewModel.messageChangeHandler,
            viewModel.eGiftCardModel.confirmEmail ?: viewModel.eGiftCardModel.recipient.emailAddress
        )

        viewModel.emailConfirmErrorEvent.observe(activity) {
            // The view's context is passed for the string lookup.
            this.handleEmailConfirmError(
                context,
                recipientConfirmEmail,
                it?.let { error -> k_2.R(error, context) }
            )
        }

        senderFirstName?.setup(
            R.string.sender_first_name,
            R.style.ErrorTextAsError,
            viewModel.deliveryChangeListener,
            viewModel.deliveryChangeHandler,
            viewModel.eGiftCardModel.sender.firstName,
            maxLength
        )

        // Sender first name errors come from phoneErrorEvent, and the sender last name errors
        // below come from dateErrorEvent.
        viewModel.phoneErrorEvent.observe(activity) {
            senderFirstName?.textInputLayout?.error = it
        }

        senderLastName?.setup(
            R.string.sender_last_name,
            R.style.ErrorTextAsError,
            viewModel.timeChangeListener,
            viewModel.timeChangeHandler,
            viewModel.eGiftCardModel.sender.lastName,
            maxLength
        )

        viewModel.dateErrorEvent.observe(activity) {
            senderLastName?.textInputLayout?.error = it
        }

        // The message box is configured piece by piece here: hint, counter, length filter,
        // accessibility description, error style and both listeners.
        senderMessage?.let {
            it.textInputLayout?.hint = context.getString(R.string.personal_message)
            it.textInputLayout?.counterMaxLength = maxMessageLength
            it.editText?.filters = arrayOf(InputFilter.LengthFilter(maxMessageLength))
            it.editText?.contentDescription = context.getString(R.string.personal_message)
            it.textInputLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
            it.editText?.onFocusChangeListener = viewModel.sendTimeListener
            it.editText?.addTextChangedListener(viewModel.sendTimeHandler)
            // The stored message is set after the watcher is attached, so the watcher sees this
            // initial text too, and the length filter trims it to 500 characters.
            it.editText?.setText(viewModel.eGiftCardModel.message)
        }

        // Each string from sendDateEvent becomes the message box error.
        viewModel.sendDateEvent.observe(activity) { this.setLiveMessage(senderMessage, it) }
    }

    /**
     * Sets the error first, then announces it only when it is non-empty and accessibility is
     * enabled, so clearing the error makes no announcement.
     */
    private fun handleEmailError(
        recipientEmail: TelnetoTextEntry?, error: String?
    ) {
        recipientEmail?.textInputLayout?.error = error
        if (!error.isNullOrEmpty() && accessibilityManager.isEnabled) {
            AccessibilityAnnouncer.announce(accessibilityManager, error)
        }
    }


    /**
     * A null error is replaced with the default confirm-email string, so an observed null still
     * leaves that message shown instead of clearing the field.
     */
    private fun handleEmailConfirmError(
        context: Context, confirmEmail: TelnetoTextEntry?, error: String?
    ) {
        confirmEmail?.textInputLayout?.error = error ?: context.getString(R.string.e_gift_cards_email_confirm_error)
    }

    private fun setLiveMessage(senderMessage: TextEntryBox?, message: String) {
        // The message's error under its field; an empty one clears it.
        senderMessage?.textInputLayout?.error = message.ifEmpty { null }
    }
}
