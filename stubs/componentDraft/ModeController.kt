// Stand-in for a library's mode controller under the name the first commit uses: a pending mode that is applied
// when it differs from the current one.
package componentDraft

import java.util.concurrent.atomic.AtomicReference

/** Holds the current mode and a mode waiting to be applied. */
open class ModeController(private var mode: Int = 0) {
    /** The mode waiting to be applied, or null. */
    val pendingMode = AtomicReference<Int?>(null)

    fun currentMode(): Int = mode

    /** Sets the current mode. */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    /** Brings what the controller drives up to date with its mode; a subclass does the work. */
    open fun updateMode() = Unit
}
