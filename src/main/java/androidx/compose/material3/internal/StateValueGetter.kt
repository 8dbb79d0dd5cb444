package androidx.compose.material3.internal

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

/** Property reference to the `value` of a state object. */
class q_2(state: Any?) : PropertyReference0Impl(state, State::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /**
     * Reads value anew on each call, so later writes to the state are seen.
     */
    override fun get(): Any? {
        return (receiver as State<*>).value
    }
}
