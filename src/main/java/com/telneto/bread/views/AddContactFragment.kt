package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R

/**
 * The checkout sheet's contact details form: first and last name, phone and e-mail, filled from
 * the extras the sheet sends; saving hands them back to the sheet as the activity's result.
 */
class AddContactFragment : BaseOmniFragment() {

    /** The guest's contact details as the form shows them. */
    class Contact(var firstName: String?, var lastName: String?, var phone: String?, var email: String?)

    /** Holds the contact the form was opened with. */
    class Presenter(@JvmField val contact: Contact)

    lateinit var presenter: Presenter
    lateinit var progressView: View
    lateinit var firstNameText: EditText
    lateinit var lastNameText: EditText
    lateinit var phoneText: EditText
    lateinit var emailText: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        presenter = Presenter(
            Contact(
                args?.getString("EXTRA_FIRST_NAME"),
                args?.getString("EXTRA_LAST_NAME"),
                args?.getString("EXTRA_PHONE_NUMBER"),
                args?.getString("EXTRA_EMAIL")
            )
        )
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        progressView = ProgressBar(context).apply { visibility = View.GONE }
        firstNameText = field(R.string.first_name, presenter.contact.firstName, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        lastNameText = field(R.string.last_name, presenter.contact.lastName, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        phoneText = field(R.string.phone_number, presenter.contact.phone, InputType.TYPE_CLASS_PHONE)
        emailText = field(R.string.email_address, presenter.contact.email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val save = Button(context)
        save.setText(R.string.save)
        save.setOnClickListener { saveContact() }
        for (view in listOf(progressView, firstNameText, lastNameText, phoneText, emailText, save)) {
            layout.addView(view)
        }
        return layout
    }

    private fun field(hint: Int, value: String?, inputType: Int): EditText {
        val text = EditText(requireContext())
        text.setHint(hint)
        text.inputType = InputType.TYPE_CLASS_TEXT or inputType
        text.setText(value)
        return text
    }

    /** Sends what was typed back to the checkout sheet, which saves it on its model. */
    private fun saveContact() {
        val activity = activity ?: return
        val result = Intent()
            .putExtra("EXTRA_FIRST_NAME", firstNameText.text.toString())
            .putExtra("EXTRA_LAST_NAME", lastNameText.text.toString())
            .putExtra("EXTRA_PHONE_NUMBER", phoneText.text.toString())
            .putExtra("EXTRA_EMAIL", emailText.text.toString())
            .putExtra("EXTRA_EXTENSION", arguments?.getString("EXTRA_EXTENSION"))
        // The contact result code today's checkout and payment screens read (CheckoutActivityResultRef, ActivityResultReference).
        activity.setResult(2341223, result)
        activity.finish()
    }
}
