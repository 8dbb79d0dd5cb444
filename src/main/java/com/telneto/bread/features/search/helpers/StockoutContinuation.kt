@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telneto.bread.features.search.helpers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SearchPlacardViewModel.refreshPlacardDetails.
internal class StockoutContinuation(
    @JvmField
    val outer: SearchPlacardViewModel?,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    // Saved state of the suspended call.
    @JvmField var spill0: Any? = null
    @JvmField var spill1: Any? = null
    @JvmField var spill2: Any? = null
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw resume value, marks the call as resumed and re-enters it.
        this.result = result.value
        // The sign bit marks a resume, and the lower bits still hold the step number.
        this.label = this.label or Int.MIN_VALUE
        // outer must be non-null, or resuming throws NullPointerException.
        return outer!!.refreshPlacardDetails(null, 0, this)
    }
}
