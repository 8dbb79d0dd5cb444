/*
 * Credentials for a login request; sessionType defaults to PERSISTED when omitted.
 */
package com.telneto.bread.common.models

data class AuthenticationRequest(
    val username: String?,
    val password: String? = null,
    val phoneNumber: String? = null,
    val sessionType: String = "PERSISTED",
)
