package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * Support class for displaying Cvv errors from state
 */
data class CvvErrorState(
    val cvv: String,
    val showError: Boolean,
    val onSecurityCodeChange: (String) -> Unit,
)
