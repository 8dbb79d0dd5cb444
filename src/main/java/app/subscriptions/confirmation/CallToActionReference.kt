/*
 * Wraps a receiver as a no-argument function that casts it to the confirmation activity and passes
 * f_2(activity, 8) to its subscriptions model's handleCallToAction.
 */
package app.subscriptions.confirmation

import androidx.compose.material.pullrefresh.f_2
import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity

class CallToActionReference(private val receiver: Any) : Function0<Unit> {

    override fun invoke() {
        invokeCallToAction()
    }

    fun invokeCallToAction() {
        val activity = receiver as SubscriptionsConfirmationActivity
        activity.subscriptionsModel.handleCallToAction(f_2(activity, 8))
    }
}
