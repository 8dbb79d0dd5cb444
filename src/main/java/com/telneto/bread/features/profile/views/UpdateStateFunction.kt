package com.telneto.bread.features.profile.views

import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.viewmodels.UserPreferencesViewState

/**
 * Arity-one reference to ProfilePreferencesViewModel.updateState, bound to its receiver.
 */
class UpdateStateFunction(private val receiver: Any?) : (UserPreferencesViewState) -> Unit {

    override fun invoke(p0: UserPreferencesViewState) {
        val viewModel = this.receiver as ProfilePreferencesViewModel
        // Removing by runtime class first keeps at most one state per subclass, and the new state
        // goes to the end.
        viewModel.items.removeIf { it::class == p0::class }
        viewModel.items.add(p0)
    }
}
