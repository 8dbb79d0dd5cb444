package com.telneto.bread.views.mixandmatch

import analytics2.FeedbackAnalytics
import kotlin.jvm.internal.FunctionReferenceImpl

class WarningModalCancelReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    FeedbackAnalytics::class.java,
    "trackWarningModalCancel",
    "trackWarningModalCancel()V",
    0,
),
    Function0<Unit> {
    /**
     * Sends the cancel-tap action through the receiver's tracker, so the receiver must be a
     * FeedbackAnalytics.
     */
    override fun invoke() {
        (receiver as FeedbackAnalytics).tracker.trackAction("M&M Warning Modal - Cancel Tap")
    }
}
