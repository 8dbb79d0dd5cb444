package com.telneto.bread.features.pdp

import com.telneto.bread.common.utils.ResultState

/**
 * Invokes [callback] each time a [ResultState.Loading] is received.
 */
class SuccessCallbackInvoker(
    private val callback: () -> Unit,
) : suspend (ResultState<*>) -> Unit {

    /**
     * Only Loading triggers the callback; every other state is ignored.
     */
    override suspend fun invoke(value: ResultState<*>) {
        if (value is ResultState.Loading) {
            callback()
        }
    }
}
