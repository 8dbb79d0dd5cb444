package callbacks

import android.app.Activity
import com.telneto.bread.common.utils.ImageLoader

/**
 * Runs one of several actions on [target], chosen by [kind]: 5 closes the activity, 17 tracks the how-it-works screen's
 * rewards overlay (its reward store sheet opened), 8, 13 and
 * 16 run the function held (16: the points balance header's close), 21 runs a scanning reward row's tap, 24 makes the image loader an [ImageLoader] draws with, 28 closes the sign-in drawer (the
 * login prompt's email button; the screen behind opens sign-in). A callback made
 * with the target alone (a reward row's tap) does nothing more than be tapped.
 */
class ActionCallback @JvmOverloads constructor(val target: Any?, val kind: Int = -1) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        5 -> (target as Activity).finish()
        17 -> (target as com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowPointsWorkActivity)
            .rewardStoreViewModel.value.trackRewardsOverlay(target.javaClass.simpleName, null)
        8, 13, 16 -> (target as Function0<*>).invoke()
        21 -> (target as com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState).singleClick()
        24 -> coil.t_2((target as ImageLoader).context)
        28 -> (target as com.telneto.bread.common.views.login.AuthDrawerFragment).dismiss()
        else -> Unit
    }
}
