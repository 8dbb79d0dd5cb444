/*
 * Handles clicks in MyInformationEditFragment, with a mode chosen at construction picking the
 * action. Mode 0 is the leave path: for the current flow type it compares what was typed with the
 * saved model, and if anything differs it shows the leave-confirmation snackbar through
 * snackbarHelper2 and stops; otherwise it presses back. Modes 1 and 2 hand off to the view model's
 * snackbarHelper. Mode 3 presses back and dismisses that snackbar. Any other mode saves the
 * current phone number and closes the phone spinner. These actions run from onSingleClick,
 * inherited from SingleClickListener.
 */
package com.telneto.bread.features.profile.views

import android.view.View
import app.click.SingleClickListener
import com.telneto.bread.R
import com.telneto.bread.common.models.MyInformationFlowType

/**
 * ClickListener class for saving and cancellation (back press callback) clicks
 */
class ProfileClickListener2(private val owner: MyInformationEditFragment, private val mode: Int) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        when (mode) {
            0 -> {
                // Focus moves to dummyEditText before any comparison, which takes it off the real
                // inputs.
                owner.dummyEditText?.requestFocus()
                when (owner.getViewModel().model.flowType) {
                    MyInformationFlowType.PASSWORD -> {
                        // Any non-null password counts as a pending change. Mode 0 of
                        // ProfileFieldWatcher writes "${primaryInput?.text}" here, which is never
                        // null, so after any edit this prompts even if the field was cleared.
                        if (owner.getViewModel().model.password != null) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        }
                    }
                    MyInformationFlowType.BIRTHDAY -> {
                        // In the BIRTHDAY flow, a non-null pendingAddress is what marks unsaved
                        // changes.
                        if (owner.getViewModel().model.pendingAddress != null) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        }
                    }
                    MyInformationFlowType.EMAIL -> {
                        // If text is null, text.toString() gives the string "null", so a missing
                        // input still compares unequal to a real original email.
                        if (owner.getViewModel().model.originalEmail !=
                            owner.primaryInput?.text.toString()
                        ) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        }
                    }
                    MyInformationFlowType.NAME -> {
                        // First name is checked before last name. Either one differing shows the
                        // same prompt; when both match, the code falls through to back.
                        if (owner.getViewModel().model.originalFirstName !=
                            owner.primaryInput?.text.toString()
                        ) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        } else if (owner.getViewModel().model.originalLastName !=
                            owner.secondaryInput?.text.toString()
                        ) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        }
                    }
                    MyInformationFlowType.PHONE -> {
                        // The two phones are compared with equals, so the result depends on how
                        // their type defines equality. ProfileFieldWatcher keeps draftPhone in
                        // step with the input on every edit.
                        if (owner.draftPhone != owner.currentPhone) {
                            owner.snackbarHelper2.value.showMessage(
                                true,
                                owner.getString(R.string.leave_confirm_headline),
                                null,
                                owner.getString(R.string.leave_confirm_button_text),
                                owner.getString(R.string.leave_confirm_text_link)
                            )
                            return
                        }
                    }
                    else -> {
                    }
                }
                // Reached only when no change was found, or for flow types not listed above.
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1, 2 -> owner.getViewModel().snackbarHelper.handle()
            3 -> {
                // Back is pressed first, and then the snackbar shown by snackbarHelper2 is
                // dismissed.
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
                owner.snackbarHelper2.value.dismiss()
            }
            else -> {
                // Saving needs both a current phone and an id on it. Otherwise a generic retry
                // error is shown, and the spinner is dismissed in either case.
                if (owner.currentPhone != null && owner.currentPhone!!.id != null) {
                    owner.getViewModel().savePhoneNumber(owner.currentPhone!!)
                } else {
                    owner.showErrorSnackbar(R.string.generic_error_with_retry)
                }
                owner.phoneSpinnerHelper.value.dismiss()
            }
        }
    }
}
