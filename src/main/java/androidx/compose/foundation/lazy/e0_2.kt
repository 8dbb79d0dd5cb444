/*
 * Continuation for a suspending call to state.c: each resume stores the result, sets the sign bit
 * of label and re-enters state.c with two null arguments and this object, which carries result,
 * label and the two L fields back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class e0_2(internal val state: LazyListState, continuation: Continuation<e0_2>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField internal var `L$0`: Any? = null
    @JvmField internal var `L$1`: Any? = null
    @JvmField internal var label: Int = 0
    @JvmField internal var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return state.c(null, null, this)
    }
}
