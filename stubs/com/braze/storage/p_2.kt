// Stand-in for a Braze SDK storage under its shrunk name: keeps the latest JSON array it was handed.
package com.braze.storage

import org.json.JSONArray

/** A Braze storage. */
open class p_2 {
    @JvmField var latest: JSONArray? = null
}
