package com.telneto.bread.account.views

import com.telneto.bread.account.models.accountLogin.AccountLoginViewModel

import kotlinx.coroutines.flow.update

/**
 * Each call replaces only isSmsOptIn and keeps every other state field as it was.
 */
internal class SignUpSetSMSOptInToggle(private val viewModel: AccountLoginViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isOptedIn: Boolean) {
        // The new state is copied from the flow's current value, not from the update argument
        viewModel.mutableUiState.update { viewModel.mutableUiState.value.copy(isSmsOptIn = isOptedIn) }
    }
}
