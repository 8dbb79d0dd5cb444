/*
 * Posts the exception from an error result as an ErrorEvent through the shared EnforcerProvider
 * instance.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import events.ErrorEvent
import kotlinx.coroutines.CoroutineScope

class PublishEventLambda(private val result: ResultState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result must be an ErrorResult, or this cast throws ClassCastException before
        // anything is posted.
        EnforcerProvider.getInstance().post(ErrorEvent((this.result as ErrorResult).exception))
    }
}
