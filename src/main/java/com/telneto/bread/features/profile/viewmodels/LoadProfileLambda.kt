package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.features.profile.respositories.GetBillingAddressesLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches billing addresses for the billing id on IO; ProfileEventHandler kind 1 handles each
 * emitted result.
 */
suspend fun loadProfileLambda(viewModel: ProfileViewModel) {
    val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
    val flow = ApiHelper.executeFlow { GetBillingAddressesLambda(viewModel.repo, billingId)() }
    val collectFlow = flow.flowOn(Dispatchers.IO)
    collectFlow.collect(ProfileEventHandler(viewModel, 1))
}
