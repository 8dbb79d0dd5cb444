package com.telneto.bread.features.profile.viewmodels

suspend fun showDialogLambda(viewModel: ProfileViewModel) {
    // Passes true to the ProfileViewModel loading state; hideDialogLambda passes false.
    viewModel.loadingState.k(true)
}
