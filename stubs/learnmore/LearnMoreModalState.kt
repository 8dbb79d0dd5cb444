// Stands in for the shrunk learn-more modal state's compiled-stability holder (learnmore.LearnMoreModalState.stability),
// the flag compiled composables fold into their changed masks.
package learnmore

/** The learn-more modal's state type, as compiled callers read its stability. */
class LearnMoreModalState {
    companion object {
        @JvmField
        val stability: Int = 0
    }
}
