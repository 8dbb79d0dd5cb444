/*
 * Immutable challenge id and expiration date string, without data-class equality or copy.
 */
package com.telneto.bread.common.models

class PendingChallengeDTO(
        val expirationDate: String,
        val id: Int
)
