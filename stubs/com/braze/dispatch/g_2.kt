// Stand-in for Braze's request dispatcher under its shrunk name (g_2): `a` gives the log line for a stored record.
// Braze's internals are not on the build.
package com.braze.dispatch

import com.braze.storage.b2_2

/** Braze's request dispatcher. */
object g_2 {
    /** The line Braze logs when [record] is handed on. */
    @JvmStatic
    fun a(record: b2_2): String = "Dispatching $record"
}
