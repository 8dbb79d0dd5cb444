package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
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
                        // default is used only when none is set.
                        if (optSetId == 0L || placard.getOptSetById(optSetId) == null) {
                            if (optSet == null) optSet = placard.defaultOptSet
                        } else {
                            optSet = placard.getOptSetById(optSetId)
                            optSetId = 0
                        }
                        name = placard.name
                        description = placard.description
                        // The image and display items come from the chosen optSet, so they must
                        // follow the selection above.
                        imageKey = optSet?.imageKey
                        displayItems = displayItemsMapper.map(optSet, stockout, placardSource)
                        updateState()
                    }
                }
                // The callback runs before the UI state update.
                callback()
                updateUiState(PlacardStateUpdater(2))
            }
        }
    }
}
