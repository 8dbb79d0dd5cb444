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

        // A null response means the retries gave no result, so an error snackbar is shown. Any
        // non-null response opens the confirmation modal, whatever its status.
        if (response != null) ModalController.show(viewModel.confirmationModal)
        else SnackbarManager.sendSnackbar(SnackbarData2(StringResource(R.string.generic_error_with_retry)))
    }
}
