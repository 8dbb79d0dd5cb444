/*
 * Status drawer tier entry, in which every field is a nullable string.
 */
package com.telneto.bread.common.models.points

data class StatusDrawerTier(
    val iconImageKey: String?,
    val tierName: String?,
    val title: String?,
    val subtitle: String?,
    val ctaText: String?
)
