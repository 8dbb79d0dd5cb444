package com.telneto.bread.network.utils

import com.telneto.bread.common.error.TelnetoException

/**
 * Pairs a result with an optional TelnetoException (what ApiHelper's requests give back).
 */
data class ApiResponse<T>(
    val response: T?,
    val exception: TelnetoException?
)
