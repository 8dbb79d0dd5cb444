package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import java.util.Date
import kotlinx.coroutines.channels.ProducerScope
import logging.Logger2

suspend fun ProducerScope<ResultState<*>>.startFlowCollector(
    params: ExecuteParams,
    networkManager: NetworkManager
) {
    var requestId: Long = Date().time

    try {
        if (params.showLoadingSpinner) {
            networkManager.addRequest(id = requestId)
        }

        // If request() throws, Ready has already been sent.
        send(ResultState.Ready())
        send(SuccessResult(params.request()))

    } catch (e: Exception) {
        // Restart the whole flow while retries remain, otherwise emit an error state
        if (params.numberOfRetries > 0 && networkManager.requestCount < params.numberOfRetries) {
            Logger2.instance.log("startFlow() exception attempting retry | Exception:" + e)
            // requestCount lives on the shared networkManager. With numberOfRetries 2, restarts
            // happen at counts 0 and 1, so there are at most two.
            ++networkManager.requestCount
            networkManager.start(params)
        } else {
            Logger2.instance.logError(e)
            // Other exception types are replaced by a plain TelnetoException, and only the log
            // keeps the original.
            send(ResultState.factory.ofError(if (e is TelnetoException) e else TelnetoException()))
        }
    } finally {
        // Runs on every path, including after a retry has started, so Loading is the last state
        // this call sends.
        if (params.showLoadingSpinner) {
            networkManager.removeRequest(id = requestId)
        }
        send(ResultState.Loading())

    }
}
