// Stand-in for Braze's internal push model under its shrunk name (push.a_2), which its push handling logs.
package com.braze.models.push

/** A push. */
open class a_2
