/*
 * Handles the OTP learn-more enable action by logging an analytics event and then showing a
 * confirmation modal through ModalController. The modal's title, description and button labels
 * come from the activation-confirmation content in the global config, chosen by is2SVEnabled. Its
 * accept button runs ActivityCallback in mode 1, which sets a result and finishes the activity.
 * Its cancel button runs SecondaryCtaCallback with mode 1.
 */
package otp.learnmore

import analytics2.AnalyticsTracker
import callbacks.SecondaryCtaCallback
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity
import com.telneto.bread.network.utils.oneTimePasscodeContent

class ShowConfirmOtpModalFunction(private val receiver: OTPLearnMoreActivity) : () -> Unit {

    override fun invoke() {
        /*
         Show confirm otp modal
         */
        AnalyticsTracker.sendEventWithoutData(
            receiver.otpAnalytics.analytics,
            "OTP Learn More Overlay - Enable OTP CTA"
        )

        // Show the confirmation modal when its content is configured
        receiver.globalConfigModel.oneTimePasscodeContent?.activationConfirmation?.getContent(receiver.is2SVEnabled)?.let { activationContent ->
            val modalData = ModalData(
                title = StringResource(string = activationContent.headlineText),
                description = MarkdownText2(markdown = StringResource(string = activationContent.subCopy)),
                acceptButton = Action(
                    label = StringResource(string = activationContent.primaryCta),
                    action = ActivityCallback(activity = receiver, mode = 1)
                ),
                cancelButton = Action(
                    label = StringResource(string = activationContent.secondaryCta),
                    action = SecondaryCtaCallback(mode = 1)
                )
            )
            // Reached only when oneTimePasscodeContent, activationConfirmation and the content
            // returned for is2SVEnabled are all non-null; otherwise no modal appears, although the
            // analytics event above has already been sent.
            ModalController.show(modalData)
        }
    }
}
