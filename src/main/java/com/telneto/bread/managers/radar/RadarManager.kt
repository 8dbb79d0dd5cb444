/*
 * Handles Radar SDK callbacks for cafe geofences. It keeps a persisted set of cafe IDs the user is
 * inside, and on entering a "telneto" geofence it either starts a curbside or drive-thru order or
 * sends a contactless dine-in push at most once per seven days. Events whose geofence metadata
 * sets sendToPEG are also reported as visits through PegNotifier. syncTracking starts or stops SDK
 * tracking from the global config, device location state and permission, initializing the SDK once
 * per instance. onClientLocationUpdated picks a config from the user's geofence tags, and every
 * dependency is taken from the app component in init.
 */
package com.telneto.bread.managers.radar

import android.content.Context
import android.location.Location

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.OnPremiseEvent
import com.telneto.bread.common.models.PendingOrder
import com.telneto.bread.common.models.geofence.TelnetoVisit
import com.telneto.bread.common.models.geofence.Place

import app.di2.DaggerAppComponent as AppComponent2
import app.core.shared.data.account.UserAccountManager
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.PushNotificationPreference
import app.core.shared.geofence.RadarUtils
import app.core.shared.helpers.ContactFreePushNotifier
import app.core.shared.helpers.PegNotifier
import app.core.shared.helpers.PegVisitNotification
import com.telneto.bread.common.utils.SharedPreferencesUtil
import app.core.shared.location.provider.BillingIdProvider
import app.core.shared.onpremise.OnPremiseManager
import app.core.shared.onpremise.analytics.RadarAnalytics
import app.core.shared.orderstatus.OrderStatusRepoFactory
import app.core.shared.repositories.OrderStatusRepo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import geo.tracking.radar.Radar
import geo.tracking.radar.RadarConfig
import geo.tracking.radar.RadarReceiver
import geo.tracking.radar.RadarStorage
import geo.tracking.radar.model.RadarEvent
import geo.tracking.radar.model.RadarUser

import org.joda.time.DateTime
import org.json.JSONException

class RadarManager @Inject constructor() : RadarReceiver() {

    @Inject
    lateinit var application: TelnetoApp

    @Inject
    lateinit var pegNotifier: PegNotifier

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var locationProvider: BillingIdProvider

    @Inject
    lateinit var orderManager: OnPremiseManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var radarAnalytics: RadarAnalytics

    @Inject
    lateinit var pushNotificationPreference: PushNotificationPreference

    @Inject
    lateinit var telnetoAccountManager: UserAccountManager

    /**
     * Fixed ID passed to every contactless push send.
     */
    val notificationId = 90210
    /**
     * Per-instance guard so syncTracking calls Radar.initialize at most once.
     */
    var radarInitialized = false

    /**
     * Sets every injected field directly from the app component at construction, so they are
     * populated whether or not Dagger injects this receiver; PegNotifier is built here and then
     * injected through the component.
     */
    init {
        val component = TelnetoApp.getAppComponent() as AppComponent2
        application = component.application
        pegNotifier = PegNotifier().apply {
            component.inject(this)
        }
        sharedPreferencesUtil = component.sharedPreferencesUtil()
        locationProvider = component.locationProvider()
        orderManager = component.orderManager()
        globalConfigModel = component.globalConfigModelProvider.get()
        radarAnalytics = RadarAnalytics(component.trackerProvider.get(), component.appContext)
        pushNotificationPreference = component.pushNotificationPreference()
        telnetoAccountManager = component.telnetoAccountManagerProvider.get()
    }

    /**
     * apply returns its receiver, so this is RadarConfig.DEFAULT itself with a 20 second interval
     * and 150 metre distance written onto it.
     */
    val defaultConfig = RadarConfig.DEFAULT.apply {
        intervalSeconds = 20
        distanceMeters = 150
    }

    // Both configs refer to the same shared instance.
    val nearbyCafeConfig = defaultConfig.apply {
        intervalSeconds = 20
        distanceMeters = 30
    }

