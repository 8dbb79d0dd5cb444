/*
 * Edits one part of the signed-in user's profile: birthday, name, email, phone or password, chosen
 * by the "FLOW_TYPE" argument. onViewCreated stores that flow type in the activity-scoped
 * ProfileViewModel and prefills the fields from the account manager or from currentPhone. It also
 * wires watchers and focus listeners that all lead to updateSaveButtonState. Taps do not act
 * directly; they emit view-model signals whose observers open the date picker, the delete dialog,
 * sign-in or the save handler. Results come back as event-bus messages, received only while the
 * fragment is registered before onStop, which write account data, close the form and report to the
 * host activity through MyInformationListener.
 */
package com.telneto.bread.features.profile.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.User
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.InputTextWatcher
import com.telneto.bread.common.utils.MaxLengthTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.emitSignal as trigger
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextEntry
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.profile.viewmodels.ProfileViewModel
import com.telneto.bread.network.utils.AddUpdateEventListener
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import analytics2.ErrorAnalytics
import analytics2.ScreenTrackingOverrides
import app.location.SnackbarStyle
import eventbus.Subscribe
import app.analytics5.BrazeManager
import app.click.SingleClickListener
import app.events2.BooleanState
import app.events2.FlagState
import app.events2.OptionalErrorResult
import app.events2.SimpleResult
import app.di2.DaggerAppComponent as AppComponent
import java.util.ArrayList
import javax.inject.Inject

/**
 * The fragment is its own click listener, so the save button, the app bar delete button and the
 * birthday tap target share onClick, which tells them apart only by view id.
 */
class MyInformationEditFragment : BaseOmniFragment(), View.OnClickListener {
    /**
     * These three injected fields are also assigned by hand in onCreate from the app component, so
     * they hold values once onCreate has run; reading a lateinit before then throws.
     */
    @Inject
    lateinit var progressSpinner: OmniProgressSpinner
    @Inject
    lateinit var telnetoRepository: BrazeManager

    @Inject
    lateinit var eventTracker: ErrorAnalytics

    /**
     * Set in onAttach to the host activity; every save or done path calls it with the current flow
     * type, and the safe calls skip it if it is null.
     */
    var hostListener: MyInformationListener? = null
    /**
     * onViewCreated reads this for the title, the delete button, the MFA helper text and the phone
     * prefill or lock, so it must be set before the view is created; updateSaveButtonState also
     * compares it with draftPhone.
     */
    var currentPhone: Phone? = null
    private var backButton: ImageButton? = null
    private var deleteButton: ImageButton? = null
    var dummyEditText: EditText? = null
    private var primaryEntry: TelnetoTextEntry? = null
    var primaryInput: PBEditText? = null
    var primaryLayout: TextInputLayout? = null
    private var secondaryEntry: TelnetoTextEntry? = null
    var secondaryInput: PBEditText? = null
    var secondaryLayout: TextInputLayout? = null
    private var birthdayLayout: RelativeLayout? = null
    private var birthdayInput: EditText? = null
    private var saveButton: TelnetoButton? = null
    private var disclaimerView: TelnetoTextView? = null

    /**
     * activityViewModels scopes the model to the host activity, so flowType, birthDate and the
     * stored baselines live in a view model that outlasts this fragment and is shared with any
     * other fragment of that activity using the same scope.
     */
    val viewModel: ProfileViewModel by activityViewModels()

    /**
     * Each dialog is built on first access with requireContext, which throws if the fragment is
     * not attached; the first uses are in onViewCreated, while it is attached.
     */
    private val confirmationDialog: ConfirmationDialog by lazy { ConfirmationDialog(requireContext()) }
    val deletePhoneDialog: ConfirmationDialog by lazy { ConfirmationDialog(requireContext()) }
    private val enableOtpDialog: ConfirmationDialog by lazy { ConfirmationDialog(requireContext()) }
    /**
     * One picker per fragment, shown by the navigationEvent observer; its listener is set only in
     * the birthday flow.
     */
    val datePickerMonthDayFragment: DatePickerMonthDayFragment by lazy { DatePickerMonthDayFragment() }

