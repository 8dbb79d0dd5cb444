package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryState
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewState
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CompleteActivity

/**
 * The two-step verification's code entry screen: the code field, submit, a new code, and (where
 * the flow allows) going on without two-step verification. The view model's completion event ends
 * the flow through [onDidEnableMfa].
 */
@Composable
fun g(
    viewState: CodeEntryViewState,
    onPopulate: (String) -> Unit,
    onUpdateCode: (String) -> Unit,
    onSubmit: () -> Unit,
    onResendCode: () -> Unit,
    onCancelAndDismiss: () -> Unit,
    onMessageErrSeen: ((CodeEntryState) -> Unit) -> Unit,
    onCancel: () -> Unit,
    onDidEnableMfa: (Boolean) -> Unit,
    onNavigateBackToPreviousScreen: () -> Unit,
    onBackToConfirmPhoneNumber: () -> Unit
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        onMessageErrSeen { event -> if (event is CompleteActivity) onDidEnableMfa(event.isEnabled) }
    }
    Column {
        IconButton(onClick = onNavigateBackToPreviousScreen) {
            Icon(painter = painterResource(R.drawable.back_dark), contentDescription = stringResource(R.string.sign_in_back))
        }
        Text(text = k_2.R(viewState.title, context))
        Text(text = k_2.R(viewState.description, context))
        TextField(
            value = viewState.verificationCode,
            onValueChange = onUpdateCode,
            label = { Text(text = stringResource(R.string.verification_code_input_label)) },
            isError = viewState.verificationCodeError != R.string.empty,
            singleLine = true
        )
        if (viewState.verificationCodeError != R.string.empty) Text(text = stringResource(viewState.verificationCodeError))
        val snackbarText = viewState.snackbarText
        if (snackbarText != null && viewState.shouldShowSnackbar.value) Text(text = stringResource(snackbarText))
        Button(onClick = onSubmit, enabled = !viewState.isLoading && viewState.verificationCode.isNotBlank()) {
            Text(text = stringResource(R.string.submit_code))
        }
        TextButton(onClick = onResendCode) { Text(text = stringResource(R.string.request_new_code)) }
        if (viewState.showSkipOption) {
            TextButton(onClick = onCancelAndDismiss) { Text(text = k_2.R(viewState.continueButtonText, context)) }
        }
    }
}
