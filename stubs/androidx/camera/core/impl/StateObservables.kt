// Stand-in for CameraX's observable camera state under its shrunk names: n1_2 = a state value, p1_2 = the
// adapter that moves an observable from one state to the next (a = the observable).
package androidx.camera.core.impl

/** A camera state value. */
open class n1_2

/** An observable camera state: j drops a state that is no longer current, f makes a state current. */
open class StateObservable {
    @JvmField var value: n1_2? = null

    fun j(previous: n1_2) {
        if (value === previous) value = null
    }

    fun f(next: n1_2?) {
        value = next
    }
}

/** Moves [a] between states. */
open class p1_2(@JvmField val a: StateObservable = StateObservable())
