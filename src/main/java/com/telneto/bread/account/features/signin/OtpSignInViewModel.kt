/*
 * Chooses the opening sign-in state from flags in the saved-state handle: an OTP state of a given
 * delivery type, or email entry when no flag is set. That state seeds a MutableStateFlow, which is
 * the only writable holder here, while stateHolder is its read-only view. A block is launched on
 * the app scope with this view model. uiState maps every state from stateHolder through a
 * collector into a shared StateFlow. fromReauth and an optional destination intent are read from
 * the same handle.
 */
package com.telneto.bread.account.features.signin

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import com.telneto.bread.common.models.MyInformationFlowType
import scope.AppCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OtpSignInViewModel(
    scope: AppCoroutineScope,
    val actions: SignInViewModel,
    savedStateHandle: SavedStateHandle,
    email: String?
) {
    /**
     * Single writable source of screen state; stateHolder and uiState both read from it.
     */
    val stateFlow: MutableStateFlow<BaseUiState>
    val stateHolder: StateFlow<BaseUiState>
    val fromReauth: Boolean
    /**
     * Null when the handle holds no flow type; otherwise a fresh Intent carrying that type.
     */
    val destinationIntent: Intent?
    val uiState: StateFlow<*>

    init {
        val savedToken = savedStateHandle.get<String>("EXTRA_TOKEN")
        val phone = savedStateHandle.get<String>("EXTRA_PHONE_NUMBER")
        val resetToken = savedStateHandle.get<String>("RESET_TOKEN")
        // Flags are tested in this order and the first true one wins, so ENABLE_OTP takes
        // precedence over every later flag.
        val initialState = when {
            // Comparing with true matches only a stored Boolean true; a missing key (null) or
            // false falls through to the next test.
            savedStateHandle.get<Any>("ENABLE_OTP") == true -> SignInFSMOtpState(
                email = "",
                type = OtpDeliveryType.ENABLE,
                phoneNumber = phone,
                savedToken = savedToken,
                otpToken = null
            )

            savedStateHandle.get<Any>("PREFS_ENABLEMENT_FLOW") == true -> SignInFSMOtpState(
                email = "",
                type = OtpDeliveryType.OPT_IN,
                phoneNumber = phone,
                savedToken = savedToken,
                otpToken = null
            )

            // Only the forgot-password state receives the saved reset token; the other OTP states
            // keep its default.
            savedStateHandle.get<Any>("FORGOT_PASSWORD_ENABLEMENT_FLOW") == true -> SignInFSMOtpState(
                email = "",
                type = OtpDeliveryType.FORGOT_PASSWORD,
                phoneNumber = phone,
                savedToken = savedToken,
                otpToken = null,
                resetToken = resetToken
            )

            // Only the reauth state uses the passed-in email, with null becoming an empty string;
            // the other branches always start with an empty email.
            savedStateHandle.get<Any>("FROM_REAUTH") == true -> SignInFSMOtpState(
                email = email ?: "",
                type = OtpDeliveryType.REAUTH,
                phoneNumber = phone,
                savedToken = savedToken,
                otpToken = null
            )

            else -> SignInFSMEmailState(input = "", email = "", savedToken = savedToken)
        }
        stateFlow = MutableStateFlow<BaseUiState>(initialState)
        stateHolder = stateFlow.asStateFlow()
        // Read on its own, so it can be true while an earlier flag picked another type, e.g.
        // ENABLE_OTP and FROM_REAUTH both true give an ENABLE state with fromReauth true.
        fromReauth = savedStateHandle.get<Any>("FROM_REAUTH") == true
        val type = savedStateHandle.get<MyInformationFlowType>("dest_my_information_flow_type")
        destinationIntent = type?.let {
            Intent().apply {
                putExtra("dest_my_information_flow_type", it)
            }
        }
        // Launched only after stateFlow and stateHolder are assigned, because the block is given
        // this view model.
        scope.launch(block = SignInActionSuspendLambda(this))
        // Upstream collection stops 5 seconds after the last subscriber leaves, so a shorter gap
        // keeps it running; the third argument is the value exposed before the first mapped
        // emission.
        uiState = flow<SignInUiState> { stateHolder.collect(SignInStateMappingCollector(this, this@OtpSignInViewModel)) }.stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            com.adobe.marketing.mobile.internal.util.g_2.b0(stateHolder.value, actions)
        )
    }
}
