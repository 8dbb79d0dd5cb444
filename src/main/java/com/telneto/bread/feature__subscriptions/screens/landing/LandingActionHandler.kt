/*
 * Performs one landing-screen action on a LandingViewModel, chosen by the kind fixed at
 * construction, so a single class can serve as a no-argument callback for modal buttons and fetch
 * completions. Kind 3 refreshes the view and, if the owner's promoCodeError is set, shows a modal
 * whose button is a new kind 2 handler. That handler ends the loop by going back and clearing the
 * flag, so the promo modal appears only while the flag stays set.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import analytics2.AnalyticsTracker as CafeDetailsTracker
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.extensions.StringResource

/**
 * Kinds are 0 go back, 1 refresh, 2 go back and clear the promo flag, 3 refresh then check
 * promo. Any other value tracks the tap and emits LandingFirstOption.
 */
class LandingActionHandler(
    val owner: LandingViewModel,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> owner.accountManager.goBack()
            1 -> owner.refreshView()
            2 -> {
                owner.accountManager.goBack()
                // Clearing the flag here means a later kind 3 run will not show the promo modal
                // again until something sets it once more.
                owner.promoCodeError = false
            }
            3 -> {
                owner.refreshView()
                // The flag is read only after refreshView returns, so the modal follows its value
                // at that moment.
                if (owner.promoCodeError) {
                    val priceResponse =
                        owner.subscriptionsModel.findPriceByProgramOptionId(owner.subscriptionsModel.selectedProgramOptionId())
                    val tierCopy: String? = priceResponse?.promoEligibility
                    // A missing price or a null or empty promoEligibility selects the copy without
                    // eligibility; otherwise the eligibility text is passed as the format argument
                    // of the other string.
                    val subcopy = if (tierCopy.isNullOrEmpty()) {
                        StringResource(R.string.promo_error_modal_subcopy_without_eligibility)
                    } else {
                        StringResource(R.string.promo_error_modal_subcopy, tierCopy)
                    }
                    // The CTA is kind 2, which goes back and clears promoCodeError.
                    ModalController.show(
                        ModalData(
                            title = StringResource(R.string.promo_error_modal_header),
                            description = MarkdownText2(subcopy),
                            acceptButton = Action(
                                label = StringResource(R.string.promo_error_modal_cta),
                                action = LandingActionHandler(owner, 2)
                            )
                        )
                    )
                }
            }
            else -> {
                val now = owner.subscriptionsAnalytics.analytics
                CafeDetailsTracker.sendEventWithoutData(now, "Already a subscriber SignIn Tap ")
                // After tracking, the screen learns of the tap only through this event on
                // eventManager.
                owner.eventManager.send(LandingFirstOption.INSTANCE)
            }
        }
    }
}
