/*
 * Carries one optional cyreRixSignup string, which is null when not supplied.
 */
package com.telneto.bread.common.models

data class TermsAndConditions(
    val cyreRixSignup: String? = null
)
