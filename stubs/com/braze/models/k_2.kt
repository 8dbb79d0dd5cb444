// Stand-in for a Braze SDK model under its shrunk name (k_2), handed to managers.r_2. Braze's internals are not on
// the build.
package com.braze.models

/** A Braze model. */
open class k_2
