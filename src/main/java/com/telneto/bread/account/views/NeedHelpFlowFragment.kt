package com.telneto.bread.account.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.location.SnackbarStyle
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.NeedHelpFlowType
import com.telneto.bread.common.models.PasswordResetRequest
import com.telneto.bread.common.models.PasswordResetResponse
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.network.fetchtasks.RequestPasswordResetTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

/**
 * One flow of [NeedHelpActivity]: the e-mail address, phone number or card number the user knows
 * ([startFlowType]), sent to the back end's account lookup, which mails a password-reset link.
 */
class NeedHelpFlowFragment : BaseAccountFragment() {
    @JvmField
    var startFlowType: NeedHelpFlowType? = null

    @JvmField
    var userEmail: String? = null

    lateinit var inputField: EditText
    lateinit var submitButton: Button
    lateinit var keyboardHelper: KeyboardHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        keyboardHelper = KeyboardHelper(context)
        inputField = EditText(context).apply {
            hint = getString(
                when (startFlowType) {
                    NeedHelpFlowType.PHONE -> R.string.phone_number
                    NeedHelpFlowType.LOYALTY -> R.string.need_help_card_hint
                    else -> R.string.email_address
                }
            )
            setText(userEmail)
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { _, _, _ ->
                keyboardHelper.hideKeyboard(view)
                submitButton.performClick()
                false
            }
        }
        submitButton = Button(context).apply {
            text = getString(R.string.submit)
            setOnClickListener { submit() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(inputField)
            addView(submitButton)
        }
    }

    private fun submit() {
        RequestPasswordResetTask(PasswordResetRequest(inputField.text.toString().trim())).apply {
            setCallback(object : RetrofitTaskCallback<PasswordResetResponse> {
                override fun onSuccess(result: PasswordResetResponse?) {
                    SnackbarHelper.showResourceFor(eventTracker, view, resources, R.string.need_help_reset_sent, SnackbarStyle.DARK)
                }

                override fun onException(e: TelnetoException) {
                    SnackbarHelper.showResourceFor(eventTracker, view, resources, e.displayStringId, SnackbarStyle.DARK)
                }
            })
            call()
        }
    }
}
