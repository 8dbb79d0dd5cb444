package androidx.compose.material3.internal

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Mutable property reference to the `value` of a mutable state object. */
class s_2(state: Any?) : MutablePropertyReference0Impl(state, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    override fun get(): Any? {
        return (receiver as MutableState<*>).value
    }

    /**
     * The cast is unchecked, so a value of the wrong type is stored without error. It fails only
     * when later read as the state's type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as MutableState<Any?>).value = value
    }
}
