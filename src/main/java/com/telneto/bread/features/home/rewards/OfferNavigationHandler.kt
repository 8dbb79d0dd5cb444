package com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.getIntent

internal class OfferNavigationHandler(
    private val activity: OfferDetailsActivity,
    private val mode: Int
) : Function1<SnackbarResult, Unit> {
    override fun invoke(it: SnackbarResult) {
        // Both modes act alike: only a NavigateToState result starts an activity built from its
        // data, and other results are ignored.
        when (mode) {
            0 -> {
                val activity = this.activity
                if (it is NavigateToState) {
                    activity.startActivity((it as NavigateToState).data.getIntent(activity))
                }
            }
            else -> {
                val activity = this.activity
                if (it is NavigateToState) {
                    activity.startActivity((it as NavigateToState).data.getIntent(activity))
                }
            }
        }
    }
}
