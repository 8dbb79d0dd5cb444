/*
 * Suspend function value that fetches schedules and stockouts for the cart's cafe as a two-step
 * state machine: invoke makes a fresh instance through create and starts it, label 0 starts the
 * fetch, and label 1 returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telneto.bread.features.search.helpers

import com.telneto.bread.common.models.ScheduleAndStockout
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ScheduleStockoutLambda(
    private val outer: SearchPlacardViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), (Continuation<ScheduleAndStockout>) -> Any? {
    /**
     * Next step to run: 0 on start, 1 once the fetch has begun.
     */
    private var label = 0

    override fun invokeSuspend(o: Result<Any?>): Any? {
        when (label) {
            0 -> {
                o.getOrThrow()
                // Fetches the schedules and stockouts for the cart's cafe.
                val schedulesModel = outer.schedulesAndQuantityRulesModel
                // Throws NullPointerException when the cart has no cafe set, before any fetch
                // starts.
                val cafeId = outer.cartModel.cafeId!!
                val fulfillmentDate = outer.cartModel.formattedFulfillmentDate
                // Set before the fetch starts so that resuming this continuation lands in the
                // branch that returns the result.
                this.label = 1
                return suspend {
                    schedulesModel.fetchSchedulesAndStockouts(cafeId, fulfillmentDate, true)
                }.startCoroutineUninterceptedOrReturn(this as Continuation<ScheduleAndStockout>)
            }

            1 -> {
                return o.getOrThrow()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ScheduleStockoutLambda(outer, completion as Continuation<Any?>)
    }

    override fun invoke(continuation: Continuation<ScheduleAndStockout>): Any? {
        // A Unit success starts the machine at label 0.
        return (create(continuation) as ScheduleStockoutLambda).invokeSuspend(Result.success(Unit))
    }
}
