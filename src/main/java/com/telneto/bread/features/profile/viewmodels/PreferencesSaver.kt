package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.UserPreferences
import com.telneto.bread.features.profile.respositories.UpdateUserPreferencesLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PreferencesSaver(private val viewModel: ProfilePreferencesViewModel, private val userPreferences: UserPreferences) {

    suspend fun run() {
        val repo = viewModel.preferencesRepository
        val flow = ApiHelper.executeFlow {
           UpdateUserPreferencesLambda(repo, userPreferences)()
        }.flowOn(Dispatchers.IO)
        // flowOn puts only the update request on IO. Results go to a new PreferencesCollector
        // tagged 1.
        flow.collect(PreferencesCollector(viewModel, 1))
    }
}
