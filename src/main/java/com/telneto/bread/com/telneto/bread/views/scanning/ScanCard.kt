/*
 * Display model for one scannable card; toScanCard fills missing strings with empty text, while
 * eyebrowText and cardIconId stay nullable.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import com.telneto.bread.common.models.GradientColor

data class ScanCard(
    val gradientColor: List<GradientColor>,
    val headerText: String,
    val type: ScanState,
    val cardIconId: Int?,
    val cardDetails: String,
    val eyebrowText: String?,
    val svgPath: String,
    val accessCodeText: String,
    val accessPin: String,
    val isExpiring: Boolean,
)
