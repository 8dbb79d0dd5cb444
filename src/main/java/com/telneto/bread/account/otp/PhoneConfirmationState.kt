/*
 * Immutable snapshot of the phone confirmation screen: field state, copy, button labels,
 * visibility and loading flags, plus the callbacks the screen invokes for back, confirm and
 * continue as guest.
 */
package com.telneto.bread.account.otp

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.TextFieldState

data class PhoneConfirmationState(
    val onBack: () -> Unit,
    val onButtonPress: () -> Unit,
    val phoneTextState: TextFieldState,
    val title: String?,
    val subCopy: String?,
    val hintText: StringResource,
    val buttonText: StringResource,
    val shouldHideBackButton: Boolean,
    val shouldShowContinueAsGuest: Boolean,
    val continueAsGuestTap: () -> Unit,
    val isConfirmCtaEnabled: Boolean,
    val isLoading: Boolean
)
