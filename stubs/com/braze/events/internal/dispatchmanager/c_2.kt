// Stand-in for a Braze internal dispatch event under its shrunk name (c_2). Braze's internals are not on the build.
package com.braze.events.internal.dispatchmanager

/** A Braze dispatch event. */
open class c_2
