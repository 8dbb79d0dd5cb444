package com.telneto.bread.com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.profile.respositories.TerminateAccountLambda

class TerminateAccountCoroutine(private val viewModel: TerminateAccountViewModel) {

    suspend operator fun invoke() {
        val repo = viewModel.repo
        val token = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()

        val response = repo
            .scope
            .retryRequest(action = TerminateAccountLambda(repo, token)::invoke)

        // Only a successful response opens the confirmation modal. A null response (the retries
        // gave no result) or an error status shows an error snackbar.
        if (response?.isSuccessful == true) ModalController.show(viewModel.confirmationModal)
        else SnackbarManager.sendSnackbar(SnackbarData2(StringResource(R.string.generic_error_with_retry)))
    }
}
