// Stand-in for a Braze internal event handler under its shrunk name (h_2): `a` hands it a dispatch event, which
// it keeps as the last one delivered. Braze's internals are not on the build.
package com.braze.dispatch

import com.braze.events.internal.dispatchmanager.c_2

/** Braze's dispatch-event handler. */
open class h_2 {
    var lastEvent: c_2? = null

    companion object {
        @JvmStatic
        fun a(handler: h_2?, event: c_2?) {
            handler?.lastEvent = event
        }

        /** The log line of a [model] the handler dispatches. */
        @JvmStatic
        fun a(model: com.braze.models.k_2): String = "Dispatching $model"
    }
}
