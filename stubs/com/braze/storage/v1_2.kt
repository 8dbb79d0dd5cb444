// Stand-in for a Braze storage callback under its shrunk name (v1_2): `a` pairs a stored entry's key with the time
// it was last written. Braze's internals are not on the build.
package com.braze.storage

/** A Braze storage entry callback. */
object v1_2 {
    @JvmStatic
    fun a(entry: Map.Entry<*, *>, time: Long): Pair<Any?, Long> = entry.key to time
}
