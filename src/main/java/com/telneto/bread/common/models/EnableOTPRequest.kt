/*
 * Wraps one non-null phone number string in a data class.
 */
package com.telneto.bread.common.models

data class EnableOTPRequest(val phoneNumber: String)
