package com.telneto.bread.network.utils

import com.telneto.bread.common.error.TelnetoException

/**
 * Pairs a result with an optional TelnetoException. Being private, it is visible only in this file.
 */
private data class ApiResponse<T>(
    val response: T,
    val exception: TelnetoException?
)
