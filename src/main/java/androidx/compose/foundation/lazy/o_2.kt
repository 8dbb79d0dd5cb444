package androidx.compose.foundation.lazy

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to the `value` property of a [State].
 */
class o_2(o: Any?) : PropertyReference0Impl(o, State::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /**
     * Reads value from the bound receiver on every call.
     */
    override fun get(): Any? {
        return (receiver as State<*>).value
    }
}
