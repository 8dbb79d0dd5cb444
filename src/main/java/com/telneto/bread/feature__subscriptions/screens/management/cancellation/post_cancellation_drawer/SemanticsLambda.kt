/*
 * Drawer lambda chosen by branch. Branches 0, 1, 2 and the default pass the semantics receiver to
 * e0_2.g along with the comment hint, the rating subcopy or the comment title. Branch 3 instead
 * treats its argument as a rating.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2

class SemanticsLambda(val data: PostCancellationDrawerData, val branch: Int) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (branch) {
            0 -> e0_2.g(argument as SemanticsPropertyReceiver, data.commentHint)
            1 -> e0_2.g(argument as SemanticsPropertyReceiver, data.ratingSubcopy.value)
            2 -> e0_2.g(argument as SemanticsPropertyReceiver, data.ratingSubcopy.value)
            3 -> {
                // Here the argument is the new star rating as an Int. Writing it into the shared
                // rating state before refreshRatingsSection runs means the refresh sees the new
                // value.
                val rating = argument as Int
                data.rating.value = rating
                data.refreshRatingsSection.invoke()
            }
            else -> e0_2.g(argument as SemanticsPropertyReceiver, data.commentTitle)
        }
    }
}
