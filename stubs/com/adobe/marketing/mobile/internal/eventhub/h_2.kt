// Stand-in for the Adobe SDK's listener registration task under its shrunk name: registering the
// Target response listener makes the offline hub answer Target load requests with default content.
package com.adobe.marketing.mobile.internal.eventhub

import com.adobe.marketing.mobile.MobileCore

/** Registers [listener] with [hub]; kind 4 is the Target response listener. */
class h_2(private val kind: Int, private val hub: a_2, private val listener: Any?) : Runnable {
    override fun run() {
        if (kind == 4) {
            MobileCore.a.targetResponses = true
            // Requests dispatched before this registration ran are answered now.
            com.adobe.marketing.mobile.Target.answerWithDefaults(null)
        }
    }
}
