/*
 * Pairs one status-drawer tier with what its row needs to render: the active and CTA-visibility
 * flags, image data and a nullable click target.
 */
package com.telneto.bread.features.tierstatus

import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.TorsaDexLandingRef
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.points.StatusDrawerTier

data class StatusDrawerTierUiData(
    val tier: StatusDrawerTier,
    val isActive: Boolean,
    val isCtaVisible: Boolean,
    val asyncImageData: AsyncImageData,
    val onCtaClick: TorsaDexLandingRef?
)
