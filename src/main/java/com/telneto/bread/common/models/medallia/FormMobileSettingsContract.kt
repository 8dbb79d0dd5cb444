/*
 * Carries an optional title for a form's mobile settings.
 */
package com.telneto.bread.common.models.medallia

data class FormMobileSettingsContract(
    val title: String?
)
