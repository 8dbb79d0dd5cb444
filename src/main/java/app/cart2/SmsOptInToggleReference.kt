/*
 * Handles the SMS toggle by copying the chosen value into the cart's contactless flag and, on
 * opt-out, passing the preferences, a disclaimer key and true to j0_2.A.
 */
package app.cart2

import androidx.compose.material.j0_2

class SmsOptInToggleReference(private val receiver: Any) : Function1<Boolean, Unit> {
    override fun invoke(optedIn: Boolean) {
        // The receiver must be a SmsOptInStatusProvider, otherwise this cast throws
        // ClassCastException.
        val smsOptInStatusProvider = this.receiver as SmsOptInStatusProvider
        smsOptInStatusProvider.cartModel.isContactless = optedIn
        if (!optedIn) {
            val sharedPreferencesUtil = smsOptInStatusProvider.sharedPreferencesUtil
            j0_2.A(sharedPreferencesUtil.preferences, "HAS_SEEN_SMS_OPT_OUT_DISCLAIMER", true)
        }
    }
}
