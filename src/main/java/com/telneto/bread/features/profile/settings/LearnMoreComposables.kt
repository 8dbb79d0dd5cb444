package com.telneto.bread.features.profile.settings

import androidx.compose.runtime.Composable
import com.stripe.android.camera.p_2
import com.telneto.bread.network.utils.oneTimePasscodeContent
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import otp.learnmore.NotNowClickFunction
import otp.learnmore.ShowConfirmOtpModalFunction

/**
 * The learn-more screens' outer frame: shows [content] for the screen [plContext], which holds
 * [radarManager].
 */
@Composable
fun RadarIntentWrapper(
    radarManager: TelnetoRadarReceiver,
    plContext: BaseOmniActivity,
    content: @Composable () -> Unit,
) {
    content()
}

/**
 * The one-time-passcode learn-more screen of [activity]: the configured learn-more copy, "Not now",
 * the enable button (the confirm modal) and a close button that runs [onClose].
 */
@Composable
fun ActivityCallback(activity: OTPLearnMoreActivity, onClose: () -> Unit) {
    p_2.c(
        activity.globalConfigModel.oneTimePasscodeContent?.learnMore,
        NotNowClickFunction(activity),
        onClose,
        ShowConfirmOtpModalFunction(activity)
    )
}
