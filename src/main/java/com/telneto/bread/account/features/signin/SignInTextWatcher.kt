/*
 * Reacts to text edits in a way chosen by the kind code given at construction. It casts the target
 * to the type that kind expects, so a mismatched pair throws. Sign-in edits re-enable the button,
 * type-ahead edits fetch or clear suggestions, and support edits swap configured text. Any other
 * kind stores the text as a survey comment.
 */
package com.telneto.bread.account.features.signin

import android.text.Editable
import com.telneto.bread.common.extensions.isNumeric
import com.telneto.bread.common.utils.NoOpTextWatcher
import com.telneto.bread.common.utils.TypeAheadFetch
import com.telneto.bread.common.utils.TypeAheadManager
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.survey.SurveyViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignInTextWatcher(
    private val target: Any,
    private val kind: Int
) : NoOpTextWatcher() {

    companion object {
        const val Kind_SignIn = 0
        const val Kind_TypeAhead = 1
        const val Kind_Support = 2
    }

    override fun afterTextChanged(s: Editable) {
        when(kind) {
            Kind_SignIn -> (target as SignInFragment).updateSignInButtonEnabled(true)
            Kind_TypeAhead -> {
                val manager = target as TypeAheadManager
                // Length ignores whitespace, so "12 34" counts as 4.
                val length = s.toString().replace(Regex("\\s+"), "").length
                // Six characters with numeric field text count as complete, which clears
                // suggestions instead of fetching.
                val isComplete = length == 6 && manager.editText.text.toString().isNumeric()
                // Odd lengths and length 2 neither fetch nor clear, leaving earlier suggestions
                // shown.
                if (length != 0 && !isComplete) {
                    // Fetch suggestions from three characters on, at even lengths only
                    if (length >= 3 && length % 2 == 0) {
                        val text = manager.editText.text.toString()
                        // Each fetch runs in its own global coroutine with the text read now, so
                        // several may be in flight.
                        GlobalScope.launch { TypeAheadFetch(manager, text, manager.isEnabled).run() }
                    }
                } else {
                    manager.clearSuggestions()
                }
            }
            Kind_Support -> {
                val contactUsTextView = target as PBEditText
                // Leaves password- and email-style inputs untouched
                if ((contactUsTextView.inputType and 0xa0) == 0 && !contactUsTextView.text.isNullOrEmpty()) {
                    val input = contactUsTextView.text.toString()
                    var change = false
                    var fixedStr = input
                    // Keys are replaced in turn, so a later key can match text produced by an
                    // earlier value.
                    contactUsTextView.replacements.forEach { replacement ->
                        if (fixedStr.indexOf(replacement.key.toString()) >= 0) {
                            fixedStr = fixedStr.replace(replacement.key.toString(), replacement.value)
                            change = true
                        }
                    }
                    if (change) {
                        contactUsTextView.setText(fixedStr)
                        // Places the cursor after the rewritten text so typing continues at the
                        // end.
                        contactUsTextView.setSelection(fixedStr.length)
                    }
                }
            }
            else -> {
                super.afterTextChanged(s)
                (target as SurveyViewModel).comment = s.toString()
            }
        }
    }
}
