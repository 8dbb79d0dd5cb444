package analytics2

import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class GeofenceAnalytics @Inject constructor(
    val analyticsTracker: AnalyticsTracker,
    private val cartModel: OrderCartManager, private val sharedPreferencesUtil: SharedPreferencesHelper, private val locationProvider: LocationProvider
) {
    /**
     * Builds the context data holding the geofence cafe id.
     * It is, in this order: the prioritized guest location cafe id if one is set, the last geofenced cafe id,
     * "Not in a Geofence" if location permission is granted, else "Location Not Shared".
     */
    fun buildGeofenceContext(): Map<String, String?> {
        // Blank ids count as unset, so an empty prioritized id falls through to the stored
        // geofence ids.
        val CAFE_INFO =
            if (!cartModel.prioritizeGuestLocationCafeId.isNullOrBlank()) cartModel.prioritizeGuestLocationCafeId else {
                // Only the last stored geofence id is reported. An empty list gives null and falls
                // through to the permission check.
                val lastGeofenceId = sharedPreferencesUtil.getGeofenceIds().lastOrNull()
                if (lastGeofenceId.isNullOrBlank()) {
                    if (locationProvider.hasAnyLocationPermission()) "Not in a Geofence" else "Location Not Shared"
                } else {
                    lastGeofenceId
                }
            }

        return mapOf(
            "cd.appGeofenceCafeID" to CAFE_INFO
        )
    }
}
