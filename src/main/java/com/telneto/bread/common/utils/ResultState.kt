package com.telneto.bread.common.utils

import com.telneto.bread.common.error.TelnetoException

/**
 * Sealed, so subclasses such as ErrorResult and OffersErrorState must be in this package and
 * module.
 */
sealed class ResultState<out T> {
    companion object Factory {
        /** The factory itself, under the name its callers read (`ResultState.factory.ofError(…)`). */
        @JvmField
        val factory: Factory = this

        /** A success carrying [data]. */
        @JvmStatic
        fun <T> ofSuccess(data: T): ResultState<T> = SuccessResult(data)

        /** Nothing going on: [Loading], the state every collector reads as the request being over. */
        @JvmStatic
        fun ofIdle(): ResultState<Nothing> = Loading()

        /** The end of an operation's flow, the same as [getNothing]. */
        @JvmStatic
        fun ofComplete(): ResultState<Nothing> = getNothing()

        @JvmStatic
        fun ofError(exception: TelnetoException) = ErrorResult(exception)

        /** The state an operation's flow ends with, after its result: nothing more to show. */
        @JvmStatic
        fun getNothing(): ResultState<Nothing> = Loading()
    }

    class Ready() : ResultState<Nothing>()
    class Loading() : ResultState<Nothing>()
}
