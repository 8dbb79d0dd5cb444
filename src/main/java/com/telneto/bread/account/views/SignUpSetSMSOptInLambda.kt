package com.telneto.bread.account.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.telneto.bread.account.models.accountLogin.AccountLoginViewModel

import kotlinx.coroutines.flow.asStateFlow

// Shows the SMS opt-in content only while the current UI state asks for it
internal fun signUpSetSMSOptInLambda(
    viewModel: AccountLoginViewModel
): @Composable () -> Unit = {
    val uiState = viewModel.mutableUiState.asStateFlow().collectAsState()
    if (uiState.value.showSmsOptIn) {
        // The callback writes to the same flow this block collects, so a toggle recomposes with
        // the new value.
        SignUpSetSMSOptInContent(
            uiState = uiState.value,
            onSmsOptInChange = SignUpSetSMSOptInToggle(viewModel)
        )
    }
}
