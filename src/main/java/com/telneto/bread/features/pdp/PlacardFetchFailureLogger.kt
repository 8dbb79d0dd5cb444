/*
 * Records a failed placard fetch in the crash log, including the exception and placard id, then
 * emits the view model's error signal. `result` must be an `ErrorResult`, or the cast throws.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.emitSignal

class PlacardFetchFailureLogger(
    private val viewModel: PlacardDetailsViewModel,
    private val result: ResultState<*>
) {
    fun log() {
        viewModel.run {
            crashlyticsHelper.log(
                    "Failed to retrieve Placard. Results: ${(result as ErrorResult).exception} for Placard Id: ${placardDetailsModel.placardId}"
            )
            // The signal is emitted after logging, so the log entry exists before observers react.
            errorEvent
                    .emitSignal()
        }
    }
}
