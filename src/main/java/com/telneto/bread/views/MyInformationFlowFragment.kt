/*
 * Drives one edit screen for a single piece of account information: password, name, email,
 * birthday, or a phone number to add or update. The flow comes from the FLOW_TYPE argument, and
 * onCreateView configures the shared primary and secondary entries, pickers and dialogs for it.
 * Text, focus and click listeners keep field errors current and recompute the save state through
 * updateSaveButton. Saving validates the input and starts a network task whose callback posts a
 * result event on EventBus; the handlers, registered from onResume to onPause, update the stored
 * account and report to the host through OnSuccessfulUpdate. The host must implement that
 * interface and be a MyInformationActivity, and setPhone must run before the view is created for
 * an existing phone to appear.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.models.User
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextEntry
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.fetchtasks.DeletePhoneNumberTask
import com.telneto.bread.network.fetchtasks.SavePhoneNumberTask
import com.telneto.bread.network.fetchtasks.UpdatePhoneFetchTask
import com.telneto.bread.network.fetchtasks.UpdateUserFetchTask
import com.telneto.bread.network.fetchtasks.UpdateUserPasswordTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

import app.ui.passwordvisibility.PasswordVisibilityToggle
import d.a.a.r.i.ClickListener
import app.click.SingleClickListener
import app.location.SnackbarStyle
import com.telneto.bread.common.utils.ConfirmationDialog as ConfirmDialog
import com.telneto.bread.common.utils.PhoneNumberValidator as CredentialIdValidator
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.MaxLengthTextWatcher as LengthLimitWatcher
import com.telneto.bread.common.utils.InputTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import com.telneto.bread.common.utils.NoOpTextWatcher as TextChangedWatcher
import app.account.PasswordValidator as TextValidator
import analytics2.ScreenTrackingOverrides as AnalyticsEvent
import app.messages.UrampErrorMapper as ErrorMessages
import app.events2.FlagState as BirthdayUpdatedEvent
import app.events2.ErrorOrSuccessResult as PasswordUpdatedEvent
import app.events2.BooleanState as PhoneDeletedEvent
import app.events2.SimpleResult as PhoneUpdatedEvent
import app.events2.OptionalErrorResult as UserUpdatedEvent
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.AddUpdateEventListener as ApiErrorEvent
import app.auth2.AuthManager as UserAccountManager
import app.di2.DaggerAppComponent as AppComponent2
import app.main.core.myinfo.BirthdayPickedListener
import app.main.core.myinfo.EmailEditorActionListener
import app.main.core.myinfo.PhoneEditorActionListener
import app.main.core.myinfo.PhoneTypePickedListener
import com.telneto.bread.features.profile.views.screenName
import d.f.a.b.b

import javax.inject.Inject
import java.util.regex.Pattern

/**
 * Holds every flow's views in one set of lateinit fields. Only the fields that a flow's branch of
 * onCreateView assigns may be touched in that flow. For example, typePicker exists only for PHONE
 * and UPDATE_PHONE, and birthdayPicker, birthdayView and birthdayEditText only for BIRTHDAY.
 * Reading another flow's field throws UninitializedPropertyAccessException.
 */
class MyInformationFlowFragment : BaseOmniFragment(), View.OnClickListener {
    @Inject
    lateinit var emailValidator: EmailValidator
    lateinit var appBar: OmniAppBar
    lateinit var backButton: ImageButton
    lateinit var deleteButton: ImageButton
    /**
     * Read by updateSaveButton and by the back button. While it is null, the BIRTHDAY flow cannot
     * save and leaves without a confirmation.
     */
    var birthDate: BirthDate? = null
    /**
     * Both start at 0 and are only turned into strings when the BIRTHDAY save builds a BirthDate.
     */
    var birthMonth = 0
    var birthDay = 0
    /**
     * Target used to pull focus away from the text fields. Requesting focus here fires their
     * focus-lost handlers, and its own listener hides the keyboard.
     */
    lateinit var focusSink: EditText
    lateinit var primaryEntry: TelnetoTextEntry
    lateinit var secondaryEntry: TelnetoTextEntry
    lateinit var primaryEditText: PBEditText
    lateinit var secondaryEditText: PBEditText
    lateinit var hideShowButton: TelnetoButton
    lateinit var removeDialog: ConfirmDialog
    lateinit var leaveConfirmDialog: ConfirmDialog
    lateinit var primaryLayout: TextInputLayout
    lateinit var secondaryLayout: TextInputLayout
    lateinit var birthdayView: RelativeLayout
    lateinit var birthdayEditText: EditText
    lateinit var birthdayPicker: DatePickerMonthDayFragment
    lateinit var typePicker: SingleFieldPicker
    lateinit var defaultCheckView: RelativeLayout
    lateinit var defaultCheckBox: CheckBox
    lateinit var saveButton: TelnetoButton
    /**
     * Read from the arguments in onCreateView. textChangedWatcher, updateSaveButton, the back
     * button and onResume all branch on it, so none of them may run before onCreateView.
     */
    lateinit var flowType: MyInformationFlowType
    lateinit var hostContext: Context
    /**
     * The original fields are snapshots taken when the screen opens. They are compared with the
     * current field text to decide whether saving is allowed and whether leaving needs a
     * confirmation.
     */
    var originalEmail: String? = null
    /**
     * The latest password candidate. validatePassword rewrites it on every check, save rewrites it
     * again, and onUpdatePasswordEvent stores it into the account.
     */
    var typedPassword: String? = null
    var originalPassword: String? = null
    var originalFirstName: String? = null
    var originalLastName: String? = null
    /**
     * Set only through setPhone. Null means a new phone is being added, which changes the title,
     * the type field text, the default checkbox and whether save adds or updates.
     */
    var originalPhone: Phone? = null
    /**
     * The host activity, cast and assigned in onAttach.
     */
    lateinit var updateListener: OnSuccessfulUpdate
    /**
     * Working phone changed by the type picker, the default checkbox and the number watcher. It is
     * compared with originalPhone to decide whether anything changed.
     */
    var editedPhone = Phone()
    lateinit var parentManager: FragmentManager

