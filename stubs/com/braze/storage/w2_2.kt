// Stand-in for a Braze SDK storage under its shrunk name (w2_2); a(store, value) gives the log line Braze writes
// for a value that store handles.
package com.braze.storage

/** A Braze storage. */
open class w2_2 {
    companion object {
        /** The log line for [value] handled by [store]. */
        @JvmStatic
        fun a(store: w2_2, value: String): String = "${store.javaClass.simpleName}: $value"

        /** The log line naming [store]. */
        @JvmStatic
        fun a(store: w2_2): String = store.javaClass.simpleName
    }
}
