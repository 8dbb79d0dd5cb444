package com.telneto.bread.common.utils

import com.telneto.bread.common.error.TelnetoException

/**
 * Sealed, so subclasses such as ErrorResult and OffersErrorState must be in this package and
 * module.
 */
sealed class ResultState<out T> {
    companion object Factory {
        @JvmStatic
        fun ofError(exception: TelnetoException) = ErrorResult(exception)

        /** The state an operation's flow ends with, after its result: nothing more to show. */
        @JvmStatic
        fun getNothing(): ResultState<Nothing> = Idle()
    }

    class Ready() : ResultState<Nothing>()
    class Loading() : ResultState<Nothing>()
    class Idle() : ResultState<Nothing>()
}
