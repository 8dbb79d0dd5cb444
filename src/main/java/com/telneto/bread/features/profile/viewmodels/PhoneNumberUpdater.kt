package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PhoneNumberUpdater(private val viewModel: ProfileViewModel, private val phoneNumber: PhoneNumber) {
    suspend fun run() {
        val repo = viewModel.repo
        // Token is read before the request, outside the IO dispatcher.
        val token = viewModel.telnetoAccountManager.accountStore.getToken()
        val flow = ApiHelper.executeFlow {
            repo.addPhoneNumber(
                token, phoneNumber
            )
        }.flowOn(Dispatchers.IO)
        // The add result goes to a fresh ProfileEventHandler tagged 3. Add calls tag 3 and detail
        // loads tag 2.
        flow.collect(ProfileEventHandler(viewModel, 3))
    }
}
