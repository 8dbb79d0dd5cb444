/*
 * Holds content and visibility for the tier status drawer. All text fields may be null, and
 * isVisible sets the animation target.
 */
package com.telneto.bread.features.tierstatus

import com.telneto.bread.common.models.points.StatusDrawerTier

data class TierStatusDrawerData(
    val title: String?,
    val subtitle: String?,
    val subtitleHighlightText: String?,
    val ctaText: String?,
    val tierTag: String?,
    val tiers: List<StatusDrawerTier>,
    val isVisible: Boolean
)
