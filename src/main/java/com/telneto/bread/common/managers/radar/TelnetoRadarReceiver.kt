/*
 * Turns Radar geofence events into stored café ids, curbside order notifications, a contact-free
 * dine-in push limited to one per seven days, and visit reports. The events override keeps two
 * SharedPreferences id sets: GEOFENCE_IDS for "telneto" geofences and TELNETO_ARRIVAL_GEOFENCE_IDS
 * for "telneto-arrival" ones. It adds an id on entry and removes it on exit, and fetchLocation
 * later reads the arrival set. Events whose metadata sets sendToPEG become a TelnetoVisit, which
 * goes to RadarManager once an FCM token arrives. Every lateinit field is assigned at
 * construction, so callbacks never see an uninitialized dependency.
 */
package com.telneto.bread.common.managers.radar

import android.content.Context
import android.location.Location
import androidx.core.content.edit
import analytics2.GeofenceAnalytics
import app.auth2.AuthManager
import com.google.android.gms.maps.model.LatLng
import com.telneto.bread.R
import com.telneto.bread.common.models.OnPremiseEvent
import com.telneto.bread.common.models.PendingOrder
import com.telneto.bread.common.models.geofence.TelnetoVisit
import com.telneto.bread.common.models.geofence.Place
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.PushNotificationPreference
import com.telneto.bread.order.PendingOrderStore
import com.telneto.bread.order.repository.CurbsideOrderStatus
import dk.j1_2
import dk.r_2
import dk.t_2
import app.injection.CommonProvider as ApplicationContextProvider
import app.di3.ComponentHolder
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.f_2
import io.radar.sdk.l_2
import io.radar.sdk.m_2
import io.radar.sdk.n_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import push.PushTokenRegistrar as NotificationRegistrar
import org.joda.time.DateTime
import orderevents.OnPremiseEventParams
import app.location.LocationPermissionChecker
import app.orderui.PushMessageHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume

class TelnetoRadarReceiver @Inject constructor() : RadarReceiver() {

    private val mutableStatus = MutableStateFlow<Map<String, Any?>?>(null)

    val status = mutableStatus

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var pegNotifier: RadarManager

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var radarAnalytics: RadarAnalytics

    @Inject
    lateinit var scanningAnalytics: GeofenceAnalytics

    @Inject
    lateinit var pushNotificationPreference: PushNotificationPreference

    @Inject
    lateinit var telnetoAccountManager: AuthManager


    var flag = false

    // Dependencies are taken straight from the application component
    init {
        // ComponentHolder.component must already exist when this receiver is constructed, because
        // init reads it directly.
        val component = ComponentHolder.component
        val contextModule = component.applicationContextModule
        context = ApplicationContextProvider.provideContext(contextModule)
        // A new RadarManager is built here instead of being provided. Its account manager, push
        // registrar and peg service are assigned before notifyPeg can use them.
        pegNotifier = RadarManager().also {
            it.telnetoAccountManager = component.accountManagerProvider.get()
            it.notificationRegistrar = NotificationRegistrar(
                ApplicationContextProvider.provideContext(component.applicationContextModule),
                component.pushNotificationPreference()
            )
            it.pegService = component.pegServiceProvider.get()
        }
        sharedPreferencesUtil = component.sharedPreferencesUtil()
        locationProvider = component.locationProviderProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        // stopTracking later reads both the tracker and the context back from this object.
        radarAnalytics = RadarAnalytics(component.analyticsTrackerProvider.get(), contextModule.provideAppContext())
        scanningAnalytics = component.scanningAnalytics()
        pushNotificationPreference = component.pushNotificationPreference()
        telnetoAccountManager = component.accountManagerProvider.get()
    }

    /**
     * The same id is passed to every contact-free push shown by this receiver.
     */
    private val notificationId = 90210

    // Adjusts the shared preset options in place
    val defaultConfig = RadarTrackingOptions.v.also {
        it.e = 20
        it.c = 30
    }

    // Nearby geofences use the very same options object as the default
    private val nearbyConfig = defaultConfig

