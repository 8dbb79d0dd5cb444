package com.telneto.bread.features.pdp.retiredplacard

import androidx.activity.result.ActivityResult

/** Method Reference class for [RetiredPlacardViewModel.onActivityResult] */
internal class ActivityResultHandler(
  private val receiver: RetiredPlacardViewModel
) : (ActivityResult?) -> Unit {
  override fun invoke(result: ActivityResult?) {
    // Only this result code adds the pending product
    if (result?.resultCode == 33390) {
      // A null result or any other code does nothing; the add runs through searchHelper as kind 1.
      receiver.searchHelper.fetchData(
        RetiredPlacardAction(
          receiver, 1
        )
      )
    }
  }
}
