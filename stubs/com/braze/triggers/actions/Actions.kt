// Stand-in for Braze's triggered in-app message actions under their shrunk names (a_2, g_2, h_2, f_2); each keeps the
// last time it was handed (the trigger managers' `a`/`b`). Braze's internals are not on the build.
package com.braze.triggers.actions

/** A triggered action. */
open class a_2 {
    var lastTime: Long = 0
}

/** A triggered action of the second kind. */
open class g_2 {
    var lastTime: Long = 0
}

/** An in-app message triggered action (an [a_2]). */
open class h_2 : a_2()

/** A triggered action of the third kind; `a` gives the line Braze logs for it. */
open class f_2 {
    companion object {
        @JvmStatic
        fun a(action: f_2): String = "Action: $action"
    }
}