    /**
     * Each assignment restyles the save button but never disables it, so onClick still receives
     * taps while this is false and uses them to explain what is missing. Assigning before
     * onCreateView has set saveButton throws, because the setter reads saveButton and hostContext.
     */
    var canSave: Boolean = false
        set(canSave) {
            field = canSave
            if (canSave) {
                saveButton.setTextColor(hostContext.getColor(R.color.white))
                saveButton.background = hostContext.getDrawable(R.drawable.button_primary_active)
            } else {
                saveButton.setTextColor(hostContext.getColor(R.color.medium_grey))
                saveButton.background = hostContext.getDrawable(R.drawable.button_primary_inactive)
            }
        }

    @Inject
    lateinit var keyboardHelper: KeyboardHelper
    @Inject
    lateinit var accountManager: UserAccountManager
    @Inject
    lateinit var phoneValidator: CredentialIdValidator
    @Inject
    lateinit var messageHelper: SnackbarHelper
    @Inject
    lateinit var phoneFormatter: StringUtils
    @Inject
    lateinit var passwordValidator: TextValidator
    @Inject
    lateinit var errorMessages: ErrorMessages

    /**
     * Attached to the name, email and password fields. After each edit it adjusts errors for the
     * current flow, then recomputes canSave. For NAME and EMAIL, an error is only ever cleared
     * here, never set, and only when phoneFormatter.findInvalid returns an empty result for the
     * new text.
     */
    val textChangedWatcher = object : TextChangedWatcher() {
        override fun afterTextChanged(s: Editable) {
            when (flowType) {
                MyInformationFlowType.NAME, MyInformationFlowType.EMAIL -> if (phoneFormatter.findInvalid(s.toString()).isEmpty()) {
                    // Both name fields share this watcher, so it tells them apart by comparing the
                    // changed Editable with the primary field's editableText by identity.
                    if (primaryEditText.editableText === s) {
                        primaryLayout.error = ""
                    } else {
                        secondaryLayout.error = ""
                    }
                }
                // validatePassword also rewrites typedPassword, so the value checked on back press
                // and on save follows each keystroke.
                MyInformationFlowType.PASSWORD -> validatePassword(primaryEditText, primaryLayout, R.string.omni_signup_main_password_hint)
                else -> {
                }
            }
            updateSaveButton()
        }
    }

    /* Shared by the first and last name fields: shows the gradient overlay of the owning entry
     * and flags an empty name when focus leaves, hides the overlay while the field is focused.
     */
    val focusChangeListener = View.OnFocusChangeListener { view, _ ->
        keyboardHelper.hideKeyboard(this@MyInformationFlowFragment.view)
        // The cast holds because this listener is only set on primaryEditText and
        // secondaryEditText in the NAME flow.
        val pbView = view as PBEditText
        val isPrimary = pbView === primaryEditText
        val textEntryLayout = if (isPrimary) primaryEntry else secondaryEntry

        if (!view.hasFocus()) {
            textEntryLayout.findViewById<View>(R.id.gradient_view).visibility = View.VISIBLE
            pbView.onFocusLost()
            // Example: clearing the last name and tapping elsewhere shows the last-name-required
            // error under the secondary layout.
            if (pbView.length() == 0) {
                if (isPrimary) {
                    primaryLayout.error = getString(R.string.omni_signup_main_first_name_val_required_text)
                } else {
                    secondaryLayout.error = getString(R.string.omni_signup_main_last_name_val_required_text)
                }
            }
        } else if (view.hasFocus()) {
            textEntryLayout.findViewById<View>(R.id.gradient_view).visibility = View.GONE
            // Puts the caret after the existing text when the field gains focus.
            Selection.setSelection(pbView.text, pbView.length())
            messageHelper.dismiss()
        }
    }

    /**
     * Opens the phone type picker from both the dropdown arrow and the type field. The isAdded
     * check stops a second show while the dialog is still attached, as on a double tap. Once a
     * type has been chosen, the number is validated first, so its error appears alongside the
     * picker.
     */
    val pickerClickListener = object : ClickListener() {
        override fun onClicked(v: View) {
            if (!typePicker.isAdded) {
                editedPhone.phoneType?.let {
                    validatePhone()
                }
                typePicker.show(parentManager, SingleFieldPicker::class.java.simpleName)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = requireContext()
        parentManager = parentFragmentManager
        // Dependencies are taken straight from the app component
        val component = appComponent as AppComponent2
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        handler = MainLoopHandler()
        sharedPreferences = component.sharedPreferences
        snackbarHelper = SnackbarHelper()
        emailValidator = AppComponent2.emailValidator()
        keyboardHelper = component.keyboardHelper()
        accountManager = component.accountManagerProvider.get()
        phoneValidator = AppComponent2.phoneNumberValidator()
        messageHelper = SnackbarHelper()
        phoneFormatter = StringUtils()
        passwordValidator = TextValidator()
        errorMessages = ErrorMessages(hostContext)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // One layout serves every flow. Sections a flow does not use are hidden or left
        // unconfigured below.
        val view = inflater.inflate(R.layout.view_generic_add_edit, container, false)

        (activity as MyInformationActivity?)!!.animateViewEnterRight(view)
        // The keyboard is hidden whenever this field's focus changes, so moving focus here also
        // dismisses the keyboard.
        focusSink = view.findViewById(R.id.dummyEditText)
        focusSink.onFocusChangeListener = View.OnFocusChangeListener { v, _ -> keyboardHelper.hideKeyboard(v) }

        // The arguments must exist and hold a MyInformationFlowType under FLOW_TYPE; otherwise the
        // !! or the cast throws.
        flowType = arguments!!.getSerializable("FLOW_TYPE") as MyInformationFlowType

        appBar = view.findViewById(R.id.appbarMyInformation)
        backButton = appBar.findViewById(R.id.appbar_back_arrow)
        appBar.bottomShadow?.visibility = View.VISIBLE
        backButton.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                // Moving focus to focusSink first runs any pending focus-lost validation before
                // the change checks read the fields.
                focusSink.requestFocus()
                // Only the check matching flowType can be true. If one is, a leave confirmation
                // appears instead of going back. Example: in NAME with originals "Ann" and "Lee"
                // and fields "Anna" and "Lee", nameChanged is true and the dialog shows. In PHONE,
                // having any type picked makes addingPhone true.
                val passwordChanged = flowType == MyInformationFlowType.PASSWORD && originalPassword != typedPassword
                val phoneEdited = flowType == MyInformationFlowType.UPDATE_PHONE && editedPhone != originalPhone
                val addingPhone = flowType == MyInformationFlowType.PHONE && editedPhone.phoneType != null
                var nameChanged = false
                if (flowType == MyInformationFlowType.NAME) {
                    nameChanged = originalFirstName != primaryEditText.text.toString() || originalLastName != secondaryEditText.text.toString()
                }
                val emailChanged = flowType == MyInformationFlowType.EMAIL && originalEmail != primaryEditText.text.toString()
                // A picked date always counts as a change, since the flow keeps no original
                // birthday to compare with.
                val birthdaySelected = flowType == MyInformationFlowType.BIRTHDAY && birthDate != null
                if (passwordChanged || phoneEdited || addingPhone || nameChanged || emailChanged || birthdaySelected) {
                    leaveConfirmDialog.showMessage(true, getString(R.string.leave_confirm_headline),
                            null,
                            getString(R.string.leave_confirm_button_text), getString(R.string.leave_confirm_text_link))
                } else {
                    activity!!.onBackPressed()
                }
            }
        })
        deleteButton = appBar.findViewById(R.id.appbarDelete)
        deleteButton.setOnClickListener(this)
        backButton.visibility = View.VISIBLE

