// Stands in for androidx.transition's transition and listener types under their shrunk names: s_2 = Transition,
// x_2 = Transition.TransitionListener, y_2 = the notification that tells one listener of one transition event.
package androidx.transition

/** A transition (only its identity is used here). */
open class s_2

/** Told when a transition starts, ends, is cancelled, paused or resumed. */
interface x_2 {
    fun onTransitionStart(transition: s_2, isReverse: Boolean)
    fun onTransitionEnd(transition: s_2, isReverse: Boolean)
    fun onTransitionCancel(transition: s_2)
    fun onTransitionPause(transition: s_2)
    fun onTransitionResume(transition: s_2)
}

/** Tells [listener] of one event of [transition]. */
interface y_2 {
    fun a(listener: x_2, transition: s_2, refresh: Boolean)
}