    /**
     * Handles each event in two independent stages. First, when event.e's metadata yields a
     * numeric storeId, it updates the id sets and may notify. Second, when the metadata has
     * sendToPEG, it reports a visit. An event whose event.e is null skips both stages.
     */
    override fun c(context: Context, events: Array<t_2>) {
        events.forEach { event ->
            val geofenceMetadata = event.e?.let {
                it.parseGeofenceMetadata()
            }
            // A storeId that is not an integer string, such as "abc", gives null. That skips all
            // id bookkeeping and notifications, but the sendToPEG stage below still runs.
            val siteId = geofenceMetadata?.storeId?.toIntOrNull()
            val tag = event.e?.c
            val eventType = event.c
            if (siteId != null) {
                // Branch order matters: a telneto-arrival exit is matched first, so it never
                // removes an id from GEOFENCE_IDS.
                when {
                    eventType == r_2.USER_ENTERED_GEOFENCE && tag == "telneto" -> {
                        sharedPreferencesUtil.apply {
                            // The ids live in a set, so entering the same geofence twice leaves
                            // the stored ids unchanged.
                            val geofenceIds = getGeofenceIds()
                            geofenceIds.add(siteId.toString())
                            preferences.edit().putStringSet("GEOFENCE_IDS", geofenceIds).apply()
                        }
                        val geofenceContext = scanningAnalytics.buildGeofenceContext()
                        scanningAnalytics.analyticsTracker.sendEvent("Geofence Radar", geofenceContext)

                        val pendingOrder = PendingOrderStore().findNextOrder()
                        // The ids are reread after the write above, so the set passed here follows
                        // that add.
                        val curbsideOrder = pendingOrder != null && pendingOrder.shouldNotifyCurbside(siteId, sharedPreferencesUtil.getGeofenceIds())
                        // True means a push was recorded within the last seven days. If nothing is
                        // stored, the default 0 is the epoch, now−7d is not before it, and the
                        // result is false, so a push is allowed. If the push was stored three days
                        // ago, the result is true and the push is suppressed.
                        val lastContactlessPushTriggerDateTime = DateTime.now().minusDays(7).isBefore(DateTime(sharedPreferencesUtil.preferences.getLong("CONTACT_FREE_PUSH_DATE_TIME", 0)))
                        // event.e!! cannot fail here, because siteId was non-null only if event.e
                        // existed. Both the metadata flag and the global switch must be true.
                        val isContactlessDineInAvailable = if (event.e!!.parseGeofenceMetadata().hasContactlessDineIn) globalConfigModel.isContactlessDineInEnabled() else false
                        // A qualifying curbside order takes precedence, so the contact-free push
                        // is not considered for the same event.
                        if (curbsideOrder) {
                            PendingOrderStore().scheduleNotification(
                                pendingOrder as CurbsideOrderStatus,
                                OnPremiseEvent.RequestSource.RADAR,
                                OnPremiseEvent.InvocationSource.GEOFENCE,
                                (OnPremiseEventParams.appendValue(event.e?.a, OnPremiseEventParams.appendValue(null, emptyMap())) as MutableMap<String, String>).apply {
                                    put("orderPickupType", PendingOrder.Type.CURBSIDE.name)
                                }
                            )
                        } else if (isContactlessDineInAvailable && !lastContactlessPushTriggerDateTime) {
                            // With pushes disabled, nothing is shown and no timestamp is stored,
                            // so the next entry checks again.
                            if (pushNotificationPreference.isEnabled) {
                                val welcomeMsg =
                                    telnetoAccountManager.accountStore.getFirstName()?.takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        context.getString(R.string.welcome_user, telnetoAccountManager.accountStore.getFirstName())
                                    } ?: run {
                                        context.getString(R.string.welcome)
                                    }

                                val map = mapOf(
                                    Pair("title", welcomeMsg),
                                    Pair("_msg", context.getString(R.string.contact_free_push_message)),
                                    Pair("deeplink", context.getString(R.string.contact_free_push_deep_link, siteId.toString()))
                                )
                                PushMessageHandler(context, map).show(notificationId)

                                sharedPreferencesUtil.apply {
                                    // Storing the current time starts the seven-day suppression
                                    // checked above.
                                    preferences.edit().putLong("CONTACT_FREE_PUSH_DATE_TIME", DateTime.now().millis).apply()
                                }
                            }
                        }
                    }

                    eventType == r_2.USER_ENTERED_GEOFENCE && tag == "telneto-arrival" -> {
                        sharedPreferencesUtil.apply {
                            // Arrival ids are kept in their own set, which fetchLocation reads.
                            val geofenceIds = getTelnetoArrivalGeofenceIds()
                            geofenceIds.add(siteId.toString())
                            preferences.edit {
                                putStringSet("TELNETO_ARRIVAL_GEOFENCE_IDS", geofenceIds)
                            }
                        }
                    }

                    eventType == r_2.USER_EXITED_GEOFENCE && tag == "telneto-arrival" -> {
                        sharedPreferencesUtil.apply {
                            val geofenceIds = getTelnetoArrivalGeofenceIds()
                            geofenceIds.remove(siteId.toString())
                            preferences.edit {
                                putStringSet("TELNETO_ARRIVAL_GEOFENCE_IDS", geofenceIds)
                            }
                        }
                    }

                    // Reached on exit from any tag other than "telneto-arrival", including tags
                    // with no entry branch. Removing an id that is absent does nothing.
                    eventType == r_2.USER_EXITED_GEOFENCE -> {
                        sharedPreferencesUtil.apply {
                            val geofenceIds = getGeofenceIds()
                            geofenceIds.remove(siteId.toString())
                            preferences.edit().putStringSet("GEOFENCE_IDS", geofenceIds).apply()
                        }
                    }
                }
            }

            // This stage does not depend on the numeric siteId above, so visits are still reported
            // for non-numeric store ids.
            if (event.e?.let {
                    it.parseGeofenceMetadata().sendToPEG
                } == true) {
                // This siteId shadows the earlier one. It is the raw, nullable event.e?.a, not the
                // parsed integer.
                val siteId = event.e?.a
                val tag = event.e?.let {
                    "${it.b}${it.c?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: ""}"
                }
                val jsonObject = event.e?.d
                // Each key is copied with its value turned into toString() text. When there is no
                // JSON object, the map is empty.
                val map = if (event.e == null || jsonObject == null) {
                    mapOf()
                } else {
                    jsonObject.let { obj ->
                        buildMap {
                            for (key in obj.keys()) {
                                put(key, obj.get(key).toString())
                            }
                        }
                    }
                }
                val place = Place(siteId, tag, map)

                // The ZZ pattern adds a numeric zone offset such as -0500, using the device's
                // default locale.
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault()).format(event.b)
                // Exit time is the moment this code runs, not event.b. Entries send an empty
                // string.
                val timeExited = if (eventType == r_2.USER_EXITED_GEOFENCE)
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault()).format(Date())
                else ""

