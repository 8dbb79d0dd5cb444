/*
 * Carries the optional label shown on a form's submit button.
 */
package com.telneto.bread.common.models.medallia

data class FormBasicSettings(
    val submitButtonLabel: String?
)
