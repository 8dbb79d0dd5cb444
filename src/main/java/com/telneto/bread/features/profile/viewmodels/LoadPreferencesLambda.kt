package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.features.profile.respositories.GetUserPreferencesLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun loadPreferencesLambda(viewModel: ProfilePreferencesViewModel) {
    val flow = ApiHelper.executeFlow(
        block = GetUserPreferencesLambda(viewModel.repo)
    )
    // flowOn moves the repository call to IO, while the collector still runs in the caller's
    // context.
    val collectFlow = flow.flowOn(Dispatchers.IO)
    collectFlow.collect(PreferencesCollector(viewModel, 0))
}
