/*
 * Flags, off by default, for showing an SMS opt-in for RPU and delivery, plus optional copy text.
 */
package com.telneto.bread.common.models

data class SmsOptIn(
    val showForRPU: Boolean = false,
    val showForDelivery: Boolean = false,
    val copy: String? = null
)
