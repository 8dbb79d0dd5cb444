package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PhoneNumbersLoader(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        val repo = viewModel.repo
        // Token is read before the request, outside the IO dispatcher.
        val token = viewModel.telnetoAccountManager.accountStore.getToken()
        val flow = ApiHelper.executeFlow {
            repo.getUserDetails(token)
        }.flowOn(Dispatchers.IO)
        // Results go to a fresh ProfileEventHandler tagged 2.
        flow.collect(ProfileEventHandler(viewModel, 2))
    }
}
