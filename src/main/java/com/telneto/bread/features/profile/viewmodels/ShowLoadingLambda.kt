/*
 * Sets loadingState to true; like any LiveData value write, call it on the main thread.
 */
package com.telneto.bread.features.profile.viewmodels

class ShowLoadingLambda(private val viewModel: ProfileViewModel) {
  suspend operator fun invoke() {
    viewModel.loadingState.value = true
  }
}
