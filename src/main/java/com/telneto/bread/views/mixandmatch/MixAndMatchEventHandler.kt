package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.startActivity

/**
 * Carries out the mix-and-match view model's navigation for [activity] ([kind] 0): a page it asks
 * for opens, and its first page or a dismissal closes the screen.
 */
class MixAndMatchEventHandler(private val activity: MixAndMatchActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (state) {
            is NavigateToState -> state.data.startActivity(activity)
            is NavigationDataState -> state.data.startActivity(activity)
            NavigationState.ShownResult, NavigationState.DismissedResult -> activity.finish()
            else -> {}
        }
    }
}
