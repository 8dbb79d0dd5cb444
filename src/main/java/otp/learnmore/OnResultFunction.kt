/*
 * Result callback for TwoFactorAuthLearnMoreActivity: only when the result code equals 12344321
 * does it copy that code and its data onto the receiver and dispatch a back press; any other code
 * is ignored.
 */
package otp.learnmore

import androidx.activity.result.ActivityResult
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity

class OnResultFunction(private val receiver: TwoFactorAuthLearnMoreActivity) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        /*
        Pass the confirmation result back to the caller
         */
        when (result.resultCode) {
            12344321 -> {
                receiver.setResult(result.resultCode, result.data)
                receiver.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
