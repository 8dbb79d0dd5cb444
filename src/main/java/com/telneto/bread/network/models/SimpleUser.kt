/*
 * Bundles a numeric billing id with an optional email and optional first and last names.
 */
package com.telneto.bread.network.models

data class SimpleUser(
    val billingId: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
