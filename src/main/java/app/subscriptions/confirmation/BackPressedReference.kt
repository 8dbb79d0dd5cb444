/*
 * Wraps a receiver as a no-argument function that casts it to the confirmation activity and calls
 * its onBackPressed on each invocation.
 */
package app.subscriptions.confirmation

import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity

class BackPressedReference(private val receiver: Any) : Function0<Unit> {

    override fun invoke() {
        invokeBackPressed()
    }

    fun invokeBackPressed() {
        (receiver as SubscriptionsConfirmationActivity).onBackPressed()
    }
}
