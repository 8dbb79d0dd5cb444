// Stand-in for the Adobe Identity extension: keeps the identity service's last answer (p).
package com.adobe.marketing.mobile.identity

import com.adobe.marketing.mobile.Event

/** The Identity extension. */
open class IdentityExtension {
    @JvmField var lastResponse: p6.c_2? = null

    /** Keeps [response] (null when the service did not answer) to [event]. */
    fun p(response: p6.c_2?, event: Event) { lastResponse = response }
}
