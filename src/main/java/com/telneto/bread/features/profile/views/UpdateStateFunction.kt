package com.telneto.bread.features.profile.views

import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.viewmodels.UserPreferencesViewState

/**
 * Arity-one reference to ProfilePreferencesViewModel.updateState, bound to its receiver.
 */
class UpdateStateFunction(private val receiver: Any?) : (UserPreferencesViewState) -> Unit {

    override fun invoke(p0: UserPreferencesViewState) {
        val viewModel = this.receiver as ProfilePreferencesViewModel
        // Removing by code first keeps one state per preference, and the new state goes to the end.
        viewModel.items.removeIf { it.code == p0.code }
        viewModel.items.add(p0)
    }
}
