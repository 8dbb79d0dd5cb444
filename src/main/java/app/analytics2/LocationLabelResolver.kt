package app.analytics2

import analytics2.AnalyticsTracker
import app.auth2.AuthManager
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CartModel as CartViewModel2
import javax.inject.Inject

class LocationLabelResolver @Inject constructor(
    val analytics: AnalyticsTracker,
    val cartModel: CartViewModel2,
    val currentCafeModel: CafeSelectionManager,
    val cartItemHelper: CartItemFormatter,
    val telnetoAccountManager: AuthManager,
    val sharedPreferencesUtil: SharedPreferencesHelper,
    val locationProvider: LocationProvider,
) {
    /**
     * Location label for analytics: the prioritized guest-location cafe id, else the last stored
     * geofence id, else a fallback that tells whether location is shared.
     */
    fun resolveLocationLabel(): String {
        // Null or blank values fall through to the next source, so a blank cafe id never becomes
        // the label.
        cartModel.prioritizeGuestLocationCafeId?.takeUnless { it.isBlank() }?.let { return it }
        // Only the most recently stored geofence id counts, and an empty list falls through.
        sharedPreferencesUtil.getGeofenceIds().lastOrNull()?.takeUnless { it.isBlank() }?.let { return it }
        // Reached only when neither source gave an id, so permission alone picks the fallback.
        return if (locationProvider.hasAnyLocationPermission()) "Not in a Geofence" else "Location Not Shared"
    }
}
