package com.telneto.bread.com.telneto.bread.features.menu.productgrid

// Tracks the "No Thanks" tap (kind 0) or the dismiss tap (any other kind) of the YP2 nudge modal
class Yp2NudgeTracker(
    private val owner: ComboConversionHelper,
    private val contextDataForTracking: Map<String, String>,
    private val kind: Int,
) : () -> Unit {
    // kotlin.jvm.functions.Function0
    override fun invoke() {
        // Kind 0 is the modal's cancel button and kind 1 its onDismiss. Both send the same
        // tracking context; only the event name differs.
        when (kind) {
            0 -> {
                owner.comboConversionAnalytics.analytics.sendEvent("YP2 Nudge Modal No Thanks Tap", contextDataForTracking)
            }
            else -> {
                owner.comboConversionAnalytics.analytics.sendEvent("YP2 Nudge Modal Dismiss Tap", contextDataForTracking)
            }
        }
    }
}
