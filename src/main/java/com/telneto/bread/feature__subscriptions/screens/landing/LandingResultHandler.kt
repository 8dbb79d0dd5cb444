/*
 * Applies a one-argument result to the LandingViewModel, with the integer kind choosing the
 * behaviour. Kind 0 stores the webview feature flag that LandingNavigationCallback later reads, so
 * it must run before any navigation for that navigation to see the value. Kind 1 ignores its
 * argument and fetches the summary, passing a kind 3 action handler as the completion, which
 * refreshes the view and may show the promo modal.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag

class LandingResultHandler(
    val owner: LandingViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A null result gives false, but a non-null value of another type throws from the
                // cast.
                owner.subscriptionWebviewEnabled =
                    (it as SubscriptionWebviewFeatureFlag?)?.isSubscriptionWebviewEnabled ?: false
            }
            1 -> {
                owner.dataSource.fetchSipSummary(LandingActionHandler(owner, 3))
            }
            // Error: shows a generic error modal with an OKAY action
            else -> {
                // The OKAY action is kind 0, which goes back.
                ModalController.show(
                    ModalData(
                        title = StringResource(R.string.oops),
                        description = PlainText(
                            StringResource(R.string.generic_sorry_error)
                        ),
                        acceptButton = Action(
                            label = StringResource(R.string.okay),
                            action = LandingActionHandler(owner, 0)
                        )
                    )
                )
            }
        }
    }
}
