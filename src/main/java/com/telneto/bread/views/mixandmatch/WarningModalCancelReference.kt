/*
 * Callback that casts its receiver to FeedbackAnalytics and logs a warning-modal cancel tap.
 */
package com.telneto.bread.views.mixandmatch

import analytics2.FeedbackAnalytics

class WarningModalCancelReference(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        (receiver as FeedbackAnalytics).analytics.sendEventWithoutData("M&M Warning Modal - Cancel Tap")
    }
}
