/*
 * Immutable snapshot that the reset-password screen renders. The view model replaces it with copy
 * whenever form validity changes, and a null link text means no customer-care link.
 */
package com.telneto.bread.features.resetpassword.viewmodel

import androidx.compose.runtime.Composable
import com.telneto.bread.common.extensions.StringResource

data class ResetPasswordState(
    val formContent: @Composable () -> Unit,
    val isFormValid: Boolean,
    val onSubmitClick: () -> Unit,
    val onContinueAsGuestClick: () -> Unit,
    val headerText: Int,
    val showContinueAsGuest: Boolean,
    val customerCareLinkText: StringResource?
)
