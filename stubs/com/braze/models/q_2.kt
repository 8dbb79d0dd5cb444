// Stand-in for Braze's internal event model under its shrunk name (models.q_2), which its event log lines name.
package com.braze.models

/** An event. */
open class q_2
