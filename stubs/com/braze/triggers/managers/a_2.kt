// Stand-in for Braze's trigger asset manager under its shrunk name (a_2): `a` gives the log line for the cached asset
// files. Braze's internals are not on the build.
package com.braze.triggers.managers

import java.io.File

/** Braze's trigger asset manager. */
object a_2 {
    /** The line Braze logs for the asset [files] found in its cache. */
    @JvmStatic
    fun a(files: Array<File>): String = "Local asset files: " + files.joinToString { it.name }
}
