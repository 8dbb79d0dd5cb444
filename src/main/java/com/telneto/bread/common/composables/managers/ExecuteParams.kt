/*
 * Bundles a suspending request with success, error, finally and loading callbacks, a retry count
 * and a spinner flag; each callback defaults to doing nothing.
 */
package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.error.TelnetoException

data class ExecuteParams<T>(
    val request: suspend () -> T,
    val onSuccess: (T) -> Unit = {},
    val onError: (TelnetoException) -> Unit = {},
    val onFinally: () -> Unit = {},
    val numberOfRetries: Int = 0,
    val showLoadingSpinner: Boolean = true,
    val onLoading: () -> Unit = {}
)
