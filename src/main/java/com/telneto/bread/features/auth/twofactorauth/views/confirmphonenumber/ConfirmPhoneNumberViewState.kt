/*
 * Holds the immutable screen state; callers replace it by copying, while the snackbar flag is
 * itself a mutable Compose state.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import app.orderui.ComposeUtils
import com.telneto.bread.common.extensions.StringResource

data class ConfirmPhoneNumberViewState(
    @StringRes val snackbarText: Int? = null,
    val shouldShowSnackbar: MutableState<Boolean> = ComposeUtils.mutableStateOf(false),
    val isLoading: Boolean = false,
    val disclaimerText: StringResource? = null,
)
