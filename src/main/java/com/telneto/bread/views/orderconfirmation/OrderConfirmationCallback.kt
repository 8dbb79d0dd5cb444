/*
 * Turns a view model event into an activity action by code: 0 starts the given intent, 1 finishes
 * the activity, and anything else launches the NavigationData destination with its flags and
 * extras.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import com.telneto.bread.common.models.NavigationData

class OrderConfirmationCallback(val activity: OrderConfirmationActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (action) {
            0 -> (input as Intent?)?.let { intent: Intent ->
                activity.startActivity(intent)
            }
            1 -> activity.finish()
            else -> (input as NavigationData?)?.let { event: NavigationData ->
                Intent(activity, event.destination).also { intent ->
                    event.flags?.let { intent.flags = it }
                    intent.putExtras(event.getBundle(activity))
                    activity.activityResultLauncher?.launch(intent)
                }
                // Clearing the event LiveData keeps the same navigation from being delivered
                // again; it runs only when the input was non-null.
                activity.viewModel.resetEvents()
            }
        }
    }
}
