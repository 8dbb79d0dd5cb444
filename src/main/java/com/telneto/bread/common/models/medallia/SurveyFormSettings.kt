/*
 * Groups a survey form's basic settings with its mobile settings contract.
 */
package com.telneto.bread.common.models.medallia

data class SurveyFormSettings(
    val formBasicSettings: FormBasicSettings,
    val formMobileSettingsContract: FormMobileSettingsContract
)
