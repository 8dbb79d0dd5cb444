// Stand-in for a Braze SDK storage under its shrunk name: keeps the latest JSON array it was handed.
package com.braze.storage

import org.json.JSONArray

/** A Braze storage. */
open class p_2 {
    @JvmField var latest: JSONArray? = null

    companion object {
        /** The log line of a content card field [key] read (or, when [found] is false, missing). */
        @JvmStatic
        fun a(found: Boolean, key: com.braze.enums.CardKey): String =
            if (found) "Read card field $key" else "Card field $key is missing"
    }
}
