package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.utils.emitSignal
import kotlinx.coroutines.CoroutineScope

class PlacardLoadedHandler(
    private val viewModel: PlacardDetailsViewModel,
    private val result: ResultState<*>,
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This must only be called with a SuccessResult; any other state throws
        // ClassCastException.
        viewModel.placardDetailsModel.placard = (this.result as SuccessResult<*>).data as Placard?
        viewModel.run {
            // State is applied only once both placard and stockout are present. Otherwise the
            // placard is stored, but neither the callback nor the UI update runs.
            if (placardDetailsModel.placard != null && placardDetailsModel.stockout != null) {
                val placard = placardDetailsModel.placard
                placard?.let { placard ->
                    placardDetailsModel.run {
                        placardState = placard
                        optSets = placard.optSets
                        // A pending optSetId wins if the placard contains it, then it is reset to
                        // 0 so it applies only once. Otherwise the current optSet is kept, and the
                        // default is used only when none is set. setOptSet also takes the chosen
                        // optSet's image.
                        if (optSetId == 0L || placard.getOptSetById(optSetId) == null) {
                            if (optSet == null) setOptSet(placard.defaultOptSet)
                        } else {
                            setOptSet(placard.getOptSetById(optSetId))
                            optSetId = 0
                        }
                    }
                }
                // The callback runs before the UI refresh.
                callback()
                refreshEvent.emitSignal()
            }
        }
    }
}
