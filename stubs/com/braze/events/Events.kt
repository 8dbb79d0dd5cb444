// Stand-in for Braze events under their shrunk names (a_2, d_2, e_2): `a_2.a` gives the log line for an event.
// Braze's internals are not on the build.
package com.braze.events

/** A Braze event. */
open class e_2

/** A Braze event of the second kind (an [e_2]). */
open class d_2 : e_2()

/** Braze's event logger. */
object a_2 {
    /** The line Braze logs for [event]. */
    @JvmStatic
    fun a(event: e_2): String = "Event: $event"
}
