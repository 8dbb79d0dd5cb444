// Stand-in for Braze's internal events under their shrunk names (c0_2, y_2, p_2, t_2, h_2, o_2), handed to its internal
// managers' handlers. Braze's internals are not on the build.
package com.braze.events.internal

/** A trigger event. */
open class c0_2

/** A session event. */
open class y_2

/** A storage event. */
open class p_2

/** A config event. */
open class t_2

/** A dispatch event. */
open class h_2

/** A request event. */
open class o_2
