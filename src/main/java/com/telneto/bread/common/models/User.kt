package com.telneto.bread.common.models

/**
 * The signed-in user as AuthManager.getCurrentUser reads it from the stored account; empty when
 * nobody is signed in.
 */
class User {
    var customerBillingId: Long = 0
    var emailAddress: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var optIn: Boolean = false
    var phoneNumber: String? = null
    var username: String? = null
}
