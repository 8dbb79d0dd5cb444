/*
 * Continuation for a suspending call to state.h: each resume stores the result, sets the sign bit
 * of label, and re-enters state.h with 0 and this object, from which result and label are read
 * back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class b0_2(internal val state: LazyListState, continuation: Continuation<b0_2>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField internal var result: Any? = null
    @JvmField internal var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return state.h(0, this)
    }
}
