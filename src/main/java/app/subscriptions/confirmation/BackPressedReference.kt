package app.subscriptions.confirmation

import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls onBackPressed on the bound receiver, which must be a SubscriptionsConfirmationActivity or
 * the cast throws.
 */
class BackPressedReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, SubscriptionsConfirmationActivity::class.java,
        "onBackPressed", "onBackPressed()V", 0),
    Function0<Unit> {

    override fun invoke() {
        invokeBackPressed()
    }

    fun invokeBackPressed() {
        (receiver as SubscriptionsConfirmationActivity).onBackPressed()
    }
}
