/*
 * Runs the e-mail-and-password sign-in screen. It binds the form views, keeps the sign-in button
 * enabled only while the fields pass validation, and hands credentials to the account session.
 * Results come back as events on a bus the fragment registers with only while resumed. Success or
 * a two-factor start sets an activity result and finishes the activity, and failures show a
 * snackbar. Credentials saved from a StringPair event are used to sign in again when request 111
 * returns.
 */
package com.telneto.bread.account.features.signin

import account.PasswordRules as AccountFlow
import app.account.PasswordValidator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.injection.AppGlobals as AppInstanceHolder
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.account.views.BaseAccountFragment
import com.telneto.bread.account.views.ConfirmEmailView
import com.telneto.bread.account.views.LongClickCopyListener
import com.telneto.bread.account.views.TelnetoPasswordEditText
import com.telneto.bread.common.utils.AutofillHelper
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.InputPatterns as SensorSource
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBAutoFillEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.utils.MainLoopHandler
import app.di2.DaggerAppComponent
import eventbus.Subscribe
import app.events2.AddUpdateState
import app.events2.StringPair
import app.location.SnackbarStyle
import app.auth.StartTwoFactorAuthLoginEvent
import javax.inject.Inject

class SignInFragment : BaseAccountFragment() {
    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    @Inject
    lateinit var emailValidator: EmailValidator
    /**
     * These view references stay null until onViewCreated binds them, so every later use goes
     * through a null check or a safe call.
     */
    var userNameLayout: TextInputLayout? = null
    var passwordLayout: TextInputLayout? = null
    var passwordInput: TelnetoPasswordEditText? = null
    var userNameInput: PBAutoFillEditText? = null
    var userNameGradient: View? = null
    var signInButton: TelnetoButton? = null
    var confirmEmailView: ConfirmEmailView? = null
    var passwordHideShowButton: TelnetoButton? = null
    var forgotPasswordText: TelnetoTextView? = null
    var appBar: OmniAppBar? = null
    /**
     * Set only by onSaveCredentialsEvent and read only by onActivityResult; both stay null until
     * such an event arrives.
     */
    var savedUsername: String? = null
    var savedPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app component and each provider below must already exist; the !! operators throw a
        // NullPointerException otherwise.
        val appComponent = AppInstanceHolder.component
        tracker = appComponent!!.analyticsProvider!!.get()
        formHelper = AutofillHelper()
        errorResponder = appComponent.errorResponseUtil()
        configLoader = FragmentNavigator()
        dateHelper = DaggerAppComponent.creditCardValidator()
        mainLoop = MainLoopHandler()
        session = appComponent.telnetoAccountManagerProvider!!.get()
        passwordChecker = PasswordValidator()
        nameChecker = SensorSource()
        eventTracker = SnackbarHelper()
        requiredChecker = StringUtils2()
        passwordRules = appComponent.errorSnackbarShowerProvider!!.get()
        // The two @Inject fields are assigned here by hand; isEmailValid and attemptSignIn read
        // them later, so this must run before any input handling.
        emailValidator = DaggerAppComponent.emailValidator()
        // requireContext is safe here because onCreate runs only after the fragment is attached.
        keyboardHelper = KeyboardHelper(requireContext())
        val args = arguments
        if (args != null) {
            args.getBoolean("IN_SUBSCRIPTION_FLOW", false)
            args.getString("SUBSCRIPTION_TITLE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflate = inflater.inflate(
            R.layout.fragment_signin,
            container, false
        )
        // Only a SignInActivity host animates the view in; any other host gets the inflated view
        // unchanged.
        val activity = activity as? SignInActivity
        if (activity != null) {
            activity.animateViewEnterBottom(inflate)
        }
        return inflate
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here and registering in onResume means the @Subscribe handlers are
        // registered only between onResume and onPause.
        EnforcerProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)
        // appBar is bound in onViewCreated, which runs before onResume, so this is null only if
        // the layout has no appbar view.
        if (appBar != null) {
            appBar!!.closeDarkButton?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onSignInEvent(signInEvent: AddUpdateState) {
        // Success needs both the flag and a non-null message; a success without a message falls to
        // the error branch.
        if (signInEvent.success && signInEvent.message != null) {
            if (activity != null) {
                requireActivity().setResult(201)
            }
            if (activity != null) {
                requireActivity().finish()
            }
        } else {
            val current = context
            val view: View? = view
            // The error snackbar is skipped when the fragment has no context or view, for example
            // after detaching.
            // A wrong user name or password shows the sign-in message, as the other sign-in screens do.
            if (current != null && view != null && errorResponder.isInvalidCredentialsError(signInEvent.telnetoException)) {
                SnackbarHelper.showResourceFor(eventTracker, view, resources, R.string.signin_error, SnackbarStyle.DARK)
            } else if (current != null && view != null) {
                passwordRules.showError(current, view, signInEvent.telnetoException, SnackbarStyle.DARK)
            }
        }
    }

    @Subscribe
    fun onSaveCredentialsEvent(event: StringPair) {
        // Kept so that onActivityResult can sign in again with the same pair.
        savedUsername = event.first
        savedPassword = event.second
    }

    @Subscribe
    fun onStartTwoFactorAuthLoginEvent(event: StartTwoFactorAuthLoginEvent) {
        // The result and the finish each check the activity on their own, so a detached fragment
        // does neither.
        if (activity != null) {
            // Result code that hands the two-factor sign-in over to the caller
            requireActivity().setResult(
                1243987,
                com.stripe.android.camera.framework.util.g_2.z(event)
            )
        }
        if (activity != null) {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userNameInput = view.findViewById(R.id.userName)
        appBar = view.findViewById(R.id.appbar)
        userNameLayout = view.findViewById(R.id.userNameLayout)
        userNameGradient = view.findViewById(R.id.userNameGradient)
        passwordInput = view.findViewById(R.id.password)
        passwordLayout = view.findViewById(R.id.passwordLayout)
        passwordHideShowButton = view.findViewById(R.id.passwordHideShowButton)
        forgotPasswordText = view.findViewById(R.id.forgotPassword)
        signInButton = view.findViewById(R.id.signinButton)
        confirmEmailView = view.findViewById(R.id.confirmEmailView)
        // A single watcher and a single long-click listener are shared by the user-name and
        // password fields.
        val textWatcher: TextWatcher = SignInTextWatcher(this, 0)
        val listener: View.OnLongClickListener = LongClickCopyListener(this, 3)
        appBar?.closeDarkButton?.setOnClickListener(SignInClickListener(this, 0))
        userNameInput?.addTextChangedListener(textWatcher)
        userNameInput?.setOnLongClickListener(listener)
        userNameInput?.onFocusChangeListener = FocusChangeListener(this, 0)
        passwordInput?.addTextChangedListener(textWatcher)
        passwordInput?.setOnLongClickListener(listener)
        passwordInput?.setOnFocusChangeListener(FocusChangeListener(this, 1))
        passwordInput?.setOnEditorActionListener(EditorActionListener(this, 0))
        passwordInput?.setupHideShowButton(
            passwordHideShowButton,
            getString(R.string.omni_signup_main_password_show_text),
            getString(R.string.omni_signup_main_password_hide_text)
        )
        forgotPasswordText?.setOnClickListener(createNeedHelpListener())
        signInButton?.setOnClickListener(SignInClickListener(this, 1))
        // Back on the confirm-email view pops the parent fragment manager's back stack rather than
        // finishing the activity.
        confirmEmailView?.handleBackPressed = { parentFragmentManager.popBackStack() }
        confirmEmailView?.resendConfirmationEmail = ResendEmailReference(this)
    }

    fun updateSignInButtonEnabled(force: Boolean) {
        val userEmail: Editable?
        val userPassword: Editable?
        userEmail = if (userNameInput == null) {
            null
        } else {
            userNameInput!!.text
        }
        userPassword = passwordInput?.text
        // A field passes when the user-name view is absent or its text is non-empty, the password
        // meets the SIGN_IN rules, and isEmailValid holds. For example, "user@" fails the e-mail
        // check and disables the button even with a valid password.
        val fieldsValid = (userNameInput == null || userEmail == null || userEmail.length > 0) && passwordChecker.isValid(
            userPassword?.toString() ?: "",
            AccountFlow.SIGN_IN
        ) && isEmailValid()
        // A false force always disables the button, whatever the fields hold; attemptSignIn relies
        // on this after a failed check.
        val enableButton = force && fieldsValid

        signInButton?.setEnabledState(enableButton)
    }

    // Only input that looks like an e-mail address is checked as one
    fun isEmailValid(): Boolean {
        // Text without "@", such as "user", returns true without calling the validator, while
        // "user@x" is checked in full.
        return if (userNameInput?.text?.contains("@") == true) {
            emailValidator.isValidEmail(userNameInput?.text?.toString() ?: "")
        } else {
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are not read; any return for request 111 repeats the sign-in
        // with the saved pair and the flags true and false.
        if (requestCode == 111) {
            session.signIn(savedUsername, savedPassword, true, false)
        }
    }

    fun attemptSignIn() {
        // The keyboard is hidden before validation, so it closes whether or not the sign-in goes
        // ahead.
        keyboardHelper.hideKeyboard(view)
        // When the password fails the SIGN_IN rules, no sign-in is sent and the button is
        // disabled.
        if (validatePasswordField(passwordInput, passwordLayout, AccountFlow.SIGN_IN)) {
            // Missing fields are sent as empty strings; this call passes the flags false and true,
            // the reverse of onActivityResult.
            session.signIn(
                userNameInput?.text?.toString() ?: "",
                passwordInput?.text?.toString() ?: "",
                false,
                true
            )
        } else {
            updateSignInButtonEnabled(false)
        }
    }


}
