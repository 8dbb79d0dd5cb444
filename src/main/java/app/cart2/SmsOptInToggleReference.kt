package app.cart2

import androidx.compose.material.j0_2
import kotlin.jvm.internal.FunctionReferenceImpl

class SmsOptInToggleReference(receiver: Any) : FunctionReferenceImpl(1, receiver, SmsOptInStatusProvider::class.java, "onSmsOptInToggle", "onSmsOptInToggle(Z)V", 0), Function1<Boolean, Unit> {
    override fun invoke(optedIn: Boolean) {
        // The receiver must be an SmsOptInStatusProvider, or this cast throws.
        val smsOptInStatusProvider = this.receiver as SmsOptInStatusProvider
        smsOptInStatusProvider.cartModel.contactless = optedIn
        // Only opting out touches the disclaimer preference. Opting in leaves it as it was.
        if (!optedIn) {
            val sharedPreferencesUtil = smsOptInStatusProvider.sharedPreferencesUtil
            j0_2.A(sharedPreferencesUtil.preferences, "HAS_SEEN_SMS_OPT_OUT_DISCLAIMER", true)
        }
    }
}
