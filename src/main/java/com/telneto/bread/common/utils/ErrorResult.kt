/*
 * Failed result state that holds a TelnetoException; toString prints Error(exception=…).
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.error.TelnetoException

data class ErrorResult(val exception: TelnetoException) : ResultState<Nothing>() {
    override fun toString() = "Error(exception=$exception)"
}
