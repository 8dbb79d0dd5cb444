package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * A helper class to store contact info data.
 */
data class ContactInfo(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val extension: String?
)