    /**
     * Starts as a blank Phone; updateSaveButtonState compares it with currentPhone using Phone's
     * equality, so the phone save enables only once the draft differs.
     */
    var draftPhone: Phone = Phone()

    /**
     * This must be registered while the fragment is constructed, before it is created. Returning
     * from sign-in re-evaluates the save button; a number its code step verified (2003) is saved, so
     * the form closes, as the phone flow's does, and the host shows it.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateSaveButtonState()
        if (it.resultCode == 2003) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            hostListener?.handleFlowSaved(viewModel.model.flowType)
        }
    }

    /**
     * Shared by the email field and both name fields; only afterTextChanged acts, so every edit,
     * including one made by another watcher, re-evaluates the save button.
     */
    private val textWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * This is called to notify you that, somewhere within `s`, the text
             * has been changed. It is legitimate to make further changes to `s` from
             * this callback, but be careful not to get yourself into an infinite
             * loop, because any changes you make will cause this method to be called
             * again recursively.
             */
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        }

    /**
     * Used by the name fields; it fires on both gaining and losing focus.
     */
    private val focusListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { _, _ -> updateSaveButtonState() }

    /**
     * Starts sign-in as a re-authentication that enables the one-time passcode flow; the result is
     * handled by signInLauncher. It is reached from the mutableSnackbarEvent observer and from the
     * enableOtpDialog action in the phone flows.
     */
    fun launchSignIn() {
        val intent = Intent(context, SignInActivityK::class.java)
        intent.putExtra("FROM_REAUTH", true)
        intent.putExtra("ENABLE_OTP", true)
        // Sends the typed draft number, not currentPhone's, so sign-in works on the number being
        // entered.
        intent.putExtra("EXTRA_PHONE_NUMBER", draftPhone.phoneNumber)
        intent.putExtra("dest_my_information_flow_type", MyInformationFlowType.ENABLE_OTP)
        signInLauncher.launch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MyInformationListener, or this cast throws when the
        // fragment attaches.
        hostListener = context as MyInformationListener
    }

    /**
     * On success the typed values are copied into the account data. The name flow writes first and
     * last name, and every other flow writes the primary field as the email. After that the form
     * closes and the host is told the flow was saved.
     */
    @Subscribe
    fun onUpdateUserEvent(updateUserEvent: OptionalErrorResult) {
        if (updateUserEvent.success) {
            // Enum constants are single instances, so === here behaves the same as ==.
            if (viewModel.model.flowType === MyInformationFlowType.NAME) {
                viewModel.telnetoAccountManager.accountManager.setAccountData(
                    viewModel.telnetoAccountManager.accountManager.getAccount(),
                    "first_name",
                    primaryInput?.text.toString()
                )
                viewModel.telnetoAccountManager.accountManager.setAccountData(
                    viewModel.telnetoAccountManager.accountManager.getAccount(),
                    "last_name",
                    secondaryInput?.text.toString()
                )
            } else {
                viewModel.telnetoAccountManager.accountManager.setAccountData(
                    viewModel.telnetoAccountManager.accountManager.getAccount(),
                    "EMAIL_ADDRESS_KEY",
                    primaryInput?.text.toString()
                )
            }
            // The form closes, as the phone flow's does, before the host repaints the saved value.
            activity?.onBackPressedDispatcher?.onBackPressed()
            hostListener?.handleFlowSaved(viewModel.model.flowType)
        } else {
            showErrors(updateUserEvent)
        }
    }

    @Subscribe
    fun onUpdateBirthdayEvent(updateBirthdayEvent: FlagState) {
        // On success the host is told the flow is done, but, unlike the save paths, this handler
        // does not close the form; on failure a fixed message is shown, since FlagState carries no
        // error keys.
        if (updateBirthdayEvent.value) {
            hostListener?.handleFlowDone(viewModel.model.flowType)
        } else {
            showErrorSnackbar(R.string.error_adding_birthday)
        }
    }

    @Subscribe
    fun onDeletePhoneEvent(deletePhoneEvent: BooleanState) {
        // Same shape as the birthday result: handleFlowDone on success, a fixed phone error
        // snackbar on failure.
        if (deletePhoneEvent.value) {
            hostListener?.handleFlowDone(viewModel.model.flowType)
        } else {
            showErrorSnackbar(R.string.error_updating_phone)
        }
    }

    @Subscribe
    fun onAddUpdatePhoneEvent(addUpdatePhoneEvent: SimpleResult) {
        // The SimpleResult is passed to showErrors as an AddUpdateEventListener, so server error
        // keys on a failed add or update reach the inline fields and the snackbar.
        if (addUpdatePhoneEvent.success) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            hostListener?.handleFlowSaved(viewModel.model.flowType)
        } else {
            showErrors(addUpdatePhoneEvent)
        }
    }

    /**
     * Maps every server error key to a message through the view model's mapper, then picks the
     * snackbar text by count and places the messages on the fields that fit the flow.
     */
    private fun showErrors(listener: AddUpdateEventListener) {
        val toastMessages = ArrayList<String>()
        if (listener.telnetoException?.errorResponse?.errorKeyArray != null) {
            val errorKeys = listener.telnetoException?.errorResponse?.errorKeyArray
            if (errorKeys != null) {
                for (key in errorKeys) {
                    val message: String = viewModel.urampErrorMessageMapper.lookupMessage(key)
                    toastMessages.add(message)
                }
            }
        }
        var toastText: String
        val size = toastMessages.size
        // For example, one key gives that key's message; three keys give the plural string with
        // the count 3; no keys, or no error response, give the generic retry text.
        toastText = if (size == 1) {
            toastMessages[0]
        } else if (size > 1) {
            resources.getQuantityString(R.plurals.omni_signup_main_error_snackbar_text, size, size)
        } else {
            getString(R.string.generic_error_with_retry)
        }
        // Both fields are cleared first, so an error from an earlier attempt does not stay on a
        // field this attempt does not mention.
        primaryLayout?.setError(null)
        secondaryLayout?.setError(null)
        // With no mapped messages only the generic snackbar appears, and the fields stay clear.
        if (!toastMessages.isEmpty()) {
            when (viewModel.model.flowType) {
                // Password and email show only the first message inline, even when there are more;
                // the snackbar still reports the count.
                MyInformationFlowType.PASSWORD, MyInformationFlowType.EMAIL -> {
                    primaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
                    primaryLayout?.setError(toastMessages[0])
                }

                MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> {
                    secondaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
                    secondaryLayout?.setError(toastMessages[0])
                }

                // The first two messages are split by whether the first contains "First": ["First
                // name invalid", "Last name invalid"] goes in order, while ["Last…", "First…"] is
                // swapped so each lands on its own field; any later messages are not shown inline.
                MyInformationFlowType.NAME -> if (toastMessages.size > 1) {
                    if (toastMessages[0].contains("First")) {
                        primaryLayout?.setError(toastMessages[0])
                        secondaryLayout?.setError(toastMessages[1])
                    } else {
                        primaryLayout?.setError(toastMessages[1])
                        secondaryLayout?.setError(toastMessages[0])
                    }
                } else if (toastMessages.size == 1) {
                    if (toastMessages[0].contains("First")) {
                        primaryLayout?.setError(toastMessages[0])
                    } else if (toastMessages[0].contains("Last")) {
                        secondaryLayout?.setError(toastMessages[0])
                    } else {
                        primaryLayout?.setError(toastMessages[0])
                        secondaryLayout?.setError(toastMessages[0])
                    }
                }

                else -> {}
            }
        }
        // The snackbar is shown in every case, after any inline errors.
        showSnackbar(toastText)
    }

    /**
     * Both snackbar helpers go through the view model's snackbarHelper with the dark style; this
     * one takes a string resource, showSnackbar below takes ready text.
     */
    fun showErrorSnackbar(resourceId: Int) {
        SnackbarHelper.showResourceFor(
            viewModel.snackbarHelper,
            view,
            resources,
            resourceId,
            SnackbarStyle.DARK
        )
    }

    fun showSnackbar(message: String) {
        SnackbarHelper.showTextFor(viewModel.snackbarHelper, view, resources, message, SnackbarStyle.DARK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inherited appComponent is cast to the Dagger component type, which throws if it is
        // some other component.
        val appComponent = appComponent as AppComponent
        // These fields are not declared in this class; onCreate fills them from the component's
        // providers before any view is built.
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModel.get()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        handler = MainLoopHandler()
        sharedPreferences = appComponent.createSharedPreferences()
        snackbarHelper = SnackbarHelper()
        cafeSearchAndHoursRepository = appComponent.cafeSearchAndHoursRepository.get()
        progressSpinner = OmniProgressSpinner()
        telnetoRepository = appComponent.brazeManagerProvider.get()
        eventTracker = appComponent.createRecentsAnalytics()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The super call's returned view is ignored; this layout is always inflated, with
        // attachToRoot false because the fragment manager adds the view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.view_generic_add_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MyInformationActivity?)?.animateViewEnterRight(view)
        // requireArguments throws if no arguments were given; a missing key leaves flowType null,
        // so every when below takes its else branch and updateSaveButtonState keeps the save off.
        viewModel.model.flowType =
            requireArguments().getSerializable("FLOW_TYPE") as MyInformationFlowType?
        dummyEditText = view.findViewById(R.id.dummyEditText)
        primaryEntry = view.findViewById(R.id.primaryTextEntry)
        primaryLayout = primaryEntry?.textInputLayout
        primaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
        primaryInput = primaryEntry?.findViewById(R.id.pbEditText)
        secondaryEntry = view.findViewById(R.id.secondaryTextEntry)
        secondaryLayout = secondaryEntry?.textInputLayout
        secondaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
        secondaryInput = secondaryEntry?.findViewById(R.id.pbEditText)
        saveButton = view.findViewById(R.id.button_save)
        // The button stays enabled; updateSaveButtonState changes only its colors and
        // model.enabled, so taps reach onClick whatever the state.
        saveButton?.isEnabled = true
        birthdayLayout = view.findViewById(R.id.viewAddEditBirthday)
        birthdayInput = birthdayLayout?.findViewById(R.id.pbEditText)
        disclaimerView = view.findViewById(R.id.disclaimer)
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed;
        // each turns a view-model signal into a UI action.
        viewModel.mutableSnackbarEvent.observe(viewLifecycleOwner) { launchSignIn() }
        // Values that are not a User are ignored.
        viewModel.mutableEvents.observe(viewLifecycleOwner) { user -> (user as? User)?.let { updateUser(it) } }
        viewModel.loadingState.observe(viewLifecycleOwner) { updateSaveButtonState() }
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            datePickerMonthDayFragment.show(childFragmentManager, DatePickerMonthDayFragment::class.java.simpleName)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { deletePhoneDialog.show() }
        // The dismissEvent observer builds a ProfileActionHandler with this fragment and 5 and
        // invokes it with null.
        viewModel.dismissEvent.observe(viewLifecycleOwner) { ProfileActionHandler(this, 5)(null) }
        // Focus moving to this field re-evaluates the save button; losing focus does nothing.
        dummyEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateSaveButtonState()
            }
        }
        // The phone passed is currentPhone as it is when the dialog's action is tapped.
        deletePhoneDialog.setActionListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) = viewModel.deletePhone(currentPhone)
        })
        saveButton?.setOnClickListener(this)
        val appbar = view.findViewById<OmniAppBar?>(R.id.appbarMyInformation)
        backButton = appbar?.findViewById(R.id.appbar_back_arrow)
        appbar?.bottomShadow?.setVisibility(View.VISIBLE)
        // Back goes through the dispatcher, so it takes the same path as the system back gesture.
        backButton?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        deleteButton = appbar?.findViewById(R.id.appbarDelete)
        deleteButton?.setOnClickListener(this)
        backButton?.setVisibility(View.VISIBLE)

        when (viewModel.model.flowType) {
            MyInformationFlowType.BIRTHDAY -> appbar?.showCenterText(getString(R.string.add_your_birthday))
            MyInformationFlowType.NAME -> appbar?.showCenterText(getString(R.string.phone_number_label_name))
            MyInformationFlowType.EMAIL -> appbar?.showCenterText(getString(R.string.email_capitalized))
            MyInformationFlowType.PASSWORD -> appbar?.showCenterText(getString(R.string.password))
            MyInformationFlowType.UPDATE_PHONE, MyInformationFlowType.PHONE -> {
                if (currentPhone == null) {
                    appbar?.showCenterText(getString(R.string.add_phone_number_lead_caps))
                } else {
                    appbar?.showCenterText(getString(R.string.phone_number_entry))
                }

                // A non-default phone can be deleted unless it is the only one
                if (currentPhone?.isDefault == false) {
                    if (viewModel.userDetails.phones?.size != 1) {
                        deleteButton?.visibility = View.VISIBLE
                    }
                }
            }

            else -> {}
        }

        // The OTP dialog gets its action only in the phone flows, where it starts sign-in.
        if ((viewModel.model.flowType === MyInformationFlowType.PHONE
                    ) || (viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE)
        ) {
            enableOtpDialog.setActionListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) = launchSignIn()
            })
        }
        when (viewModel.model.flowType) {
            MyInformationFlowType.BIRTHDAY -> {
                birthdayLayout?.visibility = View.VISIBLE
                birthdayLayout?.findViewById<View?>(R.id.viewAddBirthdayTapTarget)
                    ?.setOnClickListener(this)
                val textEntry: TelnetoTextEntry? = birthdayLayout?.findViewById(R.id.birthdayTextEntry)
                textEntry?.textInputLayout?.hint =
                    context?.getString(R.string.omni_signup_main_birthday_label)
                textEntry?.findViewById<ImageButton?>(R.id.dropdownArrow)?.visibility = View.VISIBLE

                // For example, picking month 3 and day 14 stores birthMonth "3" and birthDay "14";
                // the third value is ignored, and a non-null birthDate is all the birthday flow
                // needs to enable save.
                datePickerMonthDayFragment.listener =
                    DatePickerMonthDayFragment.DatePickerMonthDayFragmentListener { month, day, _ ->
                        viewModel.model.birthDate = BirthDate(birthDay = day.toString(), birthMonth = month.toString())
                        updateSaveButtonState()
                    }
            }

            MyInformationFlowType.EMAIL -> {
                viewModel.model.email =
                    if (viewModel.telnetoAccountManager.accountManager.getEmail() != null) {
                        viewModel.telnetoAccountManager.accountManager.getEmail()?.trim { it <= ' ' }
                    } else {
                        ""
                    }
            }

            MyInformationFlowType.NAME -> {
                // Null names stay null; typed text never equals null, so any non-empty first and
                // last name then enables save.
                viewModel.model.firstName =
                    viewModel.telnetoAccountManager.accountManager.getFirstName()?.trim { it <= ' ' }
                viewModel.model.lastName =
                    viewModel.telnetoAccountManager.accountManager.getLastName()?.trim { it <= ' ' }
            }

            MyInformationFlowType.UPDATE_PHONE, MyInformationFlowType.PHONE -> {
                // An early save-state pass before the phone field is wired below; the call at the
                // end of onViewCreated runs it again.
                updateSaveButtonState()
                disclaimerView?.setVisibility(View.VISIBLE)
                // The disclaimer shows the view model's passcode content text, or no text if that
                // content is missing.
                disclaimerView?.text =
                    viewModel.oneTimePasscodeContent?.updatePhoneNumber?.disclaimerText
            }

            else -> {}
        }
        primaryLayout?.setHintAnimationEnabled(false)
        // Tapping the field clears its error; typing alone does not.
        primaryInput?.setOnClickListener { primaryLayout?.error = null }

        if (viewModel.model.flowType === MyInformationFlowType.EMAIL) {
            primaryInput?.setText(viewModel.model.email)
            primaryInput?.addTextChangedListener(textWatcher)
            primaryInput?.let {
                // The limit is the stored email's length but never below 53: a 20-character email
                // allows 53, a 60-character one allows 60, so the current value always fits.
                it.addTextChangedListener(
                    MaxLengthTextWatcher(it, viewModel.model.email?.length?.coerceAtLeast(53) ?: 0)
                )
            }
            // Email is validated when the field loses focus.
            primaryInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateEmail()
                }
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after validation.
            primaryInput?.setOnEditorActionListener { _, _, _ ->
                validateEmail()
                false
            }
            primaryLayout?.hint = getString(R.string.email_capitalized)
        } else if (viewModel.model.flowType === MyInformationFlowType.NAME) {
            // The prefill is set before the watchers are added, so it does not trigger them; the
            // final updateSaveButtonState call sets the starting state.
            primaryInput?.setText(viewModel.model.firstName)
            // text input, capitalized sentences
            primaryInput?.inputType = 16385
            // As with email, the limit is at least 50 and never shorter than the stored first
            // name.
            primaryInput?.setMaxLength(viewModel.model.firstName?.length?.coerceAtLeast(50))
            primaryInput?.onFocusChangeListener = focusListener
            primaryInput?.let { it.addTextChangedListener(InputTextWatcher(0, it)) }
            primaryInput?.addTextChangedListener(textWatcher)
            primaryLayout?.setHint(getString(R.string.first_name))
        }
        // Hint animation is turned off while prefilling and back on afterwards, so prefilled text
        // moves the hint without animating it.
        primaryLayout?.isHintAnimationEnabled = true
        secondaryLayout?.isHintAnimationEnabled = false
        secondaryInput?.setOnClickListener { secondaryLayout?.error = null }

        if (viewModel.model.flowType === MyInformationFlowType.EMAIL) {
            // The email flow uses only the primary field.
            secondaryEntry?.visibility = View.GONE
        } else if (viewModel.model.flowType === MyInformationFlowType.NAME) {
            secondaryInput?.setText(viewModel.model.lastName)
            // The same capitalized-sentence text input as the first name, written with named
            // flags.
            secondaryInput?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            secondaryInput?.setMaxLength(viewModel.model.lastName?.length?.coerceAtLeast(50))
            secondaryInput?.onFocusChangeListener = focusListener
            secondaryInput?.let { it.addTextChangedListener(InputTextWatcher(0, it)) }
            secondaryInput?.addTextChangedListener(textWatcher)

            secondaryLayout?.hint = getString(R.string.last_name)
            secondaryLayout?.visibility = View.VISIBLE
        } else if ((viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE)
            || (viewModel.model.flowType === MyInformationFlowType.PHONE)
        ) {
            // The phone flows use only the secondary field, with the primary hidden.
            primaryLayout?.visibility = View.GONE
            secondaryLayout?.hint = getString(R.string.phone_number_entry)
            secondaryInput?.inputType = InputType.TYPE_CLASS_PHONE
            secondaryInput?.setMaxLength(14)
            // The platform watcher reformats the digits as the user types.
            secondaryInput?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            // Keeps draftPhone's number the typed one, so that the save sees a changed number.
            secondaryInput?.addTextChangedListener(ProfileFieldWatcher(this, 1))

            // The field is reset to editable here; the check below locks it again only for an
            // update with no existing phone.
            secondaryEntry?.findViewById<View>(R.id.disabled_overlay)?.visibility = View.GONE
            secondaryInput?.isEnabled = true
            secondaryInput?.inputType = InputType.TYPE_CLASS_PHONE

            if (secondaryInput?.text.toString().trim { it <= ' ' }.isEmpty()) {
                secondaryInput?.requestFocus()
                viewModel.keyboardHelper.showKeyboard(secondaryInput)
            }
            // A phone with SMS multi-factor turned on gets a helper line saying so.
            if (currentPhone?.isSmsMfaEnabled == true) {
                secondaryLayout?.let {
                    it.isHelperTextEnabled = true
                    it.helperText = it.context.getString(R.string.this_number_is_mfa_enabled)
                }
            }
            // Added after ProfileFieldWatcher, so on each change draftPhone is already refreshed
            // when this watcher compares it with currentPhone.
            secondaryInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })
            // Validates on the keyboard action without consuming it, as the email field does.
            secondaryInput?.setOnEditorActionListener { _, _, _ ->
                validatePhone()
                false
            }
            secondaryInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validatePhone()
                }
            }
            // Without an existing phone the update flow leaves the field locked
            if (currentPhone == null && viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE) {
                secondaryInput?.isEnabled = false
                secondaryInput?.inputType = InputType.TYPE_NULL
                secondaryEntry?.findViewById<View>(R.id.disabled_overlay)
                    ?.setVisibility(View.VISIBLE)
            } else {
                // The prefill comes after all watchers are attached, so the formatted number
                // passes through the formatter, the draft update and the save-state check.
                secondaryInput?.setText(
                    viewModel.stringUtils.formatPhone(currentPhone?.phoneNumber)
                )
            }
        } else if (viewModel.model.flowType === MyInformationFlowType.PASSWORD) {
            // The password flow hides the secondary field; the primary field is not given
            // password-specific setup here.
            secondaryEntry?.visibility = View.GONE
        }
        secondaryLayout?.isHintAnimationEnabled = true
        // Final pass, so the save button matches the prefilled values.
        updateSaveButtonState()
    }

    override fun onStart() {
        super.onStart()
        // The bus is registered in onStart and in onResume and unregistered in onStop, so the
        // @Subscribe handlers only get results that arrive before onStop.
        BusProvider.getInstance().register(this)
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)
        // Each flow is tracked under the flow's own screen name; a null flow passes a null
        // override.
        viewModel.trackingHelper.trackScreen(
            MyInformationEditFragment::class.java.simpleName,
            ScreenTrackingOverrides(viewModel.model.flowType?.screenName())
        )
    }

    override fun onStop() {
        super.onStop()
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Clicks only emit signals on the view model; the matching observers registered in
     * onViewCreated do the work, and other ids are ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.viewAddBirthdayTapTarget) {
            viewModel.mutableNavigationEvent.trigger()
        } else if (view.id == R.id.appbarDelete) {
            viewModel.mutableErrorEvent.trigger()
        } else if (view.id == R.id.button_save) {
            viewModel.mutableDismissEvent.trigger()
        }
    }

    /**
     * Computes whether the current input can be saved. The rule depends on the flow, and unknown
     * flows are never savable. The result is shown by colors and stored in model.enabled.
     */
    fun updateSaveButtonState() {
        val updateEnabled: Boolean
        if (viewModel.model.flowType === MyInformationFlowType.BIRTHDAY) {
            updateEnabled = viewModel.model.birthDate != null
        } else if (viewModel.model.flowType === MyInformationFlowType.NAME) {
            // Both names must be non-empty and at least one must differ from the stored baseline:
            // stored "Ann"/"Lee" with typed "Ann"/"Lee" stays off, "Anne"/"Lee" turns on, and an
            // empty field turns it off.
            updateEnabled = if (primaryInput?.text.toString().isNotEmpty()
                && secondaryInput?.text.toString().isNotEmpty()
            ) {
                ((primaryInput?.text.toString() != viewModel.model.firstName)
                        || (secondaryInput?.text.toString() != viewModel.model.lastName))
            } else {
                false
            }
        } else if (viewModel.model.flowType === MyInformationFlowType.EMAIL) {
            // The email must pass isValidEmail and differ from the trimmed stored email.
            updateEnabled = viewModel.navigationUtils.isValidEmail(primaryInput?.text.toString())
                    && (viewModel.model.email != primaryInput?.text.toString())
        } else if (((viewModel.model.flowType === MyInformationFlowType.UPDATE_PHONE)
                    || (viewModel.model.flowType === MyInformationFlowType.PHONE))
        ) {
            // The typed number must format to a non-null value and the draft must differ from
            // currentPhone; this branch also sets the button label and width on every call.
            updateEnabled =
                viewModel.stringUtils.formatPhone(secondaryInput?.text.toString()) != null
                        && draftPhone != currentPhone
            saveButton?.setText(getString(R.string.confirm_phone_number_button_text))
            saveButton?.let {
                val params = it.getLayoutParams()
                if (params != null) {
                    // 300 dp converted to pixels with the screen density: at density 2.0 the width
                    // is 600 px, at 3.0 it is 900 px.
                    val oneAndAHalfTimesAsWide = (((300 * resources.getDisplayMetrics().density))
                        .toInt())
                    params.width = oneAndAHalfTimesAsWide
                }
                it.setLayoutParams(params)
            }
        } else {
            updateEnabled = false
        }

        viewModel.model.enabled = updateEnabled
        // Only the look changes here: white on the active background when savable, medium grey on
        // the inactive one otherwise, and nothing when the fragment has no context.
        if (updateEnabled) {
            context?.let {
                saveButton?.setTextColor(
                    ContextCompat.getColor(
                        it, R.color.white
                    )
                )
                saveButton?.setBackground(
                    ContextCompat.getDrawable(
                        it, R.drawable.button_primary_active
                    )
                )
            }
        } else {
            context?.let {
                saveButton?.setTextColor(
                    ContextCompat.getColor(
                        it, R.color.medium_grey
                    )
                )
                saveButton?.setBackground(
                    ContextCompat.getDrawable(
                        it, R.drawable.button_primary_inactive
                    )
                )
            }
        }
    }

    /**
     * Forwards a User from the mutableEvents observer to the view model.
     */
    fun updateUser(user: User) {
        viewModel.updateUserDetails(user)
    }

    /**
     * Checks the email field and sets an inline error: an empty field gets the required message,
     * and an invalid address gets the format message. An error already shown is not cleared on
     * success.
     */
    fun validateEmail(): Boolean {
        val email = primaryInput?.text.toString()
        if (email.isEmpty()) {
            primaryLayout?.setError(getString(R.string.email_required_error_message))
            return false
        } else if (!viewModel.navigationUtils.isValidEmail(email)) {
            primaryLayout?.setError(getString(R.string.email_form_confirmation_error_message))
            return false
        }
        return true
    }

    /**
     * Returns the formatted number, or null after setting the required error; an existing error is
     * not cleared on success. Focus is cleared in every case.
     */
    fun validatePhone(): String? {
        val phone = viewModel.stringUtils.formatPhone(secondaryInput?.text.toString())
        if (phone == null) {
            secondaryLayout?.setError(
                getString(R.string.omni_signup_main_phone_number_val_required_text)
            )
            secondaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsError)
        }
        secondaryInput?.clearFocus()
        return phone
    }
}
