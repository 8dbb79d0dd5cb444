// Stand-in for Braze SDK analytics under its shrunk name; it records nothing.
package com.braze.analytics

/** Braze analytics. */
open class a_2
