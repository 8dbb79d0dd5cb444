package com.telneto.bread.common.utils

/**
 * The result of an operation that succeeded, carrying what it returned.
 */
data class SuccessResult<out T>(val data: T) : ResultState<T>()
