/*
 * Sets the given view model's isSaving value to true; nothing here clears it.
 */
package com.telneto.bread.features.profile.viewmodels

class SetPasswordlessLambda(private val viewModel: ProfilePreferencesViewModel) {
    suspend operator fun invoke() {
        viewModel.isSaving.value = true
    }
}
