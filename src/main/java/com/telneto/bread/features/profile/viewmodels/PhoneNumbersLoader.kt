/*
 * Fetches the user details for the account's billing id, which becomes an empty string when
 * missing, and passes each result to a ProfileEventHandler for the view model.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.features.profile.respositories.GetUserDetailsLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PhoneNumbersLoader(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        val repo = viewModel.repo
        // The billing id is read before the request, outside the IO dispatcher.
        val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
        val flow = ApiHelper.executeFlow {
            GetUserDetailsLambda(repo, billingId)()
        }.flowOn(Dispatchers.IO)
        // This uses the same handler type as the add-number request, with 2 where that request
        // passes 3.
        flow.collect(ProfileEventHandler(viewModel, 2))
    }
}
