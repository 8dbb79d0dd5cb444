package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.features.profile.respositories.GetUserPreferencesLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

suspend fun loadPreferencesLambda(viewModel: ProfilePreferencesViewModel) {
    val flow = ApiHelper.executeFlow(
        request = GetUserPreferencesLambda(viewModel.preferencesRepository)::invoke
    )
    // flowOn moves the repository call to IO, while the collector still runs in the caller's
    // context.
    val collectFlow = flow.flowOn(Dispatchers.IO)
    collectFlow.collect(PreferencesCollector(viewModel, 0))
}

/** Loads the user's preferences on the view model's scope; PreferencesCollector fills its items and state. */
fun ProfilePreferencesViewModel.loadPreferences() {
    scope.launch { loadPreferencesLambda(this@loadPreferences) }
}

/** Hands a toggled preference to the view model's items (as [com.telneto.bread.features.profile.views.UpdateStateFunction] does). */
fun ProfilePreferencesViewModel.togglePreference(preference: UserPreferencesViewState) {
    com.telneto.bread.features.profile.views.UpdateStateFunction(this)(preference)
}
