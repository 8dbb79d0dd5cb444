package com.telneto.bread.network.utils

import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import app.messages.ApiErrorMapper as ApiErrorBuilder
import app.messages.ErrorMessageIds
import app.events2.NetworkUnavailableEvent
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import retrofit2.Response

class ApiHelper {
    companion object {
        val exceptionBuilder: ApiErrorBuilder = ApiErrorBuilder(ErrorMessageIds())

        /**
         * Executes a Retrofit [Response] api request and returns the data it contains on success.
         * @param request the api request to perform.
         * @return model object success data object.
         * @throws TelnetoException when the request was unsuccessful, or an unknown error occurred.
         */
        suspend fun <T> execute(request: suspend () -> Response<T>): T {
            try {
                val response: ApiResponse<T> = handleRequest(request)

                // A successful response with a null body has neither data nor exception, so it
                // ends up as a bare TelnetoException.
                return response.response?: throw response.exception?: TelnetoException()

            } catch (e: TelnetoException) {
                throw e
            } catch (e: Exception) {
                throw makeTelnetoException(e)
            }
        }

        /**
         * Executes a Retrofit [Response] api request and exposes loading, success, and error states.
         * @param request the api request to perform.
         * @param onSuccess callback with model data; called on success.
         * @param onLoading callback to signal requesting; called before request delegation.
         * @param onError callback that receives a [TelnetoException] on failure.
         * @param onFinalize callback to any cleanup after execution.
         */
        suspend fun <T> execute(
            numberOfRetries: Int = 0,
            request: suspend () -> Response<T>,
            onSuccess: suspend (T) -> Unit = {},
            onLoading: suspend () -> Unit = {},
            onError: suspend (TelnetoException) -> Unit = {},
            onFinalize: suspend () -> Unit = {}
        ) {
            // Runs before the try, so a failure in onLoading skips onError and onFinalize.
            onLoading()

            try {
                val response: ApiResponse<T> = if (numberOfRetries > 0) {
                    retry(numberOfRetries) { handleRequest(request) }
                } else {
                    handleRequest(request)
                }

                response.exception?.let {
                    onError(it)
                } ?: run {
                    onSuccess(response.response as T)
                }
            } catch (e: Exception) {
                onError(makeTelnetoException(e))
            } finally {
                // Always runs last, after either onSuccess or onError.
                onFinalize()
            }

        }

        /**
         * Executes a suspend lambda and exposes success, error, and loading states.
         * @param asyncRequest the code block to perform.
         * @return a flow that exposes the operation states to the ui layer.
         */
        suspend fun <T> performOperation(asyncRequest: suspend () -> T): Flow<ResultState<T>> =
            flow {
                // The flow always emits Ready first and Nothing last, with a success or an error
                // in between.
                emit(ResultState.Ready())
                val data = try {
                    asyncRequest()
                } catch (e: Exception) {
                    emit(ResultState.ofError(makeTelnetoException(e)))
                    emit(ResultState.getNothing())
                    return@flow
                }
                emit(SuccessResult(data))
                emit(ResultState.getNothing())

            }

        /**
         * Executes a Retrofit [Response] api request and returns the data it contains on success.
         * @param request the api request to perform.
         * @return model object success data object.
         * @throws TelnetoException when the request was unsuccessful, or an unknown error occurred.
         */
        suspend fun <T> simpleRequest(request: suspend () -> Response<T>): T {
            // Unlike execute, exceptions from the request are not converted and no network event
            // is posted.
            val response: Response<T> = request()
            if (!response.isSuccessful) {
                throw exceptionBuilder.toTelnetoException(response)
            }
            return response.body() as T
        }

        /**
         * Executes a Retrofit [Response] api request and exposes loading, success, and error states.
         * @param request the api request to perform.
         * @return a flow that exposes api states to the ui layer.
         */
        fun <T> executeFlow(numberOfRetries: Int = 0,
                            customException: TelnetoException? = null,
                            request: suspend () -> Response<T>): Flow<ResultState<T>> =
            flow {
                // The callbacks emit from inside this flow block, so they must keep running in the
                // collecting coroutine; flowOn moves the request and the emissions to IO.
                execute(
                    numberOfRetries = numberOfRetries,
                    request = request,
                    onSuccess = { emit(SuccessResult(data = it)) },
                    onLoading = { emit(ResultState.Ready()) },
                    onError = { emit(ResultState.ofError(exception = customException?: it)) },
                    onFinalize = { emit(ResultState.getNothing()) }
                )
            }.flowOn(Dispatchers.IO)

        private suspend fun <T> handleRequest(request: suspend () -> Response<T>) : ApiResponse<T>{
            val response: Response<T> = request()

            // Read before the status check; for an unsuccessful Retrofit response the body is
            // null.
            val data: T? = response.body()
            if (response.isSuccessful) {
                return ApiResponse(data, null)
            } else {
                // return a custom error
                CrashlyticsHelper().log(response.message())
                Logger.log(response.message())
                return ApiResponse(null, exceptionBuilder.toTelnetoException(response))
            }
        }

        fun makeTelnetoException(e: Exception): TelnetoException {
            // Only the event depends on the type; every exception still becomes the same generic
            // retry error.
            if (e is IOException) {
                // notify that the network is unavailable
                EnforcerProvider.getInstance().post(NetworkUnavailableEvent())
            }
            return makeNetworkException(e)
        }

        private fun makeNetworkException(e: Exception): TelnetoException {
            return TelnetoException(e.message, R.string.generic_error_with_retry, 0, null)
        }

        /**
         * Tries [block] up to [times] times with a growing delay between failed attempts,
         * then makes one last attempt whose result is returned as is.
         */
        private suspend fun <T> retry(
            times: Int,
            initialDelayMillis: Long = 100,
            maxDelayMillis: Long = 1000,
            factor: Double = 2.0,
            block: suspend () -> ApiResponse<T>
        ): ApiResponse<T> {
            var currentDelay = initialDelayMillis

            // Each failed pass waits and grows the delay, so there are times + 1 attempts in all;
            // with defaults the waits are 100, 200, 400, 800, then capped at 1000 ms.
            repeat(times) {
                try {
                    val response = block()
                    // A failed ApiResponse is turned into an exception so it is logged and
                    // retried; a success with a null body is returned at once.
                    if (response.response == null && response.exception != null) {
                        throw response.exception
                    }
                    return response
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
            }
            // The last attempt is not caught here, so its exceptions reach the caller.
            return block()
        }


    }
}
