/*
 * Sets the preferences view model's isSaving flag back to false.
 */
package com.telneto.bread.features.profile.viewmodels

suspend fun hideProgressLambda(viewModel: ProfilePreferencesViewModel) {
    viewModel.isSaving.value = false
}
