/*
 * Runs the sign-up form shown after a Facebook login. The user enters a phone number, an optional
 * email and an optional loyalty card number and code. Pressing join checks these fields, then
 * either marks each error and shows a count snackbar or builds a SignUpSocialUserRequest with the
 * current Facebook access token and runs FacebookSignUpTask. Moving on to PostSignUpFragment needs
 * two flags set by separate callbacks: processingComplete from the processing animation and
 * isSignInSuccessful from the event bus. The fragment registers on the bus in onCreateView and
 * unregisters in onDestroyView, and it reads firstName, lastName, defaultEmail and isEmailEnabled
 * while building the view.
 */
package com.telneto.bread.account.views

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.shared.core.accounts.di.App
import app.di2.DaggerAppComponent as AppComponent
import app.shared.core.accounts.listeners.CardCodeFocusListener
import app.shared.core.accounts.listeners.CardNumberFocusListener
import app.shared.core.accounts.listeners.EmailFocusListener
import app.shared.core.accounts.listeners.EmailLongClickListener
import app.shared.core.accounts.listeners.PhoneFocusListener
import app.shared.core.accounts.listeners.PhoneLongClickListener
import app.shared.core.accounts.validation.FormError
import app.shared.core.accounts.validation.FormErrorType
import com.telneto.bread.common.utils.FormValidator
import app.shared.core.accounts.validation.ValidationRules
import app.shared.core.services.account.SignUpCallback
import analytics2.AnalyticsTracker
import app.shared.core.services.events.SignInEvent
import app.shared.core.services.events.SignInFailureEvent
import d.a.a.r.i.ClickListener
import app.shared.core.ui.markdown.LegalTextFormatter
import app.location.SnackbarStyle
import app.shared.core.ui.util.CardNumberValidator
import app.shared.core.ui.util.ConfirmDialog
import app.shared.core.ui.util.CredentialIdValidator
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import app.shared.core.ui.util.TextChangedWatcher
import com.facebook.AccessToken
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.SignUpSocialUserRequest
import com.telneto.bread.common.views.AppProcessingView
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.fetchtasks.FacebookSignUpTask
import javax.inject.Inject

/**
 * Acts as the ProcessingListener of the activity's processing view, so the end of the sign-up
 * animation comes back through onProcessingComplete.
 */
class FacebookSignUpFragment : BaseAccountFragment(), AppProcessingView.ProcessingListener {

    /**
     * Captured in onCreate and later passed to ensureMinTouchTarget, ConfirmDialog and the legal
     * text builder.
     */
    var fragmentContext: Context? = null
    lateinit var fragmentResources: Resources
    lateinit var processingView: AppProcessingView
    lateinit var appBar: OmniAppBar
    lateinit var closeButton: ImageButton
    lateinit var emailLayout: TextInputLayout
    lateinit var emailEditText: PBEditText
    lateinit var phoneNumberLayout: TextInputLayout
    lateinit var phoneNumberEditText: PBEditText
    lateinit var cardNumberLayout: TextInputLayout
    lateinit var cardNumberEditText: PBEditText
    lateinit var cardCodeLayout: TextInputLayout
    lateinit var cardCodeEditText: PBEditText
    lateinit var newsCheckBox: CheckBox
    lateinit var canadianTextView: TelnetoTextView
    lateinit var subtextView: TelnetoTextView
    lateinit var joinButton: TelnetoButton
    lateinit var gradientView: View

    /**
     * Read only in onCreateView to build the initials circle, so they must be set before the view
     * is created to have any effect.
     */
    var firstName: String? = null
    var lastName: String? = null

    /**
     * onCreate also assigns this and the two validators below directly, from a new instance or the
     * app component.
     */
    @Inject
    lateinit var taskManager: EmailValidator

    @Inject
    lateinit var validator: CredentialIdValidator

    @Inject
    lateinit var cardNumberValidator: CardNumberValidator

    /**
     * Both flags must be true before navigation happens; each is set by a different callback, so
     * either may arrive first.
     */
    var processingComplete: Boolean = false
    var isSignInSuccessful: Boolean = false

    /**
     * A non-empty defaultEmail is sent in place of the email field's text, which lets the email
     * field stay hidden.
     */
    var defaultEmail: String? = null
    var extraText: String? = null
    /**
     * When false, the email layout is hidden and the header subtext changes; when true, the email
     * field gets the same watcher as the phone field.
     */
    var isEmailEnabled: Boolean = false
    /**
     * Count of card characters left after removeCardFormatting, updated on every card text change
     * and checked again when the request is built.
     */
    var cardNumberLength: Int = 0

