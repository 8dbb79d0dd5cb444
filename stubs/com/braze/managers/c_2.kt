// Stand-in for a Braze internal manager under its shrunk name (c_2): `a` gives the log line for it. Braze's internals
// are not on the build.
package com.braze.managers

/** A Braze internal manager. */
open class c_2 {
    companion object {
        /** The line Braze logs for [manager]. */
        @JvmStatic
        fun a(manager: c_2): String = "Manager: $manager"
    }
}
