package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.UserPreferences
import com.telneto.bread.features.profile.respositories.UpdateUserPreferencesLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/** Sends the user's preferences; launched as a coroutine block (the view model's save launches it on its scope). */
class PreferencesSaver(private val viewModel: ProfilePreferencesViewModel, private val userPreferences: UserPreferences) :
    suspend (CoroutineScope) -> Unit {

    /** The launch form the view model's save calls: the third argument (a continuation) is unused. */
    constructor(viewModel: ProfilePreferencesViewModel, userPreferences: UserPreferences, continuation: Any?) :
        this(viewModel, userPreferences)

    override suspend fun invoke(scope: CoroutineScope) = run()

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
