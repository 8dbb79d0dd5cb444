/*
 * Carries out view-model messages for MyInformationEditFragment. The mode is fixed at construction
 * and chooses what the single invoke argument drives. The smaller modes launch the two-factor or
 * sign-in activity through the fragment's signInLauncher, toggle the progress spinner, show the
 * month-day date picker, or show the delete-phone confirmation. The remaining mode is the save
 * action. When the model is enabled it validates input for the current flow type, then updates the
 * user, starts phone verification or a phone update on the IO dispatcher, or launches sign-in.
 * When the model is disabled it only reports name and phone errors. The argument is cast to
 * whatever type each mode expects.
 */
package com.telneto.bread.features.profile.views

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.profile.viewmodels.PhoneNumberUpdater
import com.telneto.bread.features.profile.viewmodels.SendPhoneVerificationLambda
import app.webview.compat.ActivityCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.TwoFactorAuthRoutes
import analytics2.AnalyticsTracker
import com.telneto.bread.common.utils.AlphaValidator

/**
 * Handles messages from the ViewModel to perform various updates of the
 * view.
 */
class ProfileActionHandler(
    val owner: MyInformationEditFragment,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Phone. The two-factor activity opens directly on its
                // phone-verification route with that phone pre-filled.
                val phone = p1 as Phone
                val context = owner.context
                // A fragment with no context drops the request without any message.
                if (context != null) {
                    val intent = Intent(context, TwoFactorAuthActivity::class.java)
                    intent.putExtra("providedPhone", phone)
                    intent.putExtra("initialRoute", TwoFactorAuthRoutes.verifyPhone.route)
                    owner.signInLauncher.launch(intent)
                }
            }
            1 -> {
                // Mode 1 expects a Pair of token and phone number. Both are passed as nullable
                // strings to the sign-in screen in reauthentication mode.
                val (token1, phone) = p1 as Pair<*, *>
                val context = owner.context
                if (context != null) {
                    val intent = Intent(context, SignInActivityK::class.java)
                    .putExtra("FROM_REAUTH", true)
                    .putExtra("EXTRA_TOKEN", token1 as String?)
                    .putExtra("EXTRA_PHONE_NUMBER", phone as String?)
                    owner.signInLauncher.launch(intent)
                }
            }
            // Mode 2 expects a Boolean. The spinner receives null as its callback when the hosting
            // activity is not an ActivityCallback.
            2 -> owner.progressSpinner.setVisibility(owner.activity as? ActivityCallback, p1 as Boolean)
            3 -> {
                val dialog: DatePickerMonthDayFragment = owner.datePickerMonthDayFragment
                // Showing a DialogFragment that is already added throws, so a repeated request
                // while the picker is open is ignored.
                if (!dialog.isAdded) {
                    dialog.show(owner.childFragmentManager, "DatePickerMonthDayFragment")
                }
            }
            4 -> {
                val dialog: ConfirmationDialog = owner.deletePhoneDialog

                // prepare string
                val stringRes =
                    if (owner.viewModel.model.flowType == MyInformationFlowType.UPDATE_PHONE ||
                        owner.viewModel.model.flowType == MyInformationFlowType.PHONE
                    ) {
                        owner.getString(R.string.phone_number_entry)
                    } else {
                        ""
                    }
                val message = owner.getString(R.string.by_tapping_remove).format(stringRes)

                dialog.showMessage(true, owner.getString(R.string.are_you_sure_remove), message, owner.getString(R.string.remove), owner.getString(R.string.cancel))
            }
            else -> {
                // Only the disabled branch further down assigns this.
                var errorMessage: String? = null
                if (owner.viewModel.model.enabled) {
                    if (owner.viewModel.model.flowType === MyInformationFlowType.EMAIL) {
                        if (owner.validateEmail()) {
                            // The email is set on the object that getCurrentUser returns, and that
                            // same object is passed to updateUser.
                            with(owner.viewModel.telnetoAccountManager.getCurrentUser()) {
                                emailAddress =
                                    owner.primaryInput?.text.toString()
                                owner.updateUser(this)
                            }
                        } else {
                            // An invalid email is not saved; focus moves to dummyEditText instead.
                            owner.dummyEditText?.requestFocus()
                        }
                    } else if (owner.viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE ||
                        owner.viewModel.model.flowType === MyInformationFlowType.PHONE
                    ) {
                        val validPhoneNumber = owner.validatePhone()
                        if (validPhoneNumber != null) {
                            // The stored number is normalized from the raw secondary input, not
                            // taken from validatePhone's return value.
                            owner.draftPhone.phoneNumber =
                                owner.viewModel.appConfig.normalizePhoneNumber(owner.secondaryInput?.text.toString())
                            // isDefault is false only when editing a phone that is not the
                            // default. A new number, or an edit of the default one, is marked
                            // default.
                            owner.draftPhone.isDefault =
                                if (owner.currentPhone != null && !owner.currentPhone!!.isDefault) false else true
                            // A non-null currentPhone means an existing number is being edited,
                            // while null means a new number is being added.
                            if (null != owner.currentPhone) {
                                AnalyticsTracker.trackAction(owner.eventTracker.analytics, "Confirm Phone Number CTA")
                                // Phone equality decides whether anything changed. An unchanged
                                // draft only navigates back and sends no request.
                                if (owner.draftPhone != owner.currentPhone) {
                                    // The draft takes the existing phone's id, and its SMS
                                    // preferences are cleared before it is sent.
                                    owner.draftPhone.id = owner.currentPhone?.id
                                    owner.draftPhone.smsPreferences = null
                                    // Passwordless accounts verify the new number in the
                                    // background. Other accounts go through launchSignIn instead.
                                    if (owner.viewModel.userDetails.isPasswordless == true) {
                                        val viewModel = owner.viewModel
                                        val phone = owner.draftPhone
                                        // viewModel and the phone are captured in locals before
                                        // the launch, so the coroutine on Dispatchers.IO does not
                                        // read the fragment's fields later.
                                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                                            SendPhoneVerificationLambda(viewModel, phone, true, false)()
                                        }
                                    } else {
                                        owner.launchSignIn()
                                    }
                                } else {
                                    val activity: ComponentActivity? = owner.activity
                                    if (activity != null) {
                                        activity.onBackPressedDispatcher.onBackPressed()
                                    }
                                }
                            } else {
                                val phones = owner.viewModel.userDetails.phones
                                // Adding a number when the user already has phones updates it
                                // directly in the background. With a null or empty list,
                                // launchSignIn runs instead.
                                if (phones != null && phones.isNotEmpty()) {
                                    val viewModel = owner.viewModel
                                    val phoneNumber = owner.draftPhone.asPhoneNumber()
                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                        PhoneNumberUpdater(viewModel, phoneNumber).run()
                                    }
                                } else {
                                    owner.launchSignIn()
                                }
                            }
                        }
                    } else if (owner.viewModel.model.flowType === MyInformationFlowType.NAME) {
                        // A signed-out account manager gives an empty user.
                        val user = owner.viewModel.telnetoAccountManager.getCurrentUser()
                        val inputFirstName =
                            owner.primaryInput?.text.toString()
                        val inputLastName =
                            owner.secondaryInput?.text.toString()
                        // The four conditions cover every combination of the two checks, so
                        // exactly one branch runs. The user is updated only when both names are
                        // alphabetic.
                        when {
                            AlphaValidator.isAlphabetic(inputFirstName) && AlphaValidator.isAlphabetic(
                                inputLastName,
                            ) -> {
                                with(user) {
                                    firstName =
                                        inputFirstName
                                    lastName =
                                        inputLastName
                                    owner.updateUser(this)
                                }
                            }
                            !AlphaValidator.isAlphabetic(inputFirstName) && AlphaValidator.isAlphabetic(
                                inputLastName,
                            ) -> {
                                owner.primaryLayout?.error = owner.getString(R.string.first_name_invalid)
                                owner.showErrorSnackbar(R.string.first_name_invalid)
                            }
                            !AlphaValidator.isAlphabetic(inputLastName) && AlphaValidator.isAlphabetic(
                                inputFirstName,
                            ) -> {
                                owner.secondaryLayout?.error = owner.getString(R.string.last_name_invalid)
                                owner.showErrorSnackbar(R.string.last_name_invalid)
                            }
                            !AlphaValidator.isAlphabetic(inputFirstName) && !AlphaValidator.isAlphabetic(
                                inputLastName,
                            ) -> {
                                owner.primaryLayout?.error = owner.getString(R.string.first_name_invalid)
                                owner.secondaryLayout?.error = owner.getString(R.string.last_name_invalid)
                                owner.showErrorSnackbar(R.string.invalid_information_characters)
                            }
                        }
                        // The keyboard is hidden after every name attempt, whether it was valid or
                        // not.
                        owner.viewModel.keyboardHelper.hideKeyboard(owner.view)
                    } else if (owner.viewModel.model.flowType === MyInformationFlowType.BIRTHDAY) {
                        // The event is logged before the birthday update is requested.
                        owner.telnetoRepository.logEvent("bday_added")
                        owner.viewModel.telnetoAccountManager.updateBirthday(
                            BirthDate(
                                birthMonth = (owner.viewModel.model.birthDate?.birthMonth?.toIntOrNull() ?: 0).let {
                                    return@let if (it < 10) {
                                        "0$it"
                                    } else {
                                        it.toString()
                                    }
                                },
                                birthDay = (owner.viewModel.model.birthDate?.birthDay?.toIntOrNull() ?: 0).let {
                                    return@let if (it < 10) {
                                        "0$it"
                                    } else {
                                        it.toString()
                                    }
                                },
                            ),
                        )
                    }
                } else if (owner.viewModel.model.flowType === MyInformationFlowType.NAME) {
                    val inputFirstName = owner.primaryInput?.text.toString()
                    val inputLastName = owner.secondaryInput?.text.toString()
                    // First name is checked first, so when both names are blank only the
                    // first-name message is shown.
                    if (owner.viewModel.stringUtils.isBlank(inputFirstName)) {
                        errorMessage = owner.getString(R.string.first_name_invalid)
                    } else if (owner.viewModel.stringUtils.isBlank(inputLastName)) {
                        errorMessage = owner.getString(R.string.last_name_invalid)
                    }
                    if (errorMessage != null) {
                        owner.showSnackbar(errorMessage)
                    }
                } else if (owner.viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE) {
                    // In the disabled state only UPDATE_PHONE is checked, and the raw secondary
                    // input is tested without being normalized.
                    if (!owner.viewModel.appConfig.isValidPhoneNumber(owner.secondaryInput?.text.toString())
                    ) {
                        errorMessage = owner.getString(R.string.invalid_phone_number_text)
                    }
                    if (errorMessage != null) {
                        owner.showSnackbar(errorMessage)
                    }
                }
            }
        }
    }
}
