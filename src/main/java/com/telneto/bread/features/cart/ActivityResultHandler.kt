/*
 * Turns a SnackbarResult into navigation away from the cart screen. NavigateToState starts an
 * activity directly, and NavigationDataState goes through the ActivityLauncher. In both cases the
 * intent is built from the result's data with getIntent against the activity.
 */
package com.telneto.bread.features.cart

import app.activityresult.ActivityLauncher
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.getIntent

internal class ActivityResultHandler(
    private val activity: CartActivity,
    private val activityLauncher: ActivityLauncher,
    private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        // The cast throws ClassCastException when the argument is null or of any other type.
        val result = p0 as SnackbarResult
        // Index 0 and every other index run the same steps, so caseIndex does not change the
        // behaviour here.
        when (caseIndex) {
            0 -> {
                when (result) {
                    is NavigateToState -> {
                        val intent = result.data.getIntent(activity)
                        activity.startActivity(intent)
                    }
                    is NavigationDataState -> {
                        val intent = result.data.getIntent(activity)
                        activityLauncher.launch(intent)
                    }
                }
                // Any other SnackbarResult subtype falls through without navigating and still
                // returns Unit.
                return Unit
            }
            else -> {
                if (result is NavigateToState) {
                    val intent = result.data.getIntent(activity)
                    activity.startActivity(intent)
                } else if (result is NavigationDataState) {
                    val intent = result.data.getIntent(activity)
                    activityLauncher.launch(intent)
                }
                return Unit
            }
        }
    }
}
