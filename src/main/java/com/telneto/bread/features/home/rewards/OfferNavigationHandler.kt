/*
 * Handles snackbar results for OfferDetailsActivity by turning navigation results into started
 * activities or by finishing the screen. The two general cases are checked before mode is looked
 * at. After that, both mode branches behave the same: they start an activity for NavigateToState
 * and ignore any other result.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity

internal class OfferNavigationHandler(
    private val activity: OfferDetailsActivity,
    private val mode: Int
) : Function1<SnackbarResult, Unit> {
    override fun invoke(it: SnackbarResult) {
        // A page given as data opens too, and a dismissal (the title bar's back) closes the screen.
        if (it is NavigationDataState) return it.data.startActivity(activity)
        // The comparison is by identity, so only that exact DismissedResult object finishes the
        // activity.
        if (it === NavigationState.DismissedResult) return activity.finish()
        when (mode) {
            0 -> {
                val activity = this.activity
                if (it is NavigateToState) {
                    // The destination data builds its intent with this activity as context before
                    // it is started.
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
