/*
 * Clears isSaving on the preferences view model, like hideProgressLambda does.
 */
package com.telneto.bread.features.profile.viewmodels

suspend fun hideSpinnerLambda(viewModel: ProfilePreferencesViewModel) {
    viewModel.isSaving.value = false
}
