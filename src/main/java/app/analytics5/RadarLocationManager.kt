/*
 * Starts or stops Radar location tracking to match the global config and the device's location
 * state. Each ConfigResult event, received through the EnforcerProvider registration, reruns
 * updateRadarTracking against the lazily fetched receiver. That method calls Radar.k once, may
 * call Radar.x to fill an empty status, and then either calls Radar.u and sends a start event or
 * calls stopTracking. Which of these happens depends on location services, background permission
 * and Radar.n().
 */
package app.analytics5

import app.events2.ConfigResult
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver as RadarManager
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.utils.isGeofenceScanToPayEnabled
import com.telneto.bread.network.utils.isScanToPayEnabled
import io.radar.sdk.x1_2
import io.radar.sdk.Radar
import io.radar.sdk.i2_2
import analytics2.AnalyticsTracker
import app.location.LocationPermissionChecker
import eventbus.Subscribe
import javax.inject.Inject

class RadarLocationManager @Inject constructor(
    private val radarManager: dagger.Lazy<RadarManager>
) {

    init {
        EnforcerProvider.getInstance().register(this)
    }

    fun updateRadarTracking() {
        radarManager.get().apply {
            if (globalConfigModel.isRadarEnabled()) {
                // flag stays true on the receiver, so later config events skip Radar.k.
                if (!flag) {
                    Radar.k(context, "YOUR_RADAR_PUBLISHABLE_KEY", this)
                    flag = true
                }

                if(globalConfigModel.isGeofenceScanToPayEnabled()) {
                    // Runs only while status is null; the callback stores its result in status, so
                    // later calls skip this block.
                    if (globalConfigModel.isScanToPayEnabled() && status.value == null) {
                        Radar.x(
                            if (i2_2.c()) x1_2.HIGH else x1_2.MEDIUM
                        ) {
                            status.value = it
                        }
                    }
                }

                // Starting requires location services, background permission and Radar.n() being
                // false, so the start event is sent once per start.
                if (locationProvider.isLocationEnabled() && locationProvider.hasBackgroundPermission() && !Radar.n()) {
                    Radar.u(defaultConfig)
                    // The start event carries the current location authorization under
                    // cd.appLocationOptStatus.
                    val start = mapOf("cd.appLocationOptStatus" to LocationPermissionChecker.getLocationAuthorization(radarAnalytics.context).analytic)
                    AnalyticsTracker.sendEvent("Radar Start Tracking", start)
                }

                // Losing either location services or background permission leads to stopTracking,
                // but only when Radar.n() is true.
                if (!locationProvider.isLocationEnabled() || !locationProvider.hasBackgroundPermission()) {
                    if (Radar.n()) {
                        stopTracking()
                    }
                }
            } else {
                // With Radar disabled in config, the same Radar.n() check decides whether
                // stopTracking is called.
                if (Radar.n()) {
                        stopTracking()
                    }
                }
            }
        }

    @Subscribe
    fun onGlobalConfigCallEvent(globalConfigCallEvent: ConfigResult) {
        updateRadarTracking()
    }
}
