/*
 * Asks the repository to add a phone number for the account's billing id, which becomes an empty
 * string when missing, and passes each result of that request to a ProfileEventHandler for the
 * view model.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.features.profile.respositories.AddPhoneNumberLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PhoneNumberUpdater(private val viewModel: ProfileViewModel, private val phoneNumber: PhoneNumber) {
    suspend fun run() {
        val repo = viewModel.repo
        // The billing id is read before the request, outside the IO dispatcher.
        val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
        val flow = ApiHelper.executeFlow {
            AddPhoneNumberLambda(repo, billingId, phoneNumber)()
        }.flowOn(Dispatchers.IO)
        // Only the request runs on IO, while collecting and the handler's view model updates stay
        // on the caller's dispatcher.
        flow.collect(ProfileEventHandler(viewModel, 3))
    }
}
