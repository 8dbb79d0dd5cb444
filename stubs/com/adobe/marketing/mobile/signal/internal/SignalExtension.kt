// Stand-in for the Adobe Signal extension: [b] is its queue of postbacks, emptied when the user opts out.
package com.adobe.marketing.mobile.signal.internal

import com.adobe.marketing.mobile.MobilePrivacyStatus

class SignalExtension {
    /** The postbacks waiting to be sent; d hears a privacy change. */
    class HitQueue {
        @JvmField val hits: MutableList<Any?> = ArrayList()

        fun d(status: MobilePrivacyStatus) {
            if (status == MobilePrivacyStatus.OPT_OUT) hits.clear()
        }
    }

    @JvmField val b = HitQueue()
}
