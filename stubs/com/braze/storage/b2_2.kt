// Stand-in for a Braze storage record under its shrunk name (b2_2). Braze's internals are not on the build.
package com.braze.storage

/** A stored Braze record (handed to the dispatcher's `g_2.a`). */
open class b2_2
