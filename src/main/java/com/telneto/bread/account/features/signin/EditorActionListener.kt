/*
 * Routes a text field's editor action to one of five screens, picked by the integer given at
 * construction: 0 sign-in, 1 need-help flow, 2 re-auth, 3 sign-up, anything else a type-ahead
 * manager. The target is cast to that screen's type on every call, so pairing a code with the
 * wrong target throws ClassCastException at the first key action. Returning true consumes the
 * action, while false lets the text view run its default handling.
 */
package com.telneto.bread.account.features.signin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.click.AddressFormCallback
import com.telneto.bread.account.views.NeedHelpFlowFragment
import com.telneto.bread.account.views.ReauthFragment
import com.telneto.bread.account.views.SignUpFragment
import com.telneto.bread.common.extensions.isNumeric
import com.telneto.bread.common.utils.TypeAheadManager

class EditorActionListener(private val target: Any, private val action: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (action) {
            0 -> {
                val owner = target as SignInFragment
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE|| actionId == KeyEvent.KEYCODE_ENTER) {
                    // A hardware key gives both a down and an up event, and a soft keyboard may
                    // give none, so acting only on null or down runs sign-in once per press while
                    // both events are still consumed.
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                        owner.attemptSignIn()
                    }
                    return true
                }
                return false
            }
            1 -> {
                val owner = target as NeedHelpFlowFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Submission below runs for every action id, not only Done, and false is
                    // returned so the default handling still follows.
                    owner.inputField.setSelection(0)
                }
                owner.keyboardHelper.hideKeyboard(owner.view)
                owner.submitButton.performClick()
                return false
            }
            2 -> {
                val owner = target as ReauthFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Uses the stored email with the password as currently typed.
                    owner.session.signIn(owner.email, owner.passwordField.text.toString(), false, false)
                    return true
                }
                return false
            }
            3 -> {
                val owner = target as SignUpFragment
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // When zipCodeInput is null no focus moves, yet the action is still reported
                    // as handled.
                    owner.zipCodeInput?.requestFocus()
                    return true
                }
                return false
            }
            else -> {
                val owner = target as TypeAheadManager
                // Flag that becomes 1 only when a Done or null action is actually processed.
                var textInt = 0
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                        owner.clearSuggestions()
                        val text = owner.editText.text
                        val trimmedText = text?.toString()?.trim()
                        val length = trimmedText?.length ?: 0
                        val listener = owner.listener
                        // The trimmed text must pass isNumeric and be exactly six characters, so "
                        // 123456 " passes, while "12345" (length 5) reaches showError; the
                        // listener must be an AddressFormCallback or the cast throws.
                        if (trimmedText == null || !trimmedText.isNumeric() || length != 6) {
                            (listener as AddressFormCallback).showError(trimmedText)
                        }
                        textInt = 1
                    }
                }
                return textInt != 0
            }
        }
    }
}
