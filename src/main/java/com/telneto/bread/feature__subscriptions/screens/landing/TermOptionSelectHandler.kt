package com.telneto.bread.feature__subscriptions.screens.landing

import com.telneto.bread.common.models.CafeRequestCallback
import com.telneto.bread.common.models.subscriptions.TermOption

class TermOptionSelectHandler(private val receiver: LandingViewModel) : Function3<Boolean, TermOption, Int?, Unit> {
    override fun invoke(selected: Boolean, option: TermOption, programOptionId: Int?) {
        // When the flag is true, nothing is cached, repriced, tracked or refreshed.
        if (selected) {
            return
        }

        // Cache the term option ID that has been selected, any auto-applied promo code, and the program option ID
        receiver.subscriptionsModel.apply {
            // apply sets these before refreshForCafe runs, so repricing uses the new selection.
            // A null programOptionId is cached as null.
            cachedTermOptionId = option.programTermOptionId
            appliedPromoCode = option.autoAppliedPromoCode
            cachedProgramOptionId = programOptionId
        }.refreshForCafe(
            receiver.orderCartManager.cafeId ?: receiver.subscriptionsModel.defaultCafeId(),
            {}
        )

        // Analytics Tap Event
        val defaultProgramOption = receiver.subscriptionsModel.getDefaultProgramOption()
        val analytics = receiver.subscriptionsAnalytics
        // Joins with pipes, e.g. "Plan|3|7". With no default option the first two fields print
        // "null".
        val properties = mapOf(
            "cd.appSubscriptionTiers" to
                "${defaultProgramOption?.name}|${defaultProgramOption?.programOptionId}|${option.programTermOptionId}"
        )
        analytics.analytics.sendEvent("Term Option ID Selection Tap", properties)

        // Next view
        receiver.refreshView()
    }
}
