// Stand-in for a Braze SDK manager under its shrunk name; it holds nothing the app reads.
package com.braze.managers

/** A Braze manager. */
open class r_2 {
    companion object {
        @JvmStatic
        fun a(manager: r_2, model: com.braze.models.k_2): String = "$manager: $model"
    }
}
