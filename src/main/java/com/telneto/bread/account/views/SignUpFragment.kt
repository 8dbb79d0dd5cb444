package com.telneto.bread.account.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.events2.AuthResult
import app.location.SnackbarStyle
import com.telneto.bread.R
import com.telneto.bread.account.models.SignupViewModel
import com.telneto.bread.common.composables.layout.FormComponents
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import eventbus.Subscribe

/**
 * The e-mail sign-up form of [SignUpActivity]: the fields of [SignupViewModel] (plus a password
 * unless passwordless login is on). When the view model reports a valid submit, the account is
 * created through the account manager's sign-up task. After a successful sign-up the activity
 * finishes with result 300, unless the registration overlay message took over first
 * ([hasPendingRetry]); a failed sign-up shows its message.
 */
open class SignUpFragment : BaseAccountFragment() {
    /** Set when the registration overlay has taken over, so the pending finish does nothing. */
    @JvmField
    var hasPendingRetry: Boolean = false

    /** The pending finish is off (the registration overlay took over); the finish tasks read it. */
    val skipAutoFinish: Boolean get() = hasPendingRetry

    /** The result the screen finishes with after a sign-up. */
    protected open val finishResultCode: Int = 300

    /** Runs the delayed finish after a successful sign-up. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The zip code field, where a view-based form has one (Next on the field before moves there). */
    @JvmField
    var zipCodeInput: View? = null

    /** The birthday field, where a view-based form has one (the birthday picker shows the date in it). */
    @JvmField
    var birthdayText: TextView? = null

    /** The field after the birthday, where a view-based form has one (focus moves there after a pick). */
    @JvmField
    var nextField: View? = null

    private val signUpModel: SignupViewModel by viewModels()
    private var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EnforcerProvider.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val passwordless = signUpModel.globalConfigModel.isPasswordlessLoginEnabled
        return ComposeView(requireContext()).apply {
            setContent {
                val state by signUpModel.uiState.collectAsState()
                var typed by remember { mutableStateOf(password) }
                Column(modifier = Modifier) {
                    if (!passwordless) {
                        FormComponents.TextInputField(
                            value = typed,
                            onValueChange = { typed = it; password = it },
                            modifier = Modifier,
                            hint = stringResource(R.string.omni_signup_main_password_hint),
                            isError = false,
                            supportText = null,
                            visualTransformation = PasswordVisualTransformation(),
                        )
                    }
                    SignupScreenLayout(state.copy(onNavClose = { requireActivity().onBackPressedDispatcher.onBackPressed() }))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signUpModel.submitEvent.observe(viewLifecycleOwner, Observer { submitSignUp() })
    }

    /** The form's view model. */
    fun getViewModel(): SignupViewModel = signUpModel

    /** Sends the filled-in form to the back end as a full sign-up. */
    fun submitSignUp() {
        val state = signUpModel.uiState.value
        val passwordless = signUpModel.globalConfigModel.isPasswordlessLoginEnabled
        session.signUp(
            "Full",
            SignUpRequest(
                state.firstName.text,
                state.lastName.text,
                state.emailAddress.text,
                state.emailAddress.text,
                state.phoneNumber.text,
                if (passwordless) null else password,
                true,
                null,
                null,
                null,
                null,
                passwordless,
                false
            ),
            state.zipCode.text.isNotEmpty()
        )
    }

    @Subscribe
    fun onSignUpResult(result: AuthResult) {
        if (result.authResponse != null) {
            handler.postDelayed({
                if (!hasPendingRetry && activity != null) {
                    requireActivity().setResult(finishResultCode)
                    requireActivity().finish()
                }
            }, 2000)
        } else {
            val message = result.errorResponse?.errorMessage ?: getString(R.string.generic_error_with_retry)
            SnackbarHelper.showTextFor(eventTracker, view, resources, message, SnackbarStyle.DARK)
        }
    }

    override fun onDestroy() {
        EnforcerProvider.getInstance().unregister(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
