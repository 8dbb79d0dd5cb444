package callbacks

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import account.PasswordRules
import com.telneto.bread.R
import com.telneto.bread.account.views.SignInFragment
import com.telneto.bread.common.utils.AutofillHelper

/** Long press on a sign-in field asks for autofill (when the fragment has an activity); the press stays unconsumed. */
class InputLongClickListener(private val fragment: SignInFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.activity?.let { AutofillHelper.requestAutofillIfEnabled(v, it) }
        return false
    }
}

/**
 * Username field focus: on focus loss an invalid e-mail shows the field error (a valid one clears
 * it); the gradient hides while the field is focused.
 */
class UserNameFocusListener(private val fragment: SignInFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && fragment.userNameInput?.text == null) {
            return
        }
        if (!hasFocus) {
            if (fragment.isEmailValid()) {
                fragment.userNameLayout?.error = null
            } else {
                fragment.showFieldError(fragment.userNameLayout, R.string.omni_signin_main_email_address_phone_invalid)
            }
        }
        fragment.userNameGradient?.visibility = if (hasFocus) View.GONE else View.VISIBLE
    }
}

/** Password field focus: the hint shows as bold helper text; on focus loss the password is checked for sign-in. */
class PasswordFocusListener(private val fragment: SignInFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.passwordLayout?.helperText = fragment.getString(R.string.omni_signup_main_password_hint)
            fragment.passwordLayout?.setHelperTextTextAppearance(R.style.HelperTextBold)
        } else {
            fragment.validatePasswordField(fragment.passwordInput, fragment.passwordLayout, PasswordRules.SIGN_IN)
        }
    }
}

/** Done or Enter on the password field attempts the sign-in. */
class PasswordEditorActionListener(private val fragment: SignInFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                fragment.attemptSignIn()
            }
            return true
        }
        return false
    }
}
