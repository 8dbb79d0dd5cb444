/*
 * Wraps a single token string that may not be null.
 */
package com.telneto.bread.common.models

data class TokenResponse(
    val token: String
)