                val telnetoVisit = TelnetoVisit(place, date, event.a, timeExited)

                val requestSource = OnPremiseEvent.RequestSource.RADAR
                // The visit is sent only inside the token callback, so nothing is reported unless
                // fetchFcmToken invokes it.
                NotificationRegistrar.fetchFcmToken { token ->
                    pegNotifier.notifyPeg(telnetoVisit, token, requestSource)
                }
            }
        }
    }

    override fun a(context: Context, location: Location, source: f_2) {

    }

    override fun b(context: Context, status: n_2) {
    }

    /**
     * A null geofence list counts as empty. Radar.u is called only when the chosen options differ
     * from Radar.i() by equals.
     */
    override fun d(context: Context, location: Location, user: j1_2) {
        val geofences = user.b ?: emptyArray()

        var config = defaultConfig

        if (geofences.any { it.c == "nearby-telneto" })
            config = nearbyConfig
        if (config != Radar.i()) {
            Radar.u(config)
        }
    }

    override fun e(context: Context, message: String) {

    }

    /**
     * Returns null when no device location arrives within the provider's timeout. Otherwise it
     * suspends until Radar's distance callback and resumes with its routes, ignoring the first
     * callback argument. The request uses CAR mode and METRIC units toward the given LatLng.
     */
    suspend fun fetchDistance(requestTime: Long, lng: LatLng): Any? {
        val org = locationProvider.requestLocationWithTimeout() ?: return null
        return suspendCancellableCoroutine { cont ->
            val dest = Location("radar").apply {
                this.latitude = lng.latitude
                this.longitude = lng.longitude
            }
            Radar.getDistance(org, dest, EnumSet.of(l_2.CAR), m_2.METRIC) { _, routes ->
                if (cont.isActive) cont.resume(routes)
            }
        }
    }

    /**
     * The guest's arrival at café [cafeId]: whether they are inside its arrival geofence, and the driving time
     * to [cafeLocation] in minutes (unknown: the routes [fetchDistance] answers have no model in the tree).
     * Null when no location arrives.
     */
    suspend fun fetchLocation(cafeId: Long, cafeLocation: LatLng): GuestArrivalData? {
        // A location must arrive for any result. Geofence membership itself comes only from the
        // stored arrival ids.
        locationProvider.requestLocationWithTimeout() ?: return null
        // Ids are compared as strings: cafeId 42 matches the stored "42" written by the
        // arrival-entry branch.
        val isInGeofence = sharedPreferencesUtil.getTelnetoArrivalGeofenceIds().contains(cafeId.toString())
        return GuestArrivalData(isInGeofence, null)
    }

    /**
     * Calls Radar.v(), then reports the app's current location authorization in a "Radar Stop
     * Tracking" event.
     */
    fun stopTracking() {
        Radar.v()

        val optStatus = mapOf("cd.appLocationOptStatus" to LocationPermissionChecker.getLocationAuthorization(radarAnalytics.context).analytic)
        radarAnalytics.analyticsTracker.sendEvent("Radar Stop Tracking", optStatus)
    }

    companion object {
        const val NONE = 0
    }

}
