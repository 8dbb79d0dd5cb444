/*
 * Sets the preferences view model's isSaving flag to true.
 */
package com.telneto.bread.features.profile.viewmodels

suspend fun showSpinnerLambda(viewModel: ProfilePreferencesViewModel) {
    viewModel.isSaving.value = true
}
