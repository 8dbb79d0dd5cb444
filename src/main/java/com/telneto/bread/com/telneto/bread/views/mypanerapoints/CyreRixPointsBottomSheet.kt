package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState

/**
 * The reward store sheet on [sheetState]: the guest's points, then each section's title with its
 * reward cards. Back while it shows runs the state's dismiss action.
 */
@Composable
fun CyreRixPointsBottomSheetContainer(state: RewardStoreState, sheetState: ModalBottomSheetState) {
    BackHandler(enabled = sheetState.isVisible) { state.dismissAction() }
    ModalBottomSheetLayout(
        sheetContent = {
            Text(state.points.toString())
            state.rows.forEach { (title, cards) ->
                Text(title)
                cards.forEach { PointsButton(it) }
            }
        },
        sheetState = sheetState,
        content = {}
    )
}
