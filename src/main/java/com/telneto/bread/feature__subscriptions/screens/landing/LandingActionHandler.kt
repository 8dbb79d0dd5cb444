package com.telneto.bread.feature__subscriptions.screens.landing

import analytics.CafeDetailsTracker
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.extensions.StringResource

/**
 * Kinds are 0 sign out, 1 refresh, 2 sign out and clear the promo flag, 3 refresh then check
 * promo. Any other value tracks the tap and emits LandingFirstOption.
 */
class LandingActionHandler(
    val owner: LandingViewModel,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> owner.navigationManager.signOut()
            1 -> owner.refreshView()
            2 -> {
                owner.navigationManager.signOut()
                // Clearing the flag keeps a later kind 3 run from showing the modal again.
                owner.promoCodeError = false
            }
            3 -> {
                // Refresh always runs first, whether or not the promo flag is set.
                owner.refreshView()
                if (owner.promoCodeError) {
                    val priceResponse =
                        owner.subscriptionsModel.calculatePrice(owner.subscriptionsModel.selectedPlan())
                    val tierCopy: String? = priceResponse?.getPromoEligibility()
                    // A null price response or empty eligibility falls back to copy without the
                    // tier text.
                    val subcopy = if (tierCopy.isNullOrEmpty()) {
                        StringResource(R.string.promo_error_modal_subcopy_without_eligibility)
                    } else {
                        StringResource(R.string.promo_error_modal_subcopy, tierCopy)
                    }
                    // The CTA is kind 2, which signs out and clears promoCodeError.
                    ModalController.show(
                        ModalData(
                            headerCopy = StringResource(R.string.promo_error_modal_header),
                            contentLayout = MarkdownText2(subcopy),
                            actions = Action(
                                text = StringResource(R.string.promo_error_modal_cta),
                                onClick = LandingActionHandler(owner, 2)
                            )
                        )
                    )
                }
            }
            else -> {
                // This is the analytics start time, not the current time.
                val now = owner.subscriptionsAnalytics.startTime
                CafeDetailsTracker.sendEventWithoutData(now, "Already a subscriber SignIn Tap ")
                owner.eventManager.emit(LandingFirstOption.INSTANCE)
            }
        }
    }
}
