/*
 * Forwards a captured list index and scroll offset to LazyListState.p as one suspend step. Calling
 * invoke builds a fresh copy through create and runs invokeSuspend on it at once with a successful
 * Unit result. The body therefore finishes without suspending and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.o3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Suspend block run in an [o3_2] scope that calls [LazyListState.p] with the captured index and
 * scroll offset.
 */
internal class f0_2(
    @JvmField internal val `this$0`: LazyListState,
    @JvmField internal val `$index`: Int,
    @JvmField internal val `$scrollOffset`: Int,
    continuation: Continuation<in f0_2>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField internal var label: Int = 0

    fun invoke(scope: o3_2, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as f0_2).invokeSuspend(Result.success(Unit))
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as o3_2, p2 as Continuation<Unit>)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // create ignores value and copies only the three captured fields, so each invoke works on
        // a new instance whose label is 0.
        return f0_2(`this$0`, `$index`, `$scrollOffset`, completion as Continuation<f0_2>) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed incoming result is rethrown here, before p is ever called.
        result.throwOnFailure()
        `this$0`.p(`$index`, `$scrollOffset`)
        return Unit
    }
}
