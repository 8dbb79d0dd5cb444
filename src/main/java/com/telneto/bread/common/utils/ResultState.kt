package com.telneto.bread.common.utils

import com.telneto.bread.common.error.TelnetoException

/**
 * Sealed, so subclasses such as ErrorResult and OffersErrorState must be in this package and
 * module.
 */
sealed class ResultState {
    companion object Factory {
        fun ofError(exception: TelnetoException) = ErrorResult(exception)
    }

    class Ready() : ResultState()
    class Loading() : ResultState()
}
