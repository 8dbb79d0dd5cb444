/*
 * Turns the view model's loading state off when it runs.
 */
package com.telneto.bread.features.profile.viewmodels

class UiFlagFalseSetter(private val viewModel: ProfileViewModel) {

    suspend fun run() {
        viewModel.loadingState.value = false
    }
}
