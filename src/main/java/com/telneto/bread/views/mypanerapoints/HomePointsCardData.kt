/*
 * Holds the display values for a home-screen points card, with a default for each field, and works
 * out from the expiry date and the modal data whether points count as expiring soon. That flag is
 * recomputed against the current clock on every read.
 */
package com.telneto.bread.views.mypanerapoints

import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.points.LoyaltyPoints
import org.joda.time.DateTime

data class HomePointsCardData(
    val backgroundImageKey: String? = "MARIO",
    val gradientColors: List<String>? = emptyList(),
    val iconImageKey: String? = "MARIO",
    val tierName: String? = "CYRERIX",
    val pointsAmount: Int? = 438,
    val pointsThreshold: Int? = 10,
    val ctaCopy: String? = "Explore Rewards",
    val subCopy: String? = "Earn 10 points per $1 to redeem free food",
    val minPointsThreshold: Int? = null,
    val pointsExpiryDate: String? = null,
    val expiringPointsModalData: LoyaltyPoints.ExpiringPointsInfo? = null
) {
    /**
     * True only when both an expiry date and modal data exist and the date, parsed as yyyy-MM-dd,
     * falls before 30 days from now. For example, an expiry 10 days away gives true, while one 45
     * days away gives false. A date already past also gives true, and a null parse result leaves
     * it false.
     */
    val isPointsExpiringSoon: Boolean
        get() {
            var isExpiring = false

            if (pointsExpiryDate != null) { // Do we have an expiry date?
                val monthInAdvance = DateTime.now().plusDays(30)
                if (expiringPointsModalData != null) {  // Do we have data for the CTA modal?
                    val expiryDate = pointsExpiryDate?.let {
                        DateFormatter().toDateTime(it, "yyyy-MM-dd")
                    }
                    if (expiryDate != null && expiryDate.isBefore(monthInAdvance)) {
                        isExpiring = true
                    }
                }
            }
            return isExpiring
        }
}
