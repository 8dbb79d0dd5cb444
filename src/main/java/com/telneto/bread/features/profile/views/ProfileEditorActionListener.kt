/*
 * Reacts to the keyboard's Enter key or Done action in the fragment's inputs. Focus moves to
 * dummyEditText, then the email is validated in mode 0 and the phone in any other mode.
 */
package com.telneto.bread.features.profile.views

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ProfileEditorActionListener(
    val owner: MyInformationEditFragment,
    val mode: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        when (mode) {
            0 -> {
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    owner.dummyEditText?.requestFocus()
                    owner.validateEmail()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }
            else -> {
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    owner.dummyEditText?.requestFocus()
                    owner.validatePhone()
                }
                return false
            }
        }
    }
}
