/*
 * Holds a plan picker's title, sub-copy and mixed option list; plans keeps only ProgramOption
 * entries and is recomputed on each read.
 */
package app.extensions

import promo.ProgramOption

data class PickYourPlanData(
    val title: String,
    val subCopy: String,
    val programOptions: List<Any>
) {
    /** The plan options among [programOptions]. */
    val plans: List<ProgramOption> get() = programOptions.filterIsInstance<ProgramOption>()
}
