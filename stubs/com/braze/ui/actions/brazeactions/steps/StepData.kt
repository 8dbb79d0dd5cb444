// Stand-in for the data a Braze action step is handed: the step's arguments; its shrunk static member builds the
// log line its callers ask for.
package com.braze.ui.actions.brazeactions.steps

/** A Braze action step's data. */
open class StepData(val args: List<Any?> = emptyList()) {
    companion object {
        /** Says that [data] has not the argument count [range] asks. */
        @JvmStatic
        fun e(range: IntRange?, data: StepData): String = "Expected ${range ?: "any"} arguments, got ${data.args.size}"
    }
}
