// Stand-in for Braze's trigger event under its shrunk name (b_2). Braze's internals are not on the build.
package com.braze.triggers.events

/** A trigger event. */
open class b_2
