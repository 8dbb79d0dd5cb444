/*
 * Runs the sign-in form: a username, which may be an email, and a password, with the sign-in
 * button enabled only while both pass validation. onCreate pulls dependencies from the app
 * component and reads the launch arguments, onViewCreated binds views and attaches listeners, and
 * bus events arrive only between onResume and onPause. Sign-in goes through the session object,
 * and its outcome returns as a SignInEvent. Saved-credential and two-factor events, plus an
 * activity result with request code 111, let sign-in be retried or handed off.
 */
package com.telneto.bread.account.views

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.InputLongClickListener
import callbacks.PasswordEditorActionListener
import callbacks.PasswordFocusListener
import callbacks.UserNameFocusListener
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.SnackbarData
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBAutoFillEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.fetchtasks.EmailVerificationTask
import app.di2.DaggerAppComponent as AppComponent
import app.events2.StringPair as SaveCredentialsEvent
import app.events2.AddUpdateState as SignInEvent
import eventbus.Subscribe as b_2
import com.telneto.bread.common.utils.EnforcerProvider as BusProvider
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.InputPatterns as FieldHelper
import com.telneto.bread.common.utils.FragmentNavigator as FormatHelper
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.NoOpTextWatcher as SimpleTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2 as StringHelper
import com.telneto.bread.common.utils.AutofillHelper as ViewHelper
import app.di3.ComponentHolder
import javax.inject.Inject
import listeners.SafeClickListener
import app.location.SnackbarStyle as SnackbarColor
import app.auth.StartTwoFactorAuthLoginEvent
import com.stripe.android.camera.framework.util.g_2 as TwoFactorIntentFactory
import com.telneto.bread.network.utils.MainLoopHandler as DelayedRunner
import app.account.PasswordValidator
import account.PasswordRules

class SignInFragment : BaseAccountFragment(), ConfirmEmailView.Listener {

    /**
     * Assigned by hand in onCreate, so isEmailValid and updateSignInButton must not run before
     * then.
     */
    @Inject
    lateinit var emailValidator: EmailValidator

    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    /**
     * Read from the arguments in onCreate and shown once the view exists in onViewCreated.
     */
    @JvmField
    var snackbarData: SnackbarData? = null

    /**
     * Uses whatever is in the username field. Blank text reports a failure through the session
     * manager instead of sending a request. The resend snackbar appears only when the email is
     * sent, and nothing happens when the field's text is null.
     */
    override fun resendVerificationEmail() {
        userNameInput?.text?.let {
            val newEmail = it.toString()
            val manager = session
            val error = TelnetoException()
            if (StringHelper.isBlank(newEmail)) {
                manager.handleError(error, false)
                return
            } else {
                EmailVerificationTask(newEmail).call()
            }
            SnackbarHelper.showResourceFor(eventTracker, view, resources, R.string.email_confirm_resend, SnackbarColor.DARK)
        }
    }

    /**
     * The caller's flag gates the result: false always disables the button, and true enables it
     * only when all three checks pass. Null username text counts as filled, because isEmpty() !=
     * true holds for null. The password is checked with the SIGN_IN rules, and a null password is
     * treated as "". Example: user "bob" with a valid password enables the button, since "bob" has
     * no "@".
     */
    fun updateSignInButton(enableButton: Boolean) {
        val isUserNameFilled = userNameInput?.text?.isEmpty() != true
        val canSignIn: Boolean = isUserNameFilled && passwordChecker.isValid(
            passwordInput?.text?.toString() ?: "",
            PasswordRules.SIGN_IN
        ) && isEmailValid()

        signInButton?.setEnabledState(enableButton && canSignIn)
    }

    /**
     * Text without "@" passes without the validator, so plain usernames are accepted. Only text
     * containing "@" must be a valid email; for example, "bob" gives true, while for "bob@" the
     * validator decides. Null text also counts as valid.
     */
    fun isEmailValid(): Boolean {
        val isEmailValid = (userNameInput?.text?.contains("@") != true
                || emailValidator.isValidEmail(userNameInput?.text?.toString() ?: ""))
        return isEmailValid
    }

