/*
 * Collects the current customer's address flow, running upstream work on the IO dispatcher and
 * ignoring each emitted value until the flow completes.
 */
package com.telneto.bread.features.profile.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FetchProfileSettingsLambda(private val viewModel: ProfileSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.profileRepo.getAddresses(viewModel.telnetoAccountManager.accountStore.getCustomerId())
            .flowOn(Dispatchers.IO).collect { }
    }
}
