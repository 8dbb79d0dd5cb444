/*
 * Turns the view model's loading state on each time it runs.
 */
package com.telneto.bread.features.profile.viewmodels

class UiFlagTrueOnceSetter(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        viewModel.loadingState.value = true
    }
}
