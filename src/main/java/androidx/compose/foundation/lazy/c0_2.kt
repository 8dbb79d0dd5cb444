/*
 * Suspending block of two arguments that scrolls the list. Invoking it creates a new copy that
 * holds the scroll scope in L$0 and runs its body. The body wraps the scope and state in y_2 and
 * passes it to x1_2.a with index, scrollOffset, 100 and the value of state.j(). label records
 * progress, so a resumed call goes straight to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.o3_2
import androidx.compose.foundation.lazy.layout.x1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

public class c0_2(
    internal val state: LazyListState,
    internal val index: Int,
    internal val scrollOffset: Int,
    continuation: Continuation<c0_2>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var `L$0`: Any? = null
    @JvmField internal var label: Int = 0

    public fun invoke(scrollScope: o3_2, continuation: Continuation<Unit>): Any? {
        return (create(scrollScope, continuation) as c0_2).invokeSuspend(Result.success(Unit))
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return invoke(scope as o3_2, completion as Continuation<Unit>)
    }

    /**
     * Each copy takes the three constructor values, so separate invocations keep their own label
     * and scope slot.
     */
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val l = c0_2(state, index, scrollOffset, continuation as Continuation<c0_2>?)
        l.`L$0` = obj
        return l as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val i = this.label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Rethrows a failure delivered when the suspended x1_2.a call resumes.
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val scrollScope = this.`L$0` as o3_2
            val listState = state
            val animateScrollScope = y_2(scrollScope, state)
            val density = listState.j()
            // label is set to 1 before the call, so a resume after suspension takes the label 1
            // path and returns Unit without calling x1_2.a again.
            this.label = 1
            if (x1_2.a(
                    animateScrollScope,
                    index,
                    scrollOffset,
                    100,
                    density,
                    this
                ) === suspended
            ) {
                return suspended
            }
        }
        return Unit
    }
}
