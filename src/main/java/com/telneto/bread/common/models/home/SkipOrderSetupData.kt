/*
 * Holds the copy and hero image key for a skip-order setup drawer, plus nested types that bundle
 * the drawer's display inputs and summarize the last café. Each of the two hasValidData checks
 * passes only when every field is filled.
 */
package com.telneto.bread.common.models.home

import com.telneto.bread.common.composables.layout.AsyncImageData as o_2
import com.telneto.bread.common.models.PastOrder

data class SkipOrderSetupData(
    val heroImageKey: String?,
    val body: String?,
    val ctaTitle: String?,
    val cancelTitle: String?
) {
    data class DrawerData(
        val drawerData: SkipOrderSetupData,
        var lastOrder: PastOrder? = null,
        val heroImageData: o_2? = null,
        val customerName: String,
        val ctaAnalyticsTap: () -> Unit = {},
        val cancelAnalyticsTap: () -> Unit = {},
        val dismissAnalyticsTap: () -> Unit = {},

        )

    data class LastCafeData(
        val icon: Int,
        val iconDescription: String,
        val fulfillmentTypeText: String,
        val cafeName: String
    ) {
        // A value of -1 counts as a missing icon, and any empty string also fails the check.
        val hasValidData: Boolean
            get() = icon != -1 && iconDescription.isNotEmpty() && fulfillmentTypeText.isNotEmpty() && cafeName.isNotEmpty()
    }

    /**
     * Null and empty strings both count as missing.
     */
    val hasValidData: Boolean
        get() = !heroImageKey.isNullOrEmpty() && !body.isNullOrEmpty() && !ctaTitle.isNullOrEmpty() && !cancelTitle.isNullOrEmpty()
}
