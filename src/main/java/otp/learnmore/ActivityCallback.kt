/*
 * No-argument callback bound to an OTPLearnMoreActivity that, depending on mode, either animates
 * the activity's content view out downwards or sets a result code and then calls finishWithResult.
 */
package otp.learnmore

import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity

class ActivityCallback(
    private val activity: OTPLearnMoreActivity,
    private val mode: Int, // 0 = animate exit, otherwise confirm
) : () -> Unit {

    override fun invoke() {

        when (mode) {

            0 -> {
                /*
                Animate the content view out downwards
                */
                activity.animateViewExitDown(activity.window.decorView.findViewById(android.R.id.content))
            }

            else -> {
                activity.setResult(12355321)
                activity.finishWithResult()
            }
        }
    }
}
