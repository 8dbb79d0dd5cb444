/*
 * Collects reward store sheet events and applies them to a bottom sheet state. Show calls
 * sheetState.e() and then onSheetShown, Hide calls sheetState.c(), and any other event is ignored.
 */
package com.telneto.bread.features.home

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel

class RewardStoreEventCollector(
    private val sheetState: androidx.compose.material.ModalBottomSheetState,
    private val onSheetShown: kotlin.jvm.functions.Function0<kotlin.Unit>
) : kotlinx.coroutines.flow.FlowCollector<RewardStoreViewModel.SheetEvent>
{


    override suspend fun emit(
        sheetEvent: RewardStoreViewModel.SheetEvent
    )
    {

        if (sheetEvent == RewardStoreViewModel.SheetEvent.Show)
        {

            sheetState.e()
            // onSheetShown runs only after e() returns, and only for Show events.
            this@RewardStoreEventCollector.onSheetShown.invoke()

        } else if (sheetEvent == RewardStoreViewModel.SheetEvent.Hide)
        {

            sheetState.c()

        }

    }

}
