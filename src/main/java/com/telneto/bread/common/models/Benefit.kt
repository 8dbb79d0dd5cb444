/*
 * Holds a benefit's text, call-to-action, icon, and an optional reward flag and icon.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class Benefit(
    val name: String?,
    val description: String?,
    val cta: String?,
    val ctaUrl: String?,
    val icon: String?,
    val isRewardEnabled: Boolean?,
    val rewardIcon: String?
)
