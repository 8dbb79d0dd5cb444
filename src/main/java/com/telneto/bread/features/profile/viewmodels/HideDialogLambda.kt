/*
 * Passes false to the ProfileViewModel loading state; showDialogLambda passes true.
 */
package com.telneto.bread.features.profile.viewmodels

suspend fun hideDialogLambda(viewModel: ProfileViewModel) {
    viewModel.loadingState.k(false)
}