    /**
     * Hides the keyboard first, then validates the password field, which can mark passwordLayout
     * with an error. A valid password starts session.signIn with null text passed as "", and the
     * result returns later as a SignInEvent. An invalid one disables the button until the next
     * edit re-enables it through the watcher.
     */
    fun attemptSignIn() {
        keyboardHelper.hideKeyboard(view)

        val isPasswordValid = validatePasswordField(
            passwordInput,
            passwordLayout,
            PasswordRules.SIGN_IN
        )

        if (isPasswordValid) {
            session.signIn(
                userNameInput?.text?.toString() ?: "",
                passwordInput?.text?.toString() ?: "",
                false,
                true
            )
        } else {
            updateSignInButton(false)
        }
    }

    /**
     * Treats closing as a back press on the host activity; nothing happens when the fragment is
     * detached.
     */
    override fun closeFragment() {
        activity?.onBackPressed()
    }

    // views
    @JvmField
    var userNameInput: PBAutoFillEditText? = null
    @JvmField
    var userNameLayout: TextInputLayout? = null
    @JvmField
    var appBar: OmniAppBar? = null
    @JvmField
    var userNameGradient: View? = null
    @JvmField
    var passwordInput: TelnetoPasswordEditText? = null
    @JvmField
    var passwordLayout: TextInputLayout? = null
    @JvmField
    var passwordHideShowButton: TelnetoButton? = null
    @JvmField
    var forgotPasswordView: TelnetoTextView? = null
    @JvmField
    var signInButton: TelnetoButton? = null
    @JvmField
    var confirmEmailView: ConfirmEmailView? = null

    /**
     * Filled by onSaveCredentialsEvent and used by onActivityResult to repeat sign-in. Both stay
     * null until that event arrives.
     */
    @JvmField
    var savedUsername : String? = null
    @JvmField
    var savedPassword : String? = null

