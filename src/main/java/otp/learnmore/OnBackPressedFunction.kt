/*
 * Adapts an OnBackPressedDispatcher into a no-argument function that dispatches a back press.
 */
package otp.learnmore

import androidx.activity.OnBackPressedDispatcher

class OnBackPressedFunction(private val receiver: OnBackPressedDispatcher) : () -> Unit {

    override fun invoke() {
        receiver.onBackPressed()
    }
}
