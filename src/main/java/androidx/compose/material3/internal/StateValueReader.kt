package androidx.compose.material3.internal

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

/** Property reference to the `value` of a state object. */
class r_2(state: Any?) : PropertyReference0Impl(state, State::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /**
     * A receiver that is not a State throws ClassCastException here, on the first read rather than
     * at construction.
     */
    override fun get(): Any? {
        return (receiver as State<*>).value
    }
}
