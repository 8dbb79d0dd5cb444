/*
 * Holds a single mutable, nullable email that is null until assigned.
 */
package com.telneto.bread.common.models

data class AccountRecoveryRequest (

    var email: String? = null

)