    /**
     * Called by the processing view when its animation ends; navigation still waits for a
     * successful sign-in event.
     */
    override fun onProcessingComplete() {
        this.processingComplete = true
        navigateToPostSignUpIfReady()
    }
    override fun onProcessingDismissed() {
        // noop
    }

    /**
     * One watcher instance is shared by the email and phone fields, so typing in either one
     * re-evaluates the join button.
     */
    lateinit var phoneTextWatcher: TextWatcher

    /**
     * Gets shared services from App.component, which must be an AppComponent, and takes the
     * processing view from the host activity, which must be a FacebookSignUpActivity, or the casts
     * throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentContext = context
        fragmentResources = resources

        val component = App.component as AppComponent
        accountService = component.accountServiceProvider.get()
        keyboardHelper = KeyboardHelper()
        prefsStore = component.prefsStore()
        transactionHelper = FragmentNavigator()
        dataRepository = component.dataRepository()
        analyticsTracker = AnalyticsTracker()
        accountManager = component.accountManagerProvider.get()
        validationRules = ValidationRules()
        signUpValidator = FormValidator()
        snackbarHelper = SnackbarHelper()
        stringUtils = StringUtils()
        taskManager = EmailValidator()
        validator = component.credentialIdValidator()
        cardNumberValidator = CardNumberValidator(StringUtils())

        // Initialize and set up processing view
        processingView = (activity as FacebookSignUpActivity).processingView
        // Listening from onCreate means the processing view's callbacks can reach this fragment
        // even before its view exists.
        processingView.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_facebook_signup, container, false)
        // Registered on every view creation and paired with the unregister in onDestroyView, so
        // the bus handlers below only run while the view exists.
        EventBus.getInstance().register(this)

        appBar = view.findViewById(R.id.appbar_facebook_signup)

        //set the content between the AppBar and the SignUp form
        subtextView = view.findViewById(R.id.textview_header_subtext)

        // Set up Email EditText
        emailLayout = view.findViewById(R.id.textinputlayout_email)
        emailEditText = view.findViewById<PBEditText>(R.id.edittext_email).also {
            it.setOnLongClickListener(EmailLongClickListener(this))
        }

        // Set up Phone EditText
        phoneNumberLayout = view.findViewById<TextInputLayout>(R.id.textinputlayout_phone_number).also {
            it.setErrorTextAppearance(R.style.ErrorTextAsError)
        }

        phoneNumberEditText = view.findViewById<PBEditText>(R.id.edittext_phone_number).also {
            it.contentDescription = getString(R.string.phone_number_entry)
        }
        phoneNumberEditText.setOnLongClickListener(PhoneLongClickListener(this))

        // Set up Cyrerix Card EditText
        cardNumberLayout = view.findViewById(R.id.textinputlayout_telneto_card_number)
        cardNumberEditText = view.findViewById<PBEditText>(R.id.edittext_telneto_card_number).also {
            it.contentDescription = getString(R.string.facebook_registration_cyrerix_card_number_description)
        }

        // Set up Cyrerix Card Code
        cardCodeLayout = view.findViewById(R.id.textinputlayout_telneto_card_code)
        cardCodeEditText = view.findViewById<PBEditText>(R.id.edittext_telneto_card_code).also {
            it.contentDescription = getString(R.string.facebook_registration_cyrerix_code_description)
        }

        // Set up Signup News checkbox
        newsCheckBox = view.findViewById<CheckBox>(R.id.signup_main_checkbox_signup_news).also {
            it.contentDescription = getString(R.string.omni_signup_main_signup_news_text)
        }
        // Given the news checkbox because the control itself is small; the context is the one
        // captured in onCreate.
        ensureMinTouchTarget(fragmentContext, newsCheckBox)

        canadianTextView = view.findViewById<TelnetoTextView>(R.id.facebook_signup_canada_textview)

        joinButton = view.findViewById(R.id.button_join_now)

        // Set max length
        emailEditText.setMaxLength(resources.getInteger(R.integer.account_text_max_length))

        gradientView = view.findViewById(R.id.gradient_view)

        // Circle Container
        val circle = view.findViewById<RelativeLayout>(R.id.initial_circle_facebook_signup)
        // Takes the first character of each name, or nothing when stringUtils reports it empty;
        // for example "ada" and "lovelace" give "AL", and only "Ada" gives "A".
        val firstNameString: String = if (stringUtils.isEmpty(firstName)) {
            ""
        } else {
            Character.toString(firstName!![0])
        }
        val lastNameString: String = if (stringUtils.isEmpty(lastName)) {
            ""
        } else {
            Character.toString(lastName!![0])
        }

        val initials = StringBuilder().append(firstNameString).append(lastNameString).toString()
        val initialsView = view.findViewById<TelnetoTextView>(R.id.initials_text_view)
        // The circle is shown only when at least one initial exists; the spoken description below
        // needs both names to be non-null.
        if (!stringUtils.isEmpty(initials)) {
            initialsView.text = initials.toUpperCase()
            initialsView.visibility = View.VISIBLE
            circle.visibility = View.VISIBLE
        } else {
            // If neither first nor last name are available, hide the circle.
            circle.visibility = View.GONE
        }
        if (firstName !=null && lastName !=null) {
            initialsView.contentDescription = getString(R.string.facebook_initials_view_description, firstName, lastName)
        }

        // Accessibility--Update button description
        closeButton = appBar.getCloseDarkButton()
        closeButton.contentDescription= getString(R.string.facebook_registration_back_button_description)

        // Dismiss FB signup when close button is pressed
        closeButton.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(view: View?) {
                activity!!.onBackPressed()
            }
        })

        // Enable or Disable join button when there's a change in email edit text and phone number edit text
        phoneTextWatcher = object : TextChangedWatcher() {
            // The button is enabled in two cases: the email field is visible and non-empty and the
            // phone field still has text after removePhoneFormatting; or the email layout is
            // hidden, the phone field has such text and a current Facebook access token exists.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                joinButton.setEnabledState(
                        (emailEditText.visibility == View.VISIBLE && emailEditText.length() > 0
                                && !stringUtils.isEmpty(stringUtils.removePhoneFormatting
                            (phoneNumberEditText.text.toString()))
                                ) || (emailLayout.visibility != View.VISIBLE
                                && !stringUtils.isEmpty(stringUtils.removePhoneFormatting
                            (phoneNumberEditText.text.toString())) && AccessToken.getCurrentAccessToken()
                                != null))

                // Clear phone number error message here on valid input
                if (phoneNumberEditText.length() >= 14) {
                    setPhoneNumberError(false)
                }
            }
        }
        // The watcher is attached to the email field only while that field is in use, since a
        // hidden field cannot change.
        if (!isEmailEnabled) {
            subtextView.setText(R.string.facebook_signup_message_email)
            emailLayout.visibility = View.GONE
        } else {
            emailEditText.addTextChangedListener(phoneTextWatcher)
        }

        emailEditText.onFocusChangeListener = EmailFocusListener(this)
        // Set up phone number edit text's focus listener, formatting and max length
        phoneNumberEditText.onFocusChangeListener = PhoneFocusListener(this)
        // The formatting watcher is added before phoneTextWatcher, and the field is capped at 14
        // characters to fit the formatted form.
        phoneNumberEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        phoneNumberEditText.addTextChangedListener(phoneTextWatcher)
        phoneNumberEditText.setMaxLength(14)


        // Adds a dash once the text grows to 4 or 9 characters: typing "1234" gives "1234-" and
        // "1234-5678" gives "1234-5678-". The setText call runs the watcher again at length 5 or
        // 10, where no dash is added, so it does not loop; deleting text never adds a dash because
        // the length did not grow.
        cardNumberEditText.addTextChangedListener(object : TextChangedWatcher() {
            // Inserts dashes into the card number as it is typed
            var previousLength = 0

            // Records the length before the edit so afterTextChanged can tell typing apart from
            // deleting.
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousLength = cardNumberEditText.length()
            }

            override fun afterTextChanged(editable: Editable) {
                val length = editable.length
                if (previousLength < length) {
                    if (cardNumberEditText.text.length == 4 || cardNumberEditText.text.length == 9) {
                        cardNumberEditText.setText(cardNumberEditText.text.toString() + "-")
                        cardNumberEditText.setSelection(cardNumberEditText.text.length)
                    }
                }
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts only the card's own characters, without dashes, and puts the hint back
                // once the validator accepts that count.
                cardNumberLength = stringUtils.removeCardFormatting(cardNumberEditText.text.toString()).length
                if (cardNumberValidator.isValidLength(cardNumberLength)) {
                    setCardNumberError(false)
                }
            }
        })

        cardNumberEditText.onFocusChangeListener = CardNumberFocusListener(this)

        cardCodeEditText.addTextChangedListener(object :TextChangedWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // A valid code puts the normal hint back in place of any error message on the code
                // field.
                if (signUpValidator.isValidCardCode(cardCodeEditText.textValue)) {

                    // Clear card code error message here on valid input
                    showHintText(cardCodeLayout, getString(R.string.loyalty_card_code_hint))
                }
            }
        })

        // Set up card code edit text's focus listener
        cardCodeEditText.onFocusChangeListener = CardCodeFocusListener(this)

        // Make Canadian TextView clickable
        canadianTextView.setupLink()
        // Display a dialog when a user click on the "Canadian" text
        canadianTextView.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(view: View?) {

                val dialog = ConfirmDialog(fragmentContext)
                dialog.show(
                    getString(R.string.canadian_user_modal_title),
                    getString(R.string.canadian_user_modal_subtext),
                    getString(R.string.canadian_user_modal_yes),
                    getString(R.string.canadian_user_modal_no)
                )

                // Yes button
                val yesButtonClickListener = object : ClickListener() {
                    override fun onViewClicked(view: View?) {
                        newsCheckBox.isChecked = true
                        dialog.dismiss()
                    }
                }

                dialog.yesButton.setOnClickListener(yesButtonClickListener)

                // No button
                val noButtonClickListener = object : ClickListener() {
                    override fun onViewClicked(view: View?) {
                        newsCheckBox.isChecked = false
                        dialog.dismiss()
                    }
                }

                dialog.noButton.setOnClickListener(noButtonClickListener)

            }
        })
        // Set up join now
        joinButton.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(view: View?) {
                // The click is ignored while the button is disabled, so all checks below assume
                // the enabled state set by the text watchers.
                if (joinButton.isEnabled()) {
                    // Null errors are not collected
                    val errors = object : ArrayList<FormError?>() {
                        override fun add(element: FormError?): Boolean {
                            return if (element == null) {
                                false
                            } else {
                                super.add(element)
                            }
                        }
                    }

                    // Phone Number error validation
                    errors.add(when {

                        // Check if phone number is empty
                        stringUtils.isEmpty(phoneNumberEditText.text.toString()) -> FormError(FormErrorType.PHONE_NUMBER_REQUIRED)

                        // Check if phone number is valid
                        (!phoneNumberEditText.text.toString().isEmpty()
                                && !validator.isValid(phoneNumberEditText.text.toString())) -> FormError(FormErrorType.PHONE_NUMBER_INVALID)

                        else -> null
                    })

                    // Card Number Error Validation
                    errors.add(
                        when {
                            // Card number is either empty or 12 to 19 characters long
                            stringUtils.isEmpty(cardNumberEditText.text.toString()) ||
                                    cardNumberEditText.length() in 12..19 ->

                                when {

                                    // Card number is either empty or exactly 12 characters long
                                    stringUtils.isEmpty(cardNumberEditText.text.toString()) ||
                                            cardNumberEditText.length() == 12 ->

                                        when {
                                            stringUtils.isEmpty(cardNumberEditText.text.toString()) -> when {

                                                // A card code was entered without a card number
                                                !stringUtils.isEmpty(cardCodeEditText.text.toString()) ->
                                                    FormError(FormErrorType.UNPAIRED_TELNETO_CARD_NUMBER)
                                                else -> null
                                            }
                                            else -> null
                                        }
                                    else ->
                                        FormError(FormErrorType.TELNETO_CARD_NUMBER)
                                }
                            else -> FormError(FormErrorType.TELNETO_CARD_NUMBER)
                        }
                    )

                    // Card code error validation
                    errors.add(FormValidator()
                            .validateCardCode(cardCodeEditText.textValue, cardNumberEditText.textValue))

                    val errorSnackbarText: String
                    when {
                        // With no errors, the processing view is raised above the form and started
                        // from the screen's center, then the request is sent.
                        errors.isEmpty() -> {
                            // No errors, so show the processing view and post the request
                            val offsetX = resources.displayMetrics.widthPixels / 2
                            val offsetY = resources.displayMetrics.heightPixels / 2
                            with (processingView) {
                                // ensure the overlay view is at the front
                                bringToFront()
                                visibility = View.VISIBLE

                                // Reset navigation trigger
                                processingComplete = false
                                show(
                                        offsetX,
                                        offsetY,
                                        getString(R.string.first_sign_up_animation_text),
                                        3000
                                )
                            }

                            // Leading '1' digits are stripped unless they make up the whole text,
                            // because the lookahead forbids matching up to the end: "1 (555)
                            // 123-4567" becomes " (555) 123-4567", and "111" becomes "1". The
                            // result then goes through removePhoneFormatting.
                            val sanitizedPhoneNumber = stringUtils.removePhoneFormatting(phoneNumberEditText.text.toString()
                                    .replaceFirst(("^1+(?!$)").toRegex(), ""))

                            // Throws if the Facebook session has no current access token;
                            // defaultEmail wins over the email field whenever it is not empty.
                            val request = SignUpSocialUserRequest(
                                    AccessToken.getCurrentAccessToken()!!.token,
                                    "FACEBOOK",
                                    if (stringUtils.isEmpty(defaultEmail))
                                        emailEditText.text.toString() else
                                        defaultEmail,
                                    sanitizedPhoneNumber,
                                    "Home",
                                    newsCheckBox.isChecked
                            )

                            // Set up card_number and card_code when sending a sign up call
                            when {
                                // The card and code are attached only when the dash-free card
                                // length passes the validator and a code exists; the card number
                                // is sent with its dashes as typed.
                                cardNumberValidator.isValidLength(cardNumberLength) && !stringUtils.isEmpty(cardCodeEditText.text.toString()) -> {
                                    request.setLoyaltyCardNumber(cardNumberEditText.text.toString())
                                    request.setLoyaltyRegistrationCode(cardCodeEditText.text.toString())
                                }
                            }

                            // The task's result is not read here; the sign-in flags are set by the
                            // bus handlers further down.
                            val task = FacebookSignUpTask(request)
                            task.setBackgroundTask(true)
                            task.setCallback(SignUpCallback(accountManager, request))
                            if (!task.isRunning) {
                                task.call()
                            }
                            // Returning skips the error display below, which is only for a failed
                            // check.
                            return
                        }

                        // The plural and singular strings both take the error count as their
                        // format argument.
                        errors.size > 1 -> errorSnackbarText = String.format(getString(R.string.omni_signup_main_errors_snackbar_text), errors.size)
                        errors.size == 1 -> errorSnackbarText = String.format(getString(R.string.omni_signup_main_error_snackbar_text), errors.size)
                        else -> errorSnackbarText = ""
                    }

                    // Clears every field error first, so marks left from an earlier attempt do not
                    // remain next to fields that now pass.
                    emailLayout.error = null
                    phoneNumberLayout.error = null
                    cardNumberLayout.error = null
                    cardCodeLayout.error = null

                    for(error in errors) {
                        if (error == null) {
                            continue
                        }
                        // Matched by FormErrorType ordinal
                        when (error.type.ordinal) {

                            5, 7 ->
                                setEmailError(emailEditText, emailLayout, R.string.omni_signup_main_email_address_val_required_text)

                            6, 10 ->
                                setPhoneError(
                                        phoneNumberEditText,
                                        phoneNumberLayout,
                                        R.string.omni_signup_main_phone_number_val_required_text)

                            11 ->
                                showErrorResource(phoneNumberLayout, R.string.omni_signup_main_phone_number_val_required_text)

                            12 ->
                                showErrorResource(phoneNumberLayout, R.string.omni_signup_main_phone_number_valid_number_required)

                            16 ->
                                setCardError(cardNumberEditText, cardNumberLayout, R.string.omni_signup_main_telneto_card_number_val_required_text)

                            18 ->
                                setCardCodeError(cardCodeEditText, cardCodeLayout, R.string.enter_valid_loyalty_code)

                            19 ->
                                setCardError(cardNumberEditText, cardCodeLayout, R.string.omni_signup_main_telneto_card_number_val_required_text)

                            20 ->
                                setCardCodeError(cardCodeEditText, cardCodeLayout, R.string.omni_signup_main_telneto_card_number_val_required_text)

                            else -> {
                                /*No Op*/
                            }

                        }
                    }
                    when {
                        // The snackbar action is a SnackbarRetryListener, which focuses the field
                        // of the first error in the list.
                        errors.size >= 1 ->
                            // Show the error count with an action that focuses the first invalid field
                            snackbarHelper.showSnackbarWithAction(
                                this@FacebookSignUpFragment.view, resources,
                                errorSnackbarText,
                                SnackbarStyle.DARK,
                                R.string.omni_signup_main_error_snackbar_button_text,
                                SnackbarRetryListener(errors)
                            )
                        else -> snackbarHelper.showSnackbar(this@FacebookSignUpFragment.view, resources, resources.getString(R.string.generic_error_with_retry), SnackbarStyle.DARK)

                    }
                }
            }
        })

        // Terms and privacy links
        view.findViewById<MarkDownTextView>(R.id.omni_signup_terms_and_privacy).setMarkdownText(LegalTextFormatter.buildTermsText(fragmentContext, R.string.join_now))

        (activity as FacebookSignUpActivity).animateViewEnterBottom(view)

        return view
    }

    /**
     * Unregisters before the view goes away, balancing the registration in onCreateView.
     */
    override fun onDestroyView() {
        EventBus.getInstance().unregister(this)
        super.onDestroyView()
    }

    /**
     * Handles a failed sign-in: both flags are reset and the processing view closes. With an error
     * attached, a mismatch message is shown; without one, the screen backs out through the
     * activity.
     */
    @d.f.a.b.b
    fun onFacebookSignInFailureEvent(event: SignInFailureEvent) {
        isSignInSuccessful = false
        processingComplete = false
        processingView.dismiss()

        // An error means the email and password don't match
        if (event.error != null) {
            snackbarHelper.showSnackbar(view, fragmentResources, getString(R.string.facebook_email_password_dont_match_text), SnackbarStyle.DARK)
        } else {
            activity!!.onBackPressed()
        }
    }

    /**
     * Shows the close button again on every resume.
     */
    override fun onResume() {
        super.onResume()
        closeButton.visibility = View.VISIBLE
    }

    /**
     * A success only sets its flag and tries to navigate, which still waits for the animation; a
     * failure resets both flags and closes the processing view.
     */
    @d.f.a.b.b
    fun onSignInEvent(event: SignInEvent) {

        if(event.isSuccess) {
            // Check whether to finish UI & proceed to the next fragment
            isSignInSuccessful = true
            navigateToPostSignUpIfReady()
        } else {
            isSignInSuccessful = false
            processingComplete = false
            processingView.dismiss()
        }
    }

    /**
     * Proceeds only when both the animation and the sign-in are done, replacing the activity's
     * content frame with PostSignUpFragment.
     */
    fun navigateToPostSignUpIfReady() {

        if (processingComplete && isSignInSuccessful) {
            val signUpActivity: BaseAccountActivity = activity as FacebookSignUpActivity
            signUpActivity.transactionHelper.replace(
                    signUpActivity.fragmentManager, PostSignUpFragment(), R.id.content_frame, false, true)
        }
    }

    /**
     * Turns the phone field's error display on with the sign-up error text, or off with the error
     * removed.
     */
    fun setPhoneNumberError(error: Boolean) {
        if (error) {
            phoneNumberLayout.isErrorEnabled = true
            phoneNumberLayout.error = getString(R.string.facebook_signup_phone_number_error_text)
        } else {
            phoneNumberLayout.isErrorEnabled = false
            phoneNumberLayout.error = null
        }
    }

    /**
     * Shows the card number error or puts the card number hint back in its place.
     */
    fun setCardNumberError(error: Boolean) {
        if (error) {
            showErrorResource(cardNumberLayout, R.string.facebook_signup_my_telneto_error_text)
        } else {
            showHintText(cardNumberLayout, getString(R.string.facebook_signup_my_telneto_number_hint_text))
        }
    }

    // Focuses the field of the first error
    inner class SnackbarRetryListener(private val errors: List<FormError?>) : ClickListener() {
        override fun onViewClicked(view: View?) {
            when (errors[0]!!.type.ordinal) {
                10, 11, 12 -> phoneNumberEditText.requestFocus()
                16 -> cardNumberEditText.requestFocus()
                18 -> cardCodeEditText.requestFocus()
                else -> {
                    /*No Op*/
                }
            }
        }
    }
}
