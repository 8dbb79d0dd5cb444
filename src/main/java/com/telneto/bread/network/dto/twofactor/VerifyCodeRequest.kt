/*
 * Pairs a submitted code with its token; both are required non-null strings.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
data class VerifyCodeRequest(
    val code: String,
    val token: String
)
