// Stand-in for Braze's trigger managers' shrunk log members (a_2, b_2; a_2 also for the cached asset files): each builds the log line its callers ask
// for. Braze's internals are not on the build.
package com.braze.triggers.managers

/** Log lines about a triggered action. */
object a_2 {
    @JvmStatic
    fun a(action: com.braze.triggers.actions.a_2, id: String): String = "Action $id: $action"

    /** The line Braze logs for the asset [files] found in its cache. */
    @JvmStatic
    fun a(files: Array<java.io.File>): String = "Local asset files: " + files.joinToString { it.name }

    /** The line Braze logs for one asset [file] of its cache. */
    @JvmStatic
    fun a(file: java.io.File): String = "Local asset file: " + file.name

    /** The line Braze logs for an asset [file] it removes from its cache. */
    @JvmStatic
    fun b(file: java.io.File): String = "Removing local asset file: " + file.name
}

/** Log lines about trigger properties. */
object b_2 {
    @JvmStatic
    fun a(key: String, properties: Map<*, *>): String = "Property $key not in $properties"
}
