package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import app.orderui.ComposeUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.joda.time.DateTime

/**
 * A class responsible for managing network requests.
 *
 * @property coroutineScope The CoroutineScope used for running coroutines.
 */
class NetworkManager(val coroutineScope: CoroutineScope) {
    var requestCount = 0

    /** Whether the last request through [retryRequest] failed. */
    private var lastRequestFailed = false

    /** Emits when a request succeeds after the one before it failed: the connection came back. */
    val didRestore = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    companion object {
        /**
         * Shared by all NetworkManager instances, since it lives in the companion object.
         */
        val pendingRequests = ComposeUtils.createState<List<Long>>(emptyList())

        /**
         * Adds a request to the list of pending requests.
         *
         * @param requestId the ID of the request to be added.
         */
        fun addRequest(requestId: Long) {
            // A new list is assigned so observers of the state see a changed value rather than an
            // in-place edit.
            val currentList = pendingRequests.value.toMutableList()
            currentList.add(requestId)
            pendingRequests.value = currentList
        }

        /**
         * Removes a request from the list of pending requests.
         *
         * @param requestId the ID of the request to be removed.
         */
        fun removeRequest(requestId: Long) {
            val currentList = pendingRequests.value.toMutableList()
            // Removes only the first equal id, so duplicate ids leave one entry until the other
            // request ends.
            currentList.remove(requestId)
            pendingRequests.value = currentList
        }
    }

    /**
     * Suspends the execution of the given suspendable function `action` and returns the result.
     * If an exception occurs during the execution, it is caught and logged using [Logger].
     *
     * @param action The suspendable function to execute.
     * @return The result of the execution of `action`, or null if an exception occurs.
     */
    suspend fun <T> retryRequest(action: suspend () -> T?): T? {
        // The id is the current time in milliseconds, so two requests started in the same
        // millisecond share an id.
        val requestId = DateTime.now().millis

        return try {
            addRequest(requestId)
            action().also {
                if (lastRequestFailed) didRestore.tryEmit(Unit)
                lastRequestFailed = false
            }
        } catch (e: Exception) {
            // Cancellation is logged here too before being rethrown below.
            Logger.logError("NetworkManager", "Request failed", e)
            if (e !is CancellationException) lastRequestFailed = true

            if (e is CancellationException) {
                // It's important to rethrow CancellationException to properly propagate cancellation
                // of the coroutine and allow structured concurrency to work as intended.
                throw e
            }

            // A failure returns null, the same as an action returning null, so callers cannot tell
            // them apart.
            null
        } finally {
            // Runs on success, failure and cancellation, so the id is always removed from the
            // pending list.
            removeRequest(requestId)
        }
    }

    /**
     * Executes a request action and returns the result.
     *
     * @param action The suspendable function representing the request action.
     * @return The result of the request action.
     */
    suspend fun <T> executeRequest(action: suspend () -> T?): T? {
        val requestId = DateTime.now().millis

        // Unlike retryRequest, exceptions reach the caller; only the pending entry is cleaned up.
        try {
            addRequest(requestId)
            return action()
        } finally {
            removeRequest(requestId)
        }
    }

    /**
     * Runs the request of [params] in [coroutineScope] and hands every result state to the matching
     * callback of [params]. A failure of the flow is logged and reported as the generic error.
     *
     * @param params The request and the callbacks for its result states.
     */
    fun <T> start(params: ExecuteParams<T?>) {
        channelFlow<ResultState<T?>> {
            send(ResultState.Loading())
            val result = retryRequest { params.request() }
            // Loading is always sent first; a null result is reported as an error with the generic
            // retry message.
            send(if (result != null) SuccessResult(result) else ErrorResult(TelnetoException()))
        }
            .onEach { state ->
                when (state) {
                    is SuccessResult -> params.onSuccess(state.data)
                    is ErrorResult -> params.onError(state.exception)
                    is ResultState.Loading -> params.onLoading()
                    else -> Unit
                }
            }
            .catch { exception ->
                Logger.logException(exception)
                // Also catches exceptions thrown by the onEach callbacks, so a throwing onSuccess
                // ends here in onError with the generic retry message.
                params.onError(TelnetoException())
            }
            // What runs once the request has finished, whatever its result.
            .onCompletion { params.onFinally() }
            .launchIn(coroutineScope)
    }
}
