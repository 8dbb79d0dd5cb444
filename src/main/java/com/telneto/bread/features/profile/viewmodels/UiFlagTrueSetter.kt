/*
 * Turns the view model's loading state on, the same as the once setter.
 */
package com.telneto.bread.features.profile.viewmodels

class UiFlagTrueSetter(private val viewModel: ProfileViewModel) {

    suspend fun run() {
        viewModel.loadingState.value = true
    }
}
