package androidx.compose.foundation.lazy

import androidx.compose.runtime.n4_2
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to the `value` property of an [n4_2].
 */
class o_2(o: Any?) : PropertyReference0Impl(o, n4_2::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /**
     * Reads value from the bound receiver on every call.
     */
    override fun get(): Any? {
        return (receiver as n4_2<*>).value
    }
}