    @Throws(JSONException::class)
    override fun onEventsReceived(context: Context, events: Array<out RadarEvent>, user: RadarUser) {
        // A handled event first updates the geofence ID set and may trigger an order or push, then
        // may be reported to PEG; events with no geofence do neither.
        events.forEach { event ->
            event.geofence?.let { geofence ->
                val metadata = RadarUtils.geofenceMetadata(geofence)
                // Only a store_id that parses as an Int goes further, so "123" gives 123 while
                // null or "abc" skips the enter/exit handling; the PEG step below still runs for
                // such events.
                metadata.storeId?.toIntOrNull()?.let { cafeId ->
                    when (event.type) {
                        RadarEvent.Type.USER_ENTERED_GEOFENCE -> {
                            // Only "telneto" geofences add an ID, but an exit removes the ID
                            // whatever the tag.
                            if (geofence.tag == "telneto") {
                                // The IDs are stored as a string set, so entering the same cafe
                                // twice leaves one entry.
                                val cafeIds = sharedPreferencesUtil.geofenceIds()
                                cafeIds.add(cafeId.toString())
                                sharedPreferencesUtil.prefs.edit().putStringSet("GEOFENCE_IDS", cafeIds).apply()

                                // If create() returns null, both automatic notify flags below come
                                // out false.
                                val presenter: OrderStatusRepo? = OrderStatusRepoFactory().create()
                                val shouldNotifyCurbsideAutomatically =
                                    presenter?.shouldNotifyCurbside(cafeId, sharedPreferencesUtil.geofenceIds()) == true
                                val shouldNotifyDriveThruAutomatically =
                                    presenter?.shouldNotifyDriveThru(cafeId, sharedPreferencesUtil.geofenceIds()) == true
                                val shouldDisplayContactlessPush = shouldDisplayContactlessPush(cafeId)
                                // Needs both the geofence's hasContactlessDineIn flag and the
                                // global contactless dine-in switch.
                                val contactlessDineIn =
                                    event.geofence?.let { RadarUtils.geofenceMetadata(it) }?.hasContactlessDineIn == true &&
                                        globalConfigModel.isContactlessDineInEnabled()

                                // The branches are exclusive and order-related actions win, so a
                                // contactless push is never sent on an entry that starts an order.
                                when {
                                    shouldNotifyCurbsideAutomatically ||
                                        shouldNotifyDriveThruAutomatically -> {
                                        // Drive-thru takes precedence when both curbside and
                                        // drive-thru apply.
                                        val orderPickupType =
                                            if (shouldNotifyDriveThruAutomatically) PendingOrder.Type.DRIVETHRU
                                            else PendingOrder.Type.CURBSIDE
                                        OrderStatusRepoFactory().startOrder(
                                            presenter as OrderStatusRepo,
                                            OnPremiseEvent.RequestSource.RADAR,
                                            OnPremiseEvent.InvocationSource.GEOFENCE,
                                            (RadarUtils.withCustomData(
                                                RadarUtils.withCustomData(emptyMap(), null),
                                                event.geofence?.id
                                            ) as MutableMap<String, String>).apply {
                                                put("orderPickupType", orderPickupType.name)
                                            },
                                            shouldNotifyDriveThruAutomatically
                                        )
                                    }
                                    contactlessDineIn && shouldDisplayContactlessPush -> {
                                        // When push notifications are disabled nothing is sent or
                                        // recorded, so the seven-day window is unchanged.
                                        if (pushNotificationPreference.isEnabled()) {
                                            val firstName = telnetoAccountManager.firstName()
                                            // Falls back to the plain welcome string when there is
                                            // no first name, for example null or "".
                                            val title = if (firstName.isNullOrEmpty())
                                                context.getString(R.string.welcome)
                                            else
                                                context.getString(R.string.welcome_user, telnetoAccountManager.firstName())
                                            val map = mapOf(
                                                "title" to title,
                                                "_msg" to context.getString(R.string.contact_free_push_message),
                                                "deeplink" to context.getString(R.string.contact_free_push_deep_link, cafeId.toString())
                                            )
                                            ContactFreePushNotifier(context, map).send(notificationId)

                                            // The timestamp is saved only after a push is sent, so
                                            // shouldDisplayContactlessPush measures from the last
                                            // real push.
                                            sharedPreferencesUtil.prefs.edit()
                                                .putLong("CONTACT_FREE_PUSH_DATE_TIME", DateTime.now().millis).apply()
                                        }
                                    }
                                }
                            }
                        }
                        RadarEvent.Type.USER_EXITED_GEOFENCE -> {
                            val cafeIds = sharedPreferencesUtil.geofenceIds()
                            cafeIds.remove(cafeId.toString())
                            sharedPreferencesUtil.prefs.edit().putStringSet("GEOFENCE_IDS", cafeIds).apply()
                        }
                        else -> return@forEach
                    }
                }
            }
            // Independent of tag and event type handling above; only an explicit true in the
            // metadata reports the visit.
            val sendToPEG = event.geofence?.let { geofence ->
                RadarUtils.geofenceMetadata(geofence).sendToPEG
            }
            if (sendToPEG == true) {
                val telnetoVisit = TelnetoVisit(
                    place = Place(externalId = event.geofence?.id,
                        externalName = event.geofence?.let { geofence ->
                            "${geofence.name}${if (geofence.tag.isNullOrEmpty()) "" else " ${geofence.tag}"}"
                        },
                        metadata = event.geofence?.metadata?.let { metadata ->
                            with(mutableMapOf<String, String>()) {
                                // Every metadata value is stringified, so numbers and booleans
                                // become strings in the flat map.
                                metadata.keys().forEach { key ->
                                    put(key, metadata.get(key).toString())
                                }
                                return@with this
                            }
                        } ?: emptyMap()),
                    arrival = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault()).format(event.date),
                    foreignVisitId = event.id,
                    departure = if (event.type == RadarEvent.Type.USER_EXITED_GEOFENCE) SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZZ",
                        Locale.getDefault()
                    ).format(
                        Date()
                    ) else { "" }
                )
                pegNotifier.notificationRegistrar.register(
                    PegVisitNotification(pegNotifier, telnetoVisit, OnPremiseEvent.RequestSource.RADAR)
                )
            }
        }
    }

    /**
     * True when the last push is at least seven days old, or when none was ever recorded (the 0L
     * default is the epoch). If the last push was ten days ago, the seven-days-ago time is after
     * it and the push is allowed; if it was two days ago, the push is blocked.
     */
    private fun shouldDisplayContactlessPush(cafeId: Int): Boolean {
        val sevenDaysAgoTime = DateTime.now().minusDays(7)
        val lastContactlessPushTime =
            sharedPreferencesUtil.prefs.getLong("CONTACT_FREE_PUSH_DATE_TIME", 0L)
        val shouldDisplayContactlessPush =
            !sevenDaysAgoTime.isBefore(DateTime(lastContactlessPushTime))
        return shouldDisplayContactlessPush
    }

    override fun onClientLocationUpdated(
        context: Context,
        location: Location,
        user: RadarUser
    ) {
        // Uses nearbyCafeConfig when any of the user's geofences is tagged "nearby-telneto",
        // otherwise defaultConfig; a null geofence array counts as none.
        val config =
            if ((user.geofences ?: arrayOf()).any { it.tag == "nearby-telneto" }) nearbyCafeConfig else defaultConfig
        // Stored config is read only once the SDK is initialized; otherwise existing is null and
        // setConfig always runs.
        val existing = if (Radar.initialized) RadarStorage.getConfig(Radar.context) else null
        if (config != existing) {
            Radar.setConfig(config)
        }
    }

    /**
     * Tracking runs only when Radar is enabled in the global config, device location is on and
     * permission is granted. Any other combination stops an active session, and a missing global
     * config counts as disabled.
     */
    fun syncTracking() {
        val globalConfig = globalConfigModel.getGlobalConfig()
        if (globalConfig != null && globalConfig.isRadarEnabled()) {
            if (locationProvider.isLocationEnabled()) {
                if (radarInitialized.not()) {
                    Radar.initialize(application, "YOUR_RADAR_PUBLISHABLE_KEY")
                    radarInitialized = true
                }

                if (locationProvider.hasLocationPermission()) {
                    // Starts only if not already tracking. It applies defaultConfig, enables
                    // tracking in the location manager, persists the flag and logs one start
                    // event.
                    if (!Radar.isTracking()) {
                        Radar.setConfig(defaultConfig)
                        Radar.getLocationManager().isTrackingEnabled = true
                        RadarStorage.setTrackingEnabled(Radar.getLocationManager().getContext(), true)
                        radarAnalytics.tracker.track(
                            "Radar Start Tracking",
                            radarAnalytics.defaultAttributes()
                        )
                    }
                }

                // Covers permission being revoked after tracking began.
                if (!locationProvider.hasLocationPermission() && Radar.isTracking()) {
                    stopTracking()
                }
            } else {
                if (Radar.isTracking()) {
                    stopTracking()
                }
            }
        } else {
            if (Radar.isTracking()) {
                stopTracking()
            }
        }
    }

    /**
     * SDK state is touched only after initialization, but the stop analytics event is logged on
     * every call.
     */
    fun stopTracking() {
        if (Radar.initialized) {
            Radar.getLocationManager().isTrackingEnabled = false
            RadarStorage.setTrackingEnabled(Radar.getLocationManager().getContext(), false)
            Radar.getLocationManager().setCallback(null)
        }
        radarAnalytics.tracker.track("Radar Stop Tracking", radarAnalytics.defaultAttributes())
    }

    /**
     * Location, error and log callbacks do nothing here; only geofence events and client location
     * updates drive behaviour.
     */
    override fun onLocationUpdated(
        context: Context,
        location: Location,
        stopped: Boolean,
        source: Radar.LocationSource
    ) {
    }

    override fun onError(context: Context, status: Radar.Status) {
    }

    override fun onLog(context: Context, message: String) {
    }
}
