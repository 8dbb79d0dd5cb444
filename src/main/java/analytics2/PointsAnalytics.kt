/*
 * Sends the points dropdown event using the rewards data held at call time.
 */
package analytics2

import com.telneto.bread.network.models.RewardsModel
import javax.inject.Inject

class PointsAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {
    fun trackMyPointsDropdown(pageType: String) {
        val loyaltyInfo = RewardsModel.information
        val cdMapBuilder = mutableMapOf<String, String>()
        // A missing balance at any step of the chain is sent as "0" rather than being left out.
        cdMapBuilder["cd.appRewardPoints"] = loyaltyInfo?.pointsDetail?.currentPointsBalance?.toString() ?: "0"
        // The tier entry is omitted entirely when no tier name exists.
        loyaltyInfo?.pointsDetail?.tierName?.let { cdMapBuilder["cd.appMemberTierStatus"] = it }
        cdMapBuilder["cd.appPageType"] = pageType
        analytics.sendEvent("MyP Points Dropdown", cdMapBuilder)
    }

}
