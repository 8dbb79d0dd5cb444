/*
 * Maps an integer action code to one StartOrderActivity callback. Code 0 returns the object used
 * as the view model factory, built from the intent extras. Code 1 runs the exit animation and
 * pending-cart cleanup, and code 2 clears the pending cart items and goes back. Codes 3 and 4
 * start authentication with false and true. Any other code marks the first load complete.
 */
package com.telneto.bread.features.startorder

import androidx.navigation.k_2
import com.telneto.bread.common.BaseLoginActivity

/**
 * Callbacks used by [StartOrderActivity], selected by [action].
 */
class StartOrderCallbacks(private val activity: StartOrderActivity, private val action: Int) : Function0<Any?> {

    /**
     * Code 0 is the only branch that returns a non-Unit value. Unknown codes fall through the else
     * branch to the final return Unit.
     */
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val extras = activity.intent.extras
                return k_2(activity, extras, 3)
            }
            1 -> {
                // This mirrors the enter animation chosen in onCreate, so the screen leaves the
                // way it came in.
                if (activity.viewModel.isModalPresentation()) {
                    activity.animateViewExitDown(activity.findViewById(android.R.id.content))
                } else {
                    activity.animateViewExitRight(activity.findViewById(android.R.id.content))
                }
                val viewModel = activity.viewModel
                // The pending add items are cleared only when items are queued.
                if (viewModel.orderManager.pendingCartItems.hasItems()) {
                    viewModel.orderManager.pendingAddItems = null
                }
                return Unit
            }
            2 -> {
                // The pending items are emptied before the back press, so they are already gone
                // when the screen closes and mode 1's cleanup runs.
                activity.viewModel.orderManager.pendingCartItems.items.clear()
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            3 -> {
                BaseLoginActivity.authenticate(activity, false)
                return Unit
            }
            4 -> {
                BaseLoginActivity.authenticate(activity, true)
                return Unit
            }
            else -> {
                activity.viewModel.markFirstLoadComplete()
            }
        }
        return Unit
    }
}