        when (flowType) {
            MyInformationFlowType.PASSWORD -> appBar.setTitleText(getString(R.string.password))
            MyInformationFlowType.NAME -> appBar.setTitleText(getString(R.string.phone_number_label_name))
            MyInformationFlowType.EMAIL -> appBar.setTitleText(getString(R.string.email_capitalized))
            MyInformationFlowType.BIRTHDAY -> appBar.setTitleText(getString(R.string.add_your_birthday))
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                // The title uses the add wording when originalPhone is null, so setPhone has to be
                // called before this runs.
                if (originalPhone == null) {
                    appBar.setTitleText(getString(R.string.add_phone_number_lead_caps))
                } else {
                    appBar.setTitleText(getString(R.string.phone_number_entry))
                }
                val phone = originalPhone
                // The delete button appears only for an existing, non-default phone, and only when
                // the activity's user does not hold exactly one phone.
                if (phone != null && !phone.isDefault
                        && (activity as MyInformationActivity).userDetails.phones.size != 1) {
                    deleteButton.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }

        removeDialog = ConfirmDialog(hostContext)
        // removeDialog is created in every flow but only gets an action in the phone flows, which
        // are also the only flows that can show deleteButton.
        if (flowType == MyInformationFlowType.PHONE || flowType == MyInformationFlowType.UPDATE_PHONE) {
            removeDialog.setActionListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Deleting needs the original phone's id. Without it, a generic retry snackbar
                    // appears and no request is made. The dialog is dismissed in both cases.
                    if (originalPhone != null && originalPhone?.id != null) {
                        val task = DeletePhoneNumberTask(accountManager.session.getBillingId(), originalPhone!!.id)
                        // The callback only posts PhoneDeletedEvent; onDeletePhoneEvent does the
                        // UI work.
                        task.setCallback(object : RetrofitTaskCallback<Void> {
                            override fun onException(e: TelnetoException) {
                                EventBus.getInstance().post(PhoneDeletedEvent(false))
                            }

                            override fun onSuccess(result: Void?) {
                                EventBus.getInstance().post(PhoneDeletedEvent(true))
                            }
                        })
                        if (!task.isRunning) {
                            task.call()
                        }
                    } else {
                        messageHelper.showSnackbar(this@MyInformationFlowFragment.view, resources, getString(R.string.generic_error_with_retry), SnackbarStyle.DARK, null, null)
                    }
                    removeDialog.dismiss()
                }
            })
        }

        leaveConfirmDialog = ConfirmDialog(hostContext)
        // Confirming the leave dialog goes back through the activity, then dismisses the dialog.
        leaveConfirmDialog.setActionListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                activity!!.onBackPressed()
                leaveConfirmDialog.dismiss()
            }
        })
        // Both entries are the same widget type. Each exposes its TextInputLayout and a PBEditText
        // with id pbEditText, which the flows below fill differently.
        primaryEntry = view.findViewById(R.id.primaryTextEntry)
        primaryLayout = primaryEntry.textInputLayout
        primaryLayout.setErrorTextAppearance(R.style.ErrorTextAsError)
        primaryEditText = primaryEntry.findViewById(R.id.pbEditText)
        secondaryEntry = view.findViewById(R.id.secondaryTextEntry)
        secondaryLayout = secondaryEntry.textInputLayout
        secondaryLayout.setErrorTextAppearance(R.style.ErrorTextAsError)
        secondaryEditText = secondaryEntry.findViewById(R.id.pbEditText)
        defaultCheckView = view.findViewById(R.id.view_checkbox)
        defaultCheckBox = defaultCheckView.findViewById(R.id.checkbox_default)
        // Copies the checked state into editedPhone, then recomputes canSave. It also validates
        // the number, which clears focus from the number field as a side effect.
        defaultCheckBox.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                editedPhone.isDefault = defaultCheckBox.isChecked
                updateSaveButton()
                validatePhone()
            }
        })

        saveButton = view.findViewById(R.id.button_save)
        // Stays enabled in every state; canSave only changes how the button looks.
        saveButton.isEnabled = true
        saveButton.setOnClickListener(this)

        when (flowType) {
            MyInformationFlowType.BIRTHDAY -> {
                // The birthday text field is disabled and typed TYPE_NULL, so it only displays
                // text. Taps go to the tap target, which is brought to the front and routed to
                // onClick to open the month/day picker. The regular text entries are hidden.
                birthdayView = view.findViewById(R.id.viewAddEditBirthday)
                birthdayView.visibility = View.VISIBLE
                birthdayView.findViewById<View>(R.id.dropdownArrow).visibility = View.VISIBLE
                birthdayView.findViewById<View>(R.id.viewAddBirthdayTapTarget).setOnClickListener(this)
                birthdayEditText = birthdayView.findViewById(R.id.pbEditText)
                birthdayView.findViewById<TextInputLayout>(R.id.inputLayout).hint = null
                birthdayEditText.isEnabled = false
                birthdayEditText.inputType = InputType.TYPE_NULL
                birthdayEditText.setText(getString(R.string.birthday_optional))
                birthdayView.findViewById<View>(R.id.viewAddBirthdayTapTarget).bringToFront()
                view.findViewById<View>(R.id.view_text_entries).visibility = View.GONE
                birthdayPicker = DatePickerMonthDayFragment()
                birthdayPicker.listener = BirthdayPickedListener(this)
            }
            MyInformationFlowType.PASSWORD -> {
                // typedPassword and originalPassword both start as the stored password, so nothing
                // counts as changed until the user edits the field.
                typedPassword = accountManager.getStoredPassword()
                originalPassword = typedPassword
            }
            MyInformationFlowType.NAME -> {
                // Trimming drops leading and trailing characters up to and including space, and
                // null becomes "". A stored " Ann " therefore compares as "Ann".
                originalFirstName = accountManager.session.getFirstName().orEmpty().trim { it <= ' ' }
                originalLastName = accountManager.session.getLastName().orEmpty().trim { it <= ' ' }
            }
            // Uses the same trimming; a null email becomes "".
            MyInformationFlowType.EMAIL -> originalEmail = accountManager.session.getEmail()?.trim { it <= ' ' } ?: ""
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                typePicker = SingleFieldPicker()
                // Picker entries come from a string array resource, and PhoneTypePickedListener
                // receives the choice.
                typePicker.values = hostContext.resources.getStringArray(R.array.phone_type_picker_values)
                typePicker.listener = PhoneTypePickedListener(this)
                defaultCheckBox.isChecked = editedPhone.isDefault
                defaultCheckView.visibility = View.VISIBLE
                // The default option is locked when adding a phone or when the original is already
                // the default. An existing default phone also shows its check in medium grey.
                if (originalPhone == null || originalPhone!!.isDefault) {
                    defaultCheckBox.isEnabled = false
                    if (originalPhone != null) {
                        val colorList = ColorStateList(
                                arrayOf(
                                        intArrayOf(android.R.attr.state_checked)
                                ),
                                intArrayOf(hostContext.getColor(R.color.medium_grey)))

                        defaultCheckBox.buttonTintList = colorList
                    }
                }
            }
            else -> {
            }
        }

        // Hint animation is off while prefilled text is set, so the floating hint settles without
        // animating. It is switched back on after this block.
        primaryLayout.isHintAnimationEnabled = false
        primaryEditText.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                messageHelper.dismiss()
            }
        })
        when (flowType) {
            MyInformationFlowType.NAME -> {
                primaryEditText.setText(originalFirstName)
                // The flags are combined by addition; because they are distinct bits, this equals
                // a bitwise or.
                primaryEditText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                // The limit is at least 50 but never shorter than the stored name. A 60-character
                // stored name gets a limit of 60, so it is not cut off; a 10-character one gets
                // 50.
                primaryEditText.setMaxLength(Math.max(originalFirstName!!.length, 50))
                primaryEditText.onFocusChangeListener = focusChangeListener
                primaryEditText.addTextChangedListener(InputTextWatcher(0, primaryEditText))
                primaryEditText.addTextChangedListener(textChangedWatcher)
                primaryLayout.hint = getString(R.string.first_name)
            }
            MyInformationFlowType.PASSWORD -> {
                primaryEditText.setText(originalPassword)
                primaryEditText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT
                primaryEditText.setText(originalPassword)
                primaryEditText.addTextChangedListener(textChangedWatcher)
                primaryEditText.setMaxLength(20)
                // Gaining focus runs validatePassword to show the password message as a hint or
                // error. Losing focus switches the error text to hint style and clears the edit
                // text's own error.
                primaryEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (v.hasFocus()) {
                            validatePassword(primaryEditText, primaryLayout, R.string.omni_signup_main_password_hint)
                            messageHelper.dismiss()
                        } else {
                            primaryLayout.setErrorTextAppearance(R.style.ErrorTextAsHint)
                            primaryEditText.error = null
                        }
                    }
                }
                primaryLayout.hint = getString(R.string.password)
                // The show/hide button exists in every entry but is made visible only in the
                // PASSWORD flow.
                hideShowButton = primaryEntry.findViewById(R.id.hide_show_button)
                hideShowButton.setOnClickListener(
                        PasswordVisibilityToggle(
                                hideShowButton, primaryEditText,
                                getString(R.string.omni_signup_main_password_show_text),
                                getString(R.string.omni_signup_main_password_hide_text)
                        )
                )
                hideShowButton.visibility = View.VISIBLE
            }
            MyInformationFlowType.EMAIL -> {
                primaryEditText.setText(originalEmail)
                primaryEditText.addTextChangedListener(textChangedWatcher)
                // The limit is at least 53, extended to the stored address length. A 70-character
                // stored address gets a limit of 70.
                primaryEditText.addTextChangedListener(LengthLimitWatcher(primaryEditText, Math.max(originalEmail!!.length, 53)))
                primaryEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View, hasFocus: Boolean) {
                        // Leaving the field runs validateEmail, which shows the required or
                        // invalid error. Entering it dismisses any snackbar and puts the caret at
                        // the end.
                        if (!view.isFocused) {
                            primaryEditText.onFocusLost()
                            validateEmail()
                        } else {
                            messageHelper.dismiss()
                            Selection.setSelection(primaryEditText.text, primaryEditText.length())
                        }
                    }
                }
                primaryEditText.setOnEditorActionListener(EmailEditorActionListener(this))
                primaryLayout.hint = getString(R.string.email_capitalized)
            }
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                // A new phone shows the phone_type placeholder. Otherwise Residential reads as
                // home, Business as work, and any other type uses its toString.
                if (originalPhone == null) {
                    primaryEditText.setText(getString(R.string.phone_type))
                } else {
                    if (originalPhone!!.phoneType == Phone.PhoneType.Residential) {
                        primaryEditText.setText(R.string.home)
                    } else if (originalPhone!!.phoneType == Phone.PhoneType.Business) {
                        primaryEditText.setText(R.string.work)
                    } else {
                        primaryEditText.setText(originalPhone!!.phoneType.toString())
                    }
                }

                val dropdown = primaryEntry.findViewById<ImageButton>(R.id.dropdownArrow)
                dropdown.visibility = View.VISIBLE
                dropdown.setOnClickListener(pickerClickListener)
                primaryLayout.hint = null
                primaryEditText.setOnClickListener(pickerClickListener)
                // Not focusable, so a tap opens the type picker instead of the keyboard.
                primaryEditText.isFocusable = false
            }
            else -> {
            }
        }
        primaryLayout.isHintAnimationEnabled = true

        secondaryLayout.isHintAnimationEnabled = false
        secondaryEditText.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                messageHelper.dismiss()
            }
        })
        when (flowType) {
            MyInformationFlowType.NAME -> {
                secondaryEditText.setText(originalLastName)
                secondaryEditText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                secondaryEditText.setMaxLength(Math.max(originalLastName!!.length, 50))
                secondaryEditText.onFocusChangeListener = focusChangeListener
                secondaryEditText.addTextChangedListener(InputTextWatcher(0, secondaryEditText))
                secondaryEditText.addTextChangedListener(textChangedWatcher)
                secondaryLayout.hint = getString(R.string.last_name)
                secondaryLayout.visibility = View.VISIBLE
            }
            MyInformationFlowType.PASSWORD -> secondaryEntry.visibility = View.GONE
            MyInformationFlowType.EMAIL -> secondaryEntry.visibility = View.GONE
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                secondaryLayout.hint = getString(R.string.phone_number_entry)
                secondaryEditText.inputType = InputType.TYPE_CLASS_PHONE
                // The 14-character limit has to hold the characters the formatting watcher
                // inserts; for example, "(555) 123-4567" is exactly 14.
                secondaryEditText.setMaxLength(14)
                secondaryEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
                secondaryEditText.addTextChangedListener(object : TextChangedWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        // Copies the raw text into editedPhone and clears the error once
                        // formatPhone accepts the text, then recomputes canSave.
                        editedPhone.phoneNumber = secondaryEditText.text.toString()
                        if (phoneFormatter.formatPhone(secondaryEditText.text.toString()) != null) {
                            secondaryLayout.error = ""
                            secondaryLayout.setErrorTextAppearance(R.style.ErrorTextAsHint)
                        }
                        updateSaveButton()
                    }
                })
                secondaryEditText.setOnEditorActionListener(PhoneEditorActionListener(this))

                secondaryEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (v.hasFocus()) {
                            messageHelper.dismiss()
                        }
                    }
                }

                // For a new phone the number field is disabled and covered by an overlay. An
                // existing phone is prefilled with its formatted number, which already runs the
                // watchers above.
                if (originalPhone == null) {
                    secondaryEditText.isEnabled = false
                    secondaryEditText.inputType = InputType.TYPE_NULL
                    secondaryEntry.findViewById<View>(R.id.disabled_overlay).visibility = View.VISIBLE
                } else {
                    secondaryEditText.setText(
                            phoneFormatter.formatPhone(originalPhone!!.phoneNumber)
                    )
                }
            }
            else -> {
            }
        }
        secondaryLayout.isHintAnimationEnabled = true

        // Sets the initial save state for every flow once all fields are filled.
        updateSaveButton()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnSuccessfulUpdate, or the cast throws when the fragment
        // attaches.
        updateListener = context as OnSuccessfulUpdate
    }

    override fun onPause() {
        super.onPause()
        // The fragment stays registered on EventBus only from onResume to onPause, so the event
        // handlers below are connected only during that span.
        EventBus.getInstance().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
        // The screen name comes from flowType, so this depends on onCreateView having already run.
        analytics.trackScreen(this.javaClass.simpleName, AnalyticsEvent(flowType.screenName()))
    }

    @b
    fun onUpdateBirthdayEvent(event: BirthdayUpdatedEvent) {
        // A successful birthday update is reported through onRemoveSuccess with the current flow
        // type; a failure shows the adding-birthday error snackbar.
        if (event.value) {
            updateListener.onRemoveSuccess(flowType)
        } else {
            messageHelper.showSnackbar(this.view, resources, getString(R.string.error_adding_birthday), SnackbarStyle.DARK, null, null)
        }
    }

    @b
    fun onUpdateUserEvent(event: UserUpdatedEvent) {
        // On success, the field text is written to the account store. NAME writes first_name and
        // last_name; any other flow writes EMAIL_ADDRESS_KEY, since saveUser is only called from
        // the NAME and EMAIL save paths.
        if (event.success) {
            if (flowType == MyInformationFlowType.NAME) {
                accountManager.accountStore.setAccountData(accountManager.accountStore.getAccount(), "first_name", primaryEditText.text.toString())
                accountManager.accountStore.setAccountData(accountManager.accountStore.getAccount(), "last_name", secondaryEditText.text.toString())
            } else {
                accountManager.accountStore.setAccountData(accountManager.accountStore.getAccount(), "EMAIL_ADDRESS_KEY", primaryEditText.text.toString())
            }
            updateListener.onUpdateSuccess(flowType)
        } else {
            this@MyInformationFlowFragment.showErrors(event)
        }
    }

    @b
    fun onUpdatePasswordEvent(event: PasswordUpdatedEvent) {
        if (event.success) {
            // The auth token is read before the new password is stored, then written back for the
            // same account under AUTH_TYPE. The password itself is stored only when an account
            // exists.
            val uid = accountManager.getAuthToken()
            val account = accountManager.accountStore.getAccount()
            val store = accountManager.accountStore
            val currentAccount = store.getAccount()
            if (currentAccount != null) {
                store.accountManager.setPassword(currentAccount, typedPassword)
            }
            accountManager.accountStore.accountManager.setAuthToken(account, "AUTH_TYPE", uid)
            updateListener.onUpdateSuccess(flowType)
        } else {
            showErrors(event)
        }
    }

    @b
    fun onDeletePhoneEvent(event: PhoneDeletedEvent) {
        // Deletion success goes to onRemoveSuccess; failure shows the updating-phone error
        // snackbar.
        if (event.value) {
            updateListener.onRemoveSuccess(flowType)
        } else {
            messageHelper.showSnackbar(this.view, resources, getString(R.string.error_updating_phone), SnackbarStyle.DARK, null, null)
        }
    }

    @b
    fun onAddUpdatePhoneEvent(event: PhoneUpdatedEvent) {
        // Add and update share this event. Success arrives through applyPhoneNumber, and failures
        // carry the exception to showErrors.
        if (event.success) {
            updateListener.onUpdateSuccess(flowType)
        } else {
            showErrors(event)
        }
    }

    /**
     * Handles birthday, delete and save taps, dispatching on the view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewAddBirthdayTapTarget -> if (!birthdayPicker.isAdded) {
                birthdayPicker.show(parentManager, DatePickerMonthDayFragment::class.java.simpleName)
            }
            // The removal message's placeholder is filled with the phone label in the phone flows
            // and with an empty string otherwise.
            R.id.appbarDelete -> removeDialog.showMessage(true, this.getString(R.string.are_you_sure_remove),
                        String.format(this.getString(R.string.by_tapping_remove), if (flowType == MyInformationFlowType.PHONE || flowType == MyInformationFlowType.UPDATE_PHONE) { getString(R.string.phone_number_entry) } else {""}),
                        getString(R.string.remove),
                        getString(R.string.cancel))
            // Save only acts when canSave is true. Otherwise the else branch explains what is
            // blocking it for NAME and for the flow checked by ordinal.
            R.id.button_save -> if (canSave) {
                when (flowType) {
                    MyInformationFlowType.BIRTHDAY -> accountManager.updateBirthday(BirthDate(birthDay = birthDay.toString(), birthMonth = birthMonth.toString()))
                    // The password is revalidated here. If it passes, typedPassword takes the
                    // field text and a ChangePassword carrying the original and new passwords is
                    // sent.
                    MyInformationFlowType.PASSWORD -> if (validatePassword(primaryEditText, primaryLayout, R.string.omni_signup_main_password_hint)) {
                        typedPassword = primaryEditText.text.toString()
                        val task = UpdateUserPasswordTask(accountManager.session.getBillingId(), ChangePassword(originalPassword, typedPassword))
                        task.setCallback(object : RetrofitTaskCallback<Void> {
                            override fun onException(e: TelnetoException) {
                                EventBus.getInstance().post(PasswordUpdatedEvent(e))
                            }

                            override fun onSuccess(result: Void?) {
                                EventBus.getInstance().post(PasswordUpdatedEvent(null))
                            }
                        })
                        if (!task.isRunning) {
                            task.call()
                        }
                    } else {
                        // If the typed password still equals the original, the matches-error text
                        // is shown; otherwise the general password hint is shown.
                        val info = if (typedPassword == originalPassword) {
                            getString(R.string.password_matches_error)
                        } else {
                            getString(R.string.omni_signup_main_password_hint)
                        }

                        messageHelper.showSnackbar(view,resources, info, SnackbarStyle.DARK, null, null)
                        updateSaveButton()
                    }
                    // A valid address is set on the current user and saved. If invalid,
                    // validateEmail has already set the error, and moving focus to focusSink runs
                    // the email field's focus-lost validation.
                    MyInformationFlowType.EMAIL -> if (validateEmail()) {
                        val currentUser = accountManager.getCurrentUser()
                        currentUser.emailAddress = primaryEditText.text.toString()
                        saveUser(currentUser)
                    } else {
                        focusSink.requestFocus()
                    }
                    MyInformationFlowType.NAME -> {
                        val newUser = accountManager.getCurrentUser()
                        val firstName = primaryEditText.text.toString()
                        val lastName = secondaryEditText.text.toString()
                        // Both names are checked with passwordValidator.matchesLetterWords, and
                        // each of the four outcomes gets its own handling. Example: first name
                        // "Ann" passes and last name "L33" fails, giving only the last-name error
                        // and snackbar. If both fail, both errors show with a combined snackbar.
                        val allowValidFirstName = passwordValidator.matchesLetterWords(firstName)
                        val allowValidLastName = passwordValidator.matchesLetterWords(lastName)

                        if (allowValidFirstName && allowValidLastName) {
                            newUser!!.firstName = firstName
                            newUser.lastName = lastName
                            saveUser(newUser)
                        } else if (!allowValidFirstName && allowValidLastName) {
                            primaryLayout.error = getString(R.string.first_name_invalid)
                            messageHelper.showSnackbar(view,resources, getString(R.string.first_name_invalid), SnackbarStyle.DARK, null, null)
                        } else if (!allowValidLastName && allowValidFirstName) {
                            secondaryLayout.error = getString(R.string.last_name_invalid)
                            messageHelper.showSnackbar(view,resources, getString(R.string.last_name_invalid), SnackbarStyle.DARK, null, null)
                        } else if (!allowValidFirstName && !allowValidLastName) {
                            primaryLayout.error = getString(R.string.first_name_invalid)
                            secondaryLayout.error = getString(R.string.last_name_invalid)
                            messageHelper.showSnackbar(view,resources, getString(R.string.invalid_information_characters), SnackbarStyle.DARK, null, null)
                        }
                        keyboardHelper.hideKeyboard(view)
                    }
                    // Proceeds only when formatPhone accepts the number, which is then stored in
                    // formatted form together with the checkbox state. An existing phone is sent
                    // as an update, with its id and smsPreferences cleared, only if it changed; if
                    // unchanged, the screen just goes back. A new phone is saved with
                    // SavePhoneNumberTask.
                    MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> if (validatePhone() != null) {
                        editedPhone.phoneNumber = phoneFormatter.formatPhone(secondaryEditText.text.toString())
                        editedPhone.isDefault = defaultCheckBox.isChecked
                        val original = originalPhone
                        if (original != null) {
                            if (editedPhone != original) {
                                editedPhone.id = original.id
                                editedPhone.smsPreferences = null
                                val phone = editedPhone
                                val updatePhone = UpdatePhoneFetchTask(phone, accountManager.session.getBillingId())
                                updatePhone.setCallback(object : RetrofitTaskCallback<Void> {
                                    override fun onException(e: TelnetoException) {
                                        EventBus.getInstance().post(PhoneUpdatedEvent(e))
                                    }

                                    override fun onSuccess(result: Void?) {
                                        // Update success passes the edited phone, converted by
                                        // asPhoneNumber, to applyPhoneNumber.
                                        applyPhoneNumber(this@MyInformationFlowFragment, phone.asPhoneNumber())
                                    }
                                })
                                if (!updatePhone.isRunning) {
                                    updatePhone.call()
                                }
                            } else {
                                activity!!.onBackPressed()
                            }
                        } else {
                            val addPhone = SavePhoneNumberTask(accountManager.session.getBillingId(), editedPhone)
                            addPhone.setCallback(object : RetrofitTaskCallback<PhoneNumber> {
                                override fun onException(e: TelnetoException) {
                                    EventBus.getInstance().post(PhoneUpdatedEvent(e))
                                }

                                override fun onSuccess(result: PhoneNumber?) {
                                    // Add success uses the PhoneNumber returned by the server.
                                    applyPhoneNumber(this@MyInformationFlowFragment, result!!)
                                }
                            })

                            if (!addPhone.isRunning) {
                                addPhone.call()
                            }
                        }
                    }
                    else -> {
                    }
                }
            } else {
                when (flowType) {
                    MyInformationFlowType.NAME -> {
                        // An empty first name is reported before an empty last name. When both are
                        // filled, saving is only blocked because nothing changed, and no snackbar
                        // appears.
                        val infoText: String? = if (phoneFormatter.isEmpty(primaryEditText.text)) {
                            getString(R.string.first_name_invalid)
                        } else if (phoneFormatter.isEmpty(secondaryEditText.text)) {
                            getString(R.string.last_name_invalid)
                        } else {
                            null
                        }
                        if (infoText != null) {
                            messageHelper.showSnackbar(view,resources, infoText, SnackbarStyle.DARK, null, null)
                        }
                    }
                    else -> if (flowType.ordinal == 5) {
                        // For the flow whose ordinal is 5, the number is checked with
                        // phoneValidator and the invalid-number snackbar is shown if it fails.
                        val validated = phoneValidator.isValidPhoneNumber(secondaryEditText.text.toString())
                        val infoText: String? = if (!validated) {
                            getString(R.string.invalid_phone_number_text)
                        } else {
                            null
                        }

                        if (infoText != null) {
                            messageHelper.showSnackbar(view,resources, infoText, SnackbarStyle.DARK, null, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes canSave for the current flow. Flows not listed can never save.
     */
    fun updateSaveButton() {
        val canSave = when (flowType) {
            MyInformationFlowType.BIRTHDAY -> birthDate != null
            MyInformationFlowType.NAME -> {
                // Example: originals "Ann" and "Lee" with unchanged fields make isChanged false,
                // so saving stays off. Emptying either field also turns it off.
                val noEmptyText = primaryEditText.text.toString().isNotEmpty() && secondaryEditText.text.toString().isNotEmpty()
                val isChanged = primaryEditText.text.toString() != originalFirstName || secondaryEditText.text.toString() != originalLastName

                noEmptyText && isChanged
            }
            MyInformationFlowType.EMAIL -> {
                // The address must be valid and differ from the one the screen opened with.
                val validate = emailValidator.isValidEmail(primaryEditText.text.toString())
                val isUniqueAddress = originalEmail != primaryEditText.text.toString()

                validate && isUniqueAddress
            }
            MyInformationFlowType.PASSWORD -> {
                val password = primaryEditText.text.toString()
                // The password must differ from the stored one and pass passwordValidator.isValid.
                val isUniquePassword = originalPassword != password
                val isValid = passwordValidator.isValid(password, null)
                isUniquePassword && isValid
            }
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                // The number must be accepted by formatPhone, and editedPhone must differ from
                // originalPhone. When adding, originalPhone is null, so that comparison is always
                // true.
                val hasNumber = phoneFormatter.formatPhone(secondaryEditText.text.toString()) != null
                val isChanged = editedPhone != originalPhone

                hasNumber && isChanged
            }
            else -> false
        }
        this.canSave = canSave
    }

    /**
     * Maps each server error key to a message, chooses the snackbar text by count, clears both
     * field errors, then places messages under fields according to the flow. With no keys, only
     * the generic retry snackbar appears.
     */
    fun showErrors(event: ApiErrorEvent) {
        val errorStrings = mutableListOf<String>()
        event.telnetoException?.errorResponse?.errorKeyArray?.let {
            for (error in it) {
                errorStrings.add(errorMessages.lookupMessage(error))
            }
        }

        val errorCount = errorStrings.size
        // Example: one message is shown as-is. Three messages give the errors text formatted with
        // the count 3. Zero gives the generic retry text.
        val messageText = if (errorCount == 1) {
            errorStrings[0]
        } else if (errorCount > 1) {
            String.format(getString(R.string.omni_signup_main_errors_snackbar_text), errorStrings.size)
        } else {
            getString(R.string.generic_error_with_retry)
        }

        primaryLayout.error = null
        secondaryLayout.error = null

        if (!errorStrings.isEmpty()) {
            when (flowType) {
                MyInformationFlowType.PASSWORD, MyInformationFlowType.EMAIL  -> {
                    primaryLayout.setErrorTextAppearance(R.style.ErrorTextAsError)
                    primaryLayout.error = errorStrings[0]
                }
                // Name errors are placed by whether the message contains "First". For ["Last
                // name...", "First name..."], the primary field gets index 1 and the secondary
                // gets index 0. A single message with neither word appears under both fields.
                MyInformationFlowType.NAME -> if (errorStrings.size > 1) {
                    if (errorStrings[0].contains("First")) {
                        primaryLayout.error = errorStrings[0]
                        secondaryLayout.error = errorStrings[1]
                    } else {
                        primaryLayout.error = errorStrings[1]
                        secondaryLayout.error = errorStrings[0]
                    }
                } else if (errorStrings.size == 1) {
                    if (errorStrings[0].contains("First")) {
                        primaryLayout.error = errorStrings[0]
                    } else if (errorStrings[0].contains("Last")) {
                        secondaryLayout.error = errorStrings[0]
                    } else {
                        primaryLayout.error = errorStrings[0]
                        secondaryLayout.error = errorStrings[0]
                    }
                }
                MyInformationFlowType.PHONE,
                MyInformationFlowType.UPDATE_PHONE -> {
                    secondaryLayout.setErrorTextAppearance(R.style.ErrorTextAsError)
                    secondaryLayout.error = errorStrings[0]
                }
                else -> {
                }
            }
        }
        messageHelper.showSnackbar(view, resources, messageText, SnackbarStyle.DARK, null, null)
    }

    fun setPhone(phone: Phone) {
        // A missing or Unknown type is replaced with "Other" on the passed phone before it is
        // stored. editedPhone is built from it with Phone(phone). Call this before onCreateView,
        // which reads originalPhone to lay out the screen.
        if (phone.phoneType == null || phone.phoneType == Phone.PhoneType.Unknown) {
            phone.setPhoneType("Other")
        }

        originalPhone = phone
        editedPhone = Phone(phone)
    }

    /**
     * Records the text as typedPassword. It returns true only when the password is valid and
     * differs from the original, in which case the message uses hint style. Otherwise the message
     * uses error style if the text contains whitespace, as in "pass word", and hint style if not.
     * The given message is set in every case.
     */
    fun validatePassword(editText: PBEditText, layout: TextInputLayout, errorMessage: Int): Boolean {
        val password = editText.text.toString()
        typedPassword = password
        var canSave = false
        if (passwordValidator.isValid(password, null) && password != originalPassword) {
            layout.setErrorTextAppearance(R.style.ErrorTextAsHint)
            canSave = true
        } else {
            // Whitespace in the password is shown as an error, anything else only as a hint
            layout.setErrorTextAppearance(if (Pattern.compile("\\s").matcher(password).find()) R.style.ErrorTextAsError else R.style.ErrorTextAsHint)
        }
        layout.error = getString(errorMessage)
        return canSave
    }

    /**
     * Returns the formatted number, or null after setting the required error. Callers treat a
     * non-null result as passing. Focus always leaves the number field.
     */
    fun validatePhone(): String? {
        val phoneString = phoneFormatter.formatPhone(secondaryEditText.text.toString())
        if (phoneString == null) {
            secondaryLayout.error = getString(R.string.omni_signup_main_phone_number_val_required_text)
            secondaryLayout.setErrorTextAppearance(R.style.ErrorTextAsError)
        }
        secondaryEditText.clearFocus()
        return phoneString
    }

    /**
     * An empty field gets the required error, and a non-empty invalid one gets the invalid error.
     * A passing address leaves any earlier error text in place.
     */
    fun validateEmail(): Boolean {
        return if (primaryEditText.text.toString().isEmpty()) {
            primaryLayout.error = getString(R.string.omni_signup_main_email_address_val_required_text)
            false
        } else if (!emailValidator.isValidEmail(primaryEditText.text.toString())) {
            primaryLayout.error = getString(R.string.omni_signup_main_email_address_val_invalid_text)
            false
        } else {
            true
        }
    }

    /**
     * Sends the user update. The callback posts UserUpdatedEvent, with the exception on failure
     * and no argument on success, so onUpdateUserEvent can finish the flow.
     */
    fun saveUser(user: User) {
        val task = UpdateUserFetchTask(accountManager.session.getBillingId(), user)
        task.setCallback(object : RetrofitTaskCallback<Void> {
            override fun onException(e: TelnetoException) {
                EventBus.getInstance().post(UserUpdatedEvent(e))
            }

            override fun onSuccess(result: Void?) {
                EventBus.getInstance().post(UserUpdatedEvent())
            }
        })
        if (!task.isRunning) {
            task.call()
        }
    }

    /**
     * onUpdateSuccess is called after name, email, password and phone add or update succeed.
     * onRemoveSuccess is called after a phone deletion and after a birthday update.
     */
    interface OnSuccessfulUpdate {
        fun onUpdateSuccess(updatedType: MyInformationFlowType)
        fun onRemoveSuccess(updatedType: MyInformationFlowType)
    }

    companion object {
        // Stores a default number on the account before announcing the saved phone
        @JvmStatic
        fun applyPhoneNumber(fragment: MyInformationFlowFragment, number: PhoneNumber) {
            // The account's phone_number is replaced only for a default number. The success event
            // is posted for every number, so onAddUpdatePhoneEvent always finishes the flow.
            if (number.isDefault) {
                val store = fragment.accountManager.accountStore
                store.setAccountData(store.getAccount(), "phone_number", number.number)
            }
            EventBus.getInstance().post(PhoneUpdatedEvent())
        }
    }

}