    /**
     * keyboardHelper needs requireContext, which is valid here because the fragment is attached
     * before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = ComponentHolder.component as AppComponent
        tracker = component.analyticsProvider.get()
        formHelper = ViewHelper()
        errorResponder = component.errorResponseUtil()
        configLoader = FormatHelper()
        dateHelper = AppComponent.creditCardValidator()
        mainLoop = DelayedRunner()
        session = component.telnetoAccountManagerProvider.get()
        passwordChecker = PasswordValidator()
        nameChecker = FieldHelper()
        eventTracker = SnackbarHelper()
        requiredChecker = StringHelper()
        emailValidator = AppComponent.emailValidator()
        keyboardHelper = KeyboardHelper(requireContext())

        // Only snackbarData is kept from the arguments; the as? cast leaves it null when the key
        // is missing or holds another type.
        arguments?.also {
            it.getBoolean("IN_SUBSCRIPTION_FLOW", false)
            it.getString("SUBSCRIPTION_TITLE", "")
            snackbarData = it.getSerializable("snackbarData") as? SnackbarData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_signin, container, false)
        // The enter animation runs only when the host is a SignInActivity; any other host shows
        // the view without it.
        val baseActivity: BaseAccountActivity? = activity as? SignInActivity
        if (baseActivity != null) {
            baseActivity.animateViewEnterBottom(rootView)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userNameInput = view.findViewById<PBAutoFillEditText>(R.id.userName)
        appBar = view.findViewById<OmniAppBar>(R.id.appbar)
        userNameLayout = view.findViewById<TextInputLayout?>(R.id.userNameLayout)
        userNameGradient = view.findViewById<View>(R.id.userNameGradient)
        passwordInput = view.findViewById<TelnetoPasswordEditText>(R.id.password)
        passwordLayout = view.findViewById<TextInputLayout?>(R.id.passwordLayout)
        passwordHideShowButton = view.findViewById<TelnetoButton>(R.id.passwordHideShowButton)
        forgotPasswordView = view.findViewById<TelnetoTextView>(R.id.forgotPassword)
        signInButton = view.findViewById<TelnetoButton>(R.id.signinButton)
        confirmEmailView = view.findViewById<ConfirmEmailView>(R.id.confirmEmailView)

        // Shared by both inputs, so an edit to either field re-runs updateSignInButton with true.
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                updateSignInButton(true)
            }
        }

        val longPressedListener = InputLongClickListener(this)

        // Ignored while a sign-in is in progress. Otherwise it sets result code 2001 and starts
        // the exit animation on this fragment's view.
        appBar?.closeDarkButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                if (!session.isSignInInProgress()) {
                    activity?.setResult(2001)
                    val baseAccountActivity: BaseAccountActivity? = activity as? BaseAccountActivity
                    baseAccountActivity?.animateViewExitDown(this@SignInFragment.view)
                }
            }
        })

        userNameInput?.addTextChangedListener(watcher)
        userNameInput?.setOnLongClickListener(longPressedListener)
        userNameInput?.onFocusChangeListener = UserNameFocusListener(this)

        passwordInput?.addTextChangedListener(watcher)
        passwordInput?.setOnLongClickListener(longPressedListener)
        passwordInput?.onFocusChangeListener = PasswordFocusListener(this)
        passwordInput?.setOnEditorActionListener(PasswordEditorActionListener(this))
        // Connects the visibility toggle button to the password field, using the show and hide
        // labels for its text.
        passwordInput?.setupHideShowButton(
            passwordHideShowButton,
            getString(R.string.omni_signup_main_password_show_text),
            getString(R.string.omni_signup_main_password_hide_text)
        )

        forgotPasswordView?.setOnClickListener(createNeedHelpListener())
        signInButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                attemptSignIn()
            }
        })

        confirmEmailView?.setListener(this)

        // Shown each time the view is created while the arguments carry snackbar data.
        snackbarData?.also {
            SnackbarHelper.showResourceFor(eventTracker, view, resources, it.text.resId, it.snackbarColor)
        }
    }

    /**
     * Registering here and unregistering in onPause means sign-in events posted while the fragment
     * is paused do not reach it.
     */
    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)
        appBar?.closeDarkButton?.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Keeps the pair so onActivityResult can sign in again with it.
     */
    @b_2
    fun onSaveCredentialsEvent(event: SaveCredentialsEvent) {
        savedUsername = event.first
        savedPassword = event.second
    }

    /**
     * Passes an intent built from the event back as result 1243987 and finishes, so the two-factor
     * step is handled by whoever started this activity.
     */
    @b_2
    fun onStartTwoFactorAuthLoginEvent(event: StartTwoFactorAuthLoginEvent) {
        activity?.setResult(1243987, TwoFactorIntentFactory.z(event))
        activity?.finish()
    }

    /**
     * Success needs both the success flag and a non-null message; a success with a null message
     * falls into the error branch. A pending email confirmation reveals confirmEmailView with a
     * message that includes the typed username. Invalid credentials show the sign-in error
     * snackbar, and any other error goes to the general error display.
     */
    @b_2
    fun onSignInEvent(event: SignInEvent) {
        if (event.success && null != event.message) {
            // If sign in is successful finish the flow
            activity?.setResult(201)
            activity?.finish()
        } else {
            if (errorResponder.isPendingEmailConfirmation(event.error)) {
                confirmEmailView?.let {
                    val message: String =
                        getString(R.string.email_confirm_almost_there, userNameInput?.text)
                    it.setVisibility(View.VISIBLE)
                    val description: TelnetoTextView? = it.findViewById(R.id.verifyDescription)
                    description?.text = message
                }
            } else if (errorResponder.isInvalidCredentialsError(event.error)) {
                SnackbarHelper.showResourceFor(eventTracker, view, resources, R.string.signin_error, SnackbarColor.DARK)
            } else {
                // Show an error
                passwordRules.showError(requireContext(), requireView(), event.error, SnackbarColor.DARK)
            }
        }
    }

    /**
     * Only request code 111 is handled, whatever the result code. The saved credentials can still
     * be null here if no SaveCredentialsEvent arrived.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 111) {
            session.signIn(savedUsername, savedPassword, true, false)
        }
    }

    companion object {

        const val defaultValue = 0

    }

}
