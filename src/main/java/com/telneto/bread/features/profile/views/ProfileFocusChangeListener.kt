/*
 * Reacts to focus changes on MyInformationEditFragment's inputs, with the mode fixed at
 * construction. Mode 0 only hides the keyboard. Mode 1 serves the paired name inputs: it hides the
 * keyboard, toggles a gradient overlay, moves the cursor, and flags an empty field when it loses
 * focus. Mode 2 dismisses the snackbar on focus. Any other mode manages the email input's cursor
 * and validates the email when it loses focus.
 */
package com.telneto.bread.features.profile.views

import android.text.Selection
import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoTextEntry

/**
 * Listener for changes in input focus.  Handles cursor positioning
 * for our double text input views and dynamically updates based on entry
 */
class ProfileFocusChangeListener(
    val owner: MyInformationEditFragment,
    val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean,
    ) {
        when (mode) {
            0 -> owner.viewModel.keyboardHelper.hideKeyboard(owner.view)
            1 -> {
                owner.viewModel.keyboardHelper.hideKeyboard(owner.view)
                // Mode 1 must be attached only to PBEditText views. Identity with primaryInput
                // decides whether the first-name or last-name entry and error apply.
                val editText = view as PBEditText
                val isFirstName = editText === owner.primaryInput
                val parentView =
                    owner.view?.findViewById<TelnetoTextEntry?>(if (isFirstName) R.id.primaryTextEntry else R.id.secondaryTextEntry)

                // The view's current focus is read directly instead of using the hasFocus
                // argument.
                if (!editText.hasFocus()) {
                    if (parentView != null) {
                        val gradientView =
                            parentView.findViewById<View?>(R.id.gradient_view)
                        gradientView?.visibility = View.VISIBLE
                    }
                    // On losing focus the cursor jumps to the start, and an empty field gets a
                    // required-name error on its own layout.
                    Selection.setSelection(editText.text, 0)
                    if (editText.length() == 0) {
                        if (isFirstName) {
                            owner.primaryLayout?.error =
                                owner.getString(R.string.first_name_required_error_message)
                        } else {
                            owner.secondaryLayout?.error =
                                owner.getString(R.string.last_name_required_error_message)
                        }
                    }
                } else if (editText.hasFocus()) {
                    if (parentView != null) {
                        val gradientView =
                            parentView.findViewById<View?>(R.id.gradient_view)
                        gradientView?.visibility = View.GONE
                    }
                    // On gaining focus the cursor moves to the end of the text, and any snackbar
                    // is dismissed.
                    Selection.setSelection(editText.text, editText.length())
                    owner.viewModel.snackbarHelper.dismiss()
                }
            }
            2 -> {
                // This mode and the email mode require a non-null view; the !! throws otherwise.
                if (view!!.hasFocus()) {
                    owner.viewModel.snackbarHelper.dismiss()
                }
            }
            else -> {
                if (!view!!.isFocused) {
                    // When focus is lost, the email cursor is reset to the start before
                    // validateEmail runs. When focus is gained, the cursor moves to the end.
                    owner.primaryInput?.let { input -> Selection.setSelection(input.text, 0) }
                    owner.validateEmail()
                } else {
                    // hide snackbar if it's still there
                    owner.viewModel.snackbarHelper.dismiss()
                    owner.primaryInput?.let { input ->
                        Selection.setSelection(input.text, input.length())
                    }
                }
            }
        }
    }
}
