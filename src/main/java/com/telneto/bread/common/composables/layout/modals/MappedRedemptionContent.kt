/*
 * Redemption content whose fields, including reminder cadence in days, may each be null.
 */
package com.telneto.bread.common.composables.layout.modals

data class MappedRedemptionContent(
    val ctaButtonText: String?,
    val headline: String?,
    val iconImageKey: String?,
    val reminderCadenceDays: Int?,
    val subCopy: String?
)
