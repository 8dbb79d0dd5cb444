/*
 * Holds one sign-in screen state: texts, visibility and enable flags, and the callbacks the UI
 * calls on user input.
 */
package com.telneto.bread.account.features.signin

import android.webkit.WebView
import app.textfield.InputType
import com.telneto.bread.common.extensions.StringResource

/**
 * Only isLoading and onWebViewUpdate have defaults, so every other field must be given; data class
 * equality compares the lambda fields by reference.
 */
data class SignInUiState(
    val headerText: StringResource,
    val navIcon: Int,
    val buttonText: StringResource,
    val textInputHint: StringResource,
    val textInputType: InputType,
    val input: String,
    val inputErrorMessage: StringResource?,
    val ctaEnabled: Boolean,
    val showCTA: Boolean,
    val showConfirmEmail: Boolean,
    val showOtpButton: Boolean,
    val otpButtonText: StringResource?,
    val showTextLink: Boolean,
    val linkText: StringResource?,
    val subText: StringResource?,
    val subTextAda: StringResource?,
    val disclaimerText: String?,
    val showContinueAsGuest: Boolean,
    val isSMSReceiverOpen: Boolean,
    val isRequestingPassword: Boolean,
    val onTextChanged: (String) -> Unit,
    val onTextFocusChanged: (Boolean) -> Unit,
    val onTextAutofilled: (String) -> Unit,
    val onCtaClicked: () -> Unit,
    val onTextLinkTap: () -> Unit,
    val onOtpButtonClicked: () -> Unit,
    val onBackPressed: () -> Unit,
    val onContinueAsGuest: () -> Unit,
    val onResendConfirmationEmail: () -> Unit,
    val onFillOTPFromSMS: (String) -> Unit,
    /** A request of this step (the e-mail check) is still running. */
    val isLoading: Boolean = false,
    /** Hands the web view host's view to the step; no step uses one yet. */
    val onWebViewUpdate: (WebView) -> Unit = {},
)
