package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.Phone
import com.telneto.bread.features.profile.respositories.DeletePhoneNumberLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Runs DeletePhoneNumberLambda on IO with the billing id and oldPhoneNumber; each result goes to
 * ProfileEventHandler kind 0.
 */
suspend fun savePhoneLambda(viewModel: ProfileViewModel, oldPhoneNumber: Phone) {
    val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
    val flow = ApiHelper.executeFlow { DeletePhoneNumberLambda(viewModel.repo, billingId, oldPhoneNumber)() }
    val collectFlow = flow.flowOn(Dispatchers.IO)
    collectFlow.collect(ProfileEventHandler(viewModel, 0))
}
