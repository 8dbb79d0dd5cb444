/*
 * Routes many unrelated callback interfaces through one class, where the untyped target field
 * holds the object each callback acts on and the kind field picks a branch where one method serves
 * several roles. The callbacks cover packed-float drawing transforms on a DrawState, Bluetooth
 * beacon monitoring and ranging through the Radar manager, camera quirk checks and capture-session
 * failure handling, and wiring a preview surface into a PreviewView. They also cover sending
 * stored identity hits, parsing identity, route and track responses, and a pager accessibility
 * command. Most methods cast target to the one type they need, so the constructor used decides
 * which methods may be called afterwards. The beacon code also reads and writes fields on the
 * manager returned by Radar.e(), including its adapter cache, monitored-identifier set, callback
 * list and ranging flag.
 */
package app.beacons

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.os.SystemClock
import android.util.Rational
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.l1_2
import androidx.appcompat.widget.t3_2
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.impl.f2_2
import androidx.camera.core.impl.z0_2
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.v0_2
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.AccessibilityAction as CommandArguments
import app.accessibility.ViewCommand
import a0.x_2 as HitCallback
import cameracore.CameraLog
import app.camera.CloseableResource
import app.camera.PreviewSurfaceRequest
import app.camera.SurfaceProvider
import app.camera2.AeModeResolver
import app.camera2.SessionController
import app.common.DrawState
import app.common.TaggedValue
import app.compat.ContextHelper
import app.concurrent.TaskThreadFactory
import app.dispatch.TaggedCallback
import app.eventbus.EventBusErrors
import app.eventbus.Subscriber
import app.events.EventConsumer
import com.google.common.util.concurrent.FutureCallback
import services.StoredEntity as HitEntity
import services.HitHandler as HitProcessor
import services.HttpMethod
import services.HttpRequest as NetworkRequest
import services.ServicesLogger as ServiceLog
import services.ServiceRegistry as ServiceProvider
import app.identity.IdentityResponse
import app.models.Beacon
import geo.ConfigResponse
import app.models.Route
import app.models.Routes
import app.models.TrackedEvent
import app.models.User
import pager.PagerAccessibilityProvider
import app.payments.ValueProvider
import app.preview.StreamStateObserver
import app.preview.SurfaceViewPreview
import app.preview.TextureViewPreview
import app.routes.RouteRequest
import app.tasks.TaggedRunnable
import app.text.TextViewHelper
import app.threading.ThreadUtils
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventCoder
import com.braintreepayments.api.core.o_2
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryHelper
import io.radar.sdk.RadarLocationReceiver
import io.radar.sdk.a0_2
import io.radar.sdk.f0_2
import io.radar.sdk.i0_2
import io.radar.sdk.k0_2
import io.radar.sdk.k1_2
import io.radar.sdk.k_2
import io.radar.sdk.l0_2
import io.radar.sdk.m0_2
import io.radar.sdk.n_2
import io.radar.sdk.q1_2
import io.radar.sdk.s1_2
import io.radar.sdk.Radar
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * One object stands in for many listener types; which methods are safe to call depends on what
 * target holds and, for onFailure, w and the quirk constructor, on kind.
 */
class ActionHandler1 : EventConsumer, l1_2, t3_2, a0_2, f0_2, SurfaceProvider, HitProcessor,
    FutureCallback<Void?>, ViewCommand, ValueProvider {
    /**
     * Set by the constructors and cast at the point of use; among methods that read it, only
     * shouldUseTorchFor3a and provide accept a null value.
     */
    var target: Any? = null

    // Selects which behaviour the shared callback methods perform.
    val kind: Int

    /**
     * Leaves target null, so only methods that ignore target or accept a null one can run on an
     * instance built this way.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores an arbitrary target; the caller must pair the object's type with the methods it will
     * later invoke, because the casts happen there.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 21 stores the torch-for-3A quirk looked up from quirks, while any other kind stores the
     * JPEG-metadata quirk; shouldUseTorchFor3a casts target to the torch type, so it belongs with
     * kind 21.
     */
    constructor(quirks: f2_2, kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> target = quirks.e(TorchFlashRequiredFor3aUpdateQuirk::class.java)
            else -> target = quirks.e(IncorrectJpegMetadataQuirk::class.java)
        }
    }

    /**
     * Kind is fixed at 14 and the view is wrapped in a TextViewHelper rather than stored directly.
     */
    constructor(view: TextView){
        kind = 14
        target = TextViewHelper(view)
    }

    /**
     * Kind is fixed at 12. With zero core threads, an unbounded maximum and a SynchronousQueue,
     * each task is handed straight to an idle thread or a new one, and idle threads end after 60
     * seconds.
     */
    constructor(threadFactory: TaskThreadFactory){
        kind = 12
        target = ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    /**
     * Forwards the four coordinates and the int unchanged to the canvas's p method.
     */
    fun fillRect(f1: Float, f2: Float, f3: Float, f4: Float, i: Int){
        (target as DrawState).canvas().p(f1, f2, f3, f4, i)
    }

    /**
     * DrawState's size is one Long holding two floats, width in the high 32 bits and height in the
     * low 32. The four arguments shrink it: width loses f1 + f3 and height loses f2 + f4. The
     * canvas then moves by (f1, f2). Example: size 100 by 50 with arguments 10, 5, 20, 5 gives 70
     * by 40 and a shift of (10, 5).
     */
    fun resizeBounds(f1: Float, f2: Float, f3: Float, f4: Float){
        val b = target as DrawState
        val y = b.canvas()
        // The high half is read back as a float with intBitsToFloat, and the low half is read the
        // same way on the next line.
        val f5 = java.lang.Float.intBitsToFloat((b.size() shr 32).toInt()) - (f3 + f1)
        val f7 = java.lang.Float.intBitsToFloat((b.size() and 0xffffffffL).toInt()) - (f4 + f2)
        // The height bits are masked to 32 bits so a sign-extended negative int cannot overwrite
        // the width in the high half.
        val sz = (java.lang.Float.floatToRawIntBits(f5).toLong() shl 32
                or (java.lang.Float.floatToRawIntBits(f7).toLong() and 0xffffffffL))
        // Reads the packed pair back and tests both halves, so the message is raised whenever the
        // insets exceed either dimension.
        if (!(java.lang.Float.intBitsToFloat((sz shr 32).toInt()) >= 0.0f && java.lang.Float.intBitsToFloat(
                (sz and 0xffffffffL).toInt()
            ) >= 0.0f
            )
        ) {
            v0_2.a("Width and height must be greater than or equal to zero")
        }
        // The new size is stored before the canvas moves, so the shift below applies within the
        // reduced bounds.
        b.setSize(sz)
        y.r(f1, f2)
    }

    /**
     * Non-empty UUID or UID lists take priority: when either has an entry, the beacons array is
     * ignored. Monitoring failures are only logged. Ranging failures also go through Radar.p and are
     * reported to the callback with a null result.
     */
    fun startBeaconScanning(status: n_2, beacons: Array<Beacon>?, serviceUuids: Array<String>?, ids: Array<String>?) {
        // Receives the ranging results through k1_2 and, when no identifiers and no beacons are
        // given, is invoked directly at the end.
        val callback = target as io.radar.sdk.l1_2
        // UUIDs and UIDs count only when non-empty. Example: serviceUuids empty and ids null falls
        // through to the beacons branch.
        if (serviceUuids != null && serviceUuids.isNotEmpty() || ids != null && ids.isNotEmpty()) {
            // Monitor the beacon UUIDs and UIDs.
            val monitorManager = Radar.e()
            val monitorContext = monitorManager.a
            // A disabled monitoring setting skips only this block; the ranging block below still
            // runs.
            if (!s1_2.f(monitorContext).beaconMonitoringDisabled) {
                // The checks run in order: permissions, then Bluetooth support, then the adapter
                // being enabled. Only the first failure is logged, and monitoring then stops
                // without informing callback.
                val hasPermissions = q1_2.a(monitorContext)
                val logger = monitorManager.b
                if (!hasPermissions) {
                    logger.a("Bluetooth permissions not granted", null)
                } else if (!monitorManager.d(monitorContext)) {
                    logger.a("Bluetooth not supported", null)
                } else {
                    // The default adapter is fetched once and cached in d on the manager, so later
                    // calls reuse it.
                    if (monitorManager.d == null) {
                        monitorManager.d = BluetoothAdapter.getDefaultAdapter()
                    }
                    if (!monitorManager.d!!.isEnabled) {
                        logger.a("Bluetooth not enabled", null)
                    } else {
                        // UUIDs and UIDs are merged into one ordered set, dropping duplicates.
                        // Example: UUIDs [A, B] and UIDs [B] give {A, B}. This set is compared
                        // with the stored g, so a repeat call with the same identifiers does not
                        // restart monitoring.
                        val monitoredIds = LinkedHashSet<String>()
                        if (serviceUuids != null) {
                            monitoredIds.addAll(serviceUuids)
                        }
                        if (ids != null) {
                            monitoredIds.addAll(ids)
                        }
                        if (monitorManager.g == monitoredIds) {
                            logger.a("Already monitoring beacons", null)
                        } else {
                            // Runs each time the identifier set differs from g, before g is
                            // replaced and the new filters are built.
                            monitorManager.e()
                            if (serviceUuids != null && serviceUuids.isNotEmpty() || ids != null && ids.isNotEmpty()) {
                                monitorManager.g = monitoredIds
                                val filters = ArrayList<ScanFilter>()
                                if (serviceUuids != null) {
                                    for (uuid in serviceUuids) {
                                        // A failure while building one filter is logged and yields
                                        // null, so the remaining identifiers still get filters.
                                        val filter: ScanFilter? = try {
                                            logger.a("Building scan filter for monitoring | beaconUUID = " + uuid, null)
                                            m0_2.e(uuid)
                                        } catch (e: Exception) {
                                            logger.a("Error building scan filter for monitoring | beaconUUID = " + uuid,
                                                k_2.SDK_EXCEPTION)
                                            null
                                        }
                                        if (filter != null) {
                                            logger.a("Starting monitoring beacon UUID | beaconUUID = " + uuid, null)
                                            filters.add(filter)
                                        }
                                    }
                                }
                                if (ids != null) {
                                    for (uid in ids) {
                                        val filter: ScanFilter? = try {
                                            logger.a("Building scan filter for monitoring | beaconUID = " + uid, null)
                                            m0_2.f(uid)
                                        } catch (e: Exception) {
                                            logger.a("Error building scan filter for monitoring | beaconUID = " + uid,
                                                k_2.SDK_EXCEPTION)
                                            null
                                        }
                                        if (filter != null) {
                                            logger.a("Starting monitoring beacon UID | beaconUID = " + uid, null)
                                            filters.add(filter)
                                        }
                                    }
                                }
                                // g has already been replaced at this point, so when every filter
                                // fails, no scan starts, yet the next call with the same
                                // identifiers logs that it is already monitoring.
                                if (filters.size == 0) {
                                    logger.a("No scan filters for monitoring", null)
                                } else {
                                    try {
                                        val settings = l0_2.b(0)
                                        logger.a("Starting monitoring beacon UUIDs", null)
                                        val scanner = monitorManager.d!!.bluetoothLeScanner
                                        // Monitoring matches go to the receiver object from
                                        // RadarLocationReceiver.a_2.b, not to callback; exceptions
                                        // from startScan are logged with their cause.
                                        scanner.startScan(filters, settings, RadarLocationReceiver.a_2.b(monitorContext))
                                    } catch (e: Exception) {
                                        logger.b("Error starting monitoring beacon UUIDs", k_2.SDK_EXCEPTION, e)
                                    }
                                }
                            } else {
                                logger.a("No beacon UUIDs or UIDs to monitor", null)
                            }
                        }
                    }
                }
            }
            // Range the beacon UUIDs and UIDs.
            val rangeManager = Radar.e()
            // Ranging goes through its own copy of the three checks. Each failure logs, reports
            // the status through Radar.p and completes rangeCallback with a null result. A missing
            // permission gives ERROR_PERMISSIONS, and missing or disabled Bluetooth gives
            // ERROR_BLUETOOTH.
            val rangeCallback = k1_2(callback, 0)
            val rangeContext = rangeManager.a
            if (!q1_2.a(rangeContext)) {
                rangeManager.b.a("Bluetooth permissions not granted", null)
                val errorStatus = n_2.ERROR_PERMISSIONS
                Radar.p(Radar.a, errorStatus)
                rangeCallback.a(errorStatus, null)
            } else if (!rangeManager.d(rangeContext)) {
                rangeManager.b.a("Bluetooth not supported", null)
                val errorStatus = n_2.ERROR_BLUETOOTH
                Radar.p(Radar.a, errorStatus)
                rangeCallback.a(errorStatus, null)
            } else {
                if (rangeManager.d == null) {
                    rangeManager.d = BluetoothAdapter.getDefaultAdapter()
                }
                if (!rangeManager.d!!.isEnabled) {
                    rangeManager.b.a("Bluetooth not enabled", null)
                    val errorStatus = n_2.ERROR_BLUETOOTH
                    Radar.p(Radar.a, errorStatus)
                    rangeCallback.a(errorStatus, null)
                } else if (serviceUuids != null && serviceUuids.isNotEmpty() || ids != null && ids.isNotEmpty()) {
                    // The callback joins the shared list under its lock before the ranging flag is
                    // checked, so a call made while ranging is under way waits on the scan already
                    // running instead of starting a second one.
                    synchronized(rangeManager.f) {
                        rangeManager.f.add(rangeCallback)
                    }
                    if (rangeManager.e) {
                        rangeManager.b.a("Already ranging beacons", null)
                    } else {
                        // The flag is set before any filter is built, so concurrent callers see
                        // ranging as busy from this point on.
                        rangeManager.e = true
                        val filters = ArrayList<ScanFilter>()
                        val logger = rangeManager.b
                        if (serviceUuids != null) {
                            for (uuid in serviceUuids) {
                                val filter: ScanFilter? = try {
                                    rangeManager.b.a("Building scan filter for ranging | beaconUUID = " + uuid, null)
                                    m0_2.e(uuid)
                                } catch (e: Exception) {
                                    logger.a("Error building scan filter for ranging | beaconUUID = " + uuid,
                                        k_2.SDK_EXCEPTION)
                                    null
                                }
                                if (filter != null) {
                                    rangeManager.b.a("Starting ranging beacon UUID | beaconUUID = " + uuid, null)
                                    filters.add(filter)
                                }
                            }
                        }
                        if (ids != null) {
                            for (uid in ids) {
                                val filter: ScanFilter? = try {
                                    rangeManager.b.a("Building scan filter for ranging | beaconUID = " + uid, null)
                                    m0_2.f(uid)
                                } catch (e: Exception) {
                                    logger.a("Error building scan filter for ranging | beaconUID = " + uid,
                                        k_2.SDK_EXCEPTION)
                                    null
                                }
                                if (filter != null) {
                                    rangeManager.b.a("Starting ranging beacon UID | beaconUID = " + uid, null)
                                    filters.add(filter)
                                }
                            }
                        }
                        // When no filter could be built, the manager's a method is called with
                        // null instead of starting a scan.
                        if (filters.size == 0) {
                            rangeManager.b.a("No scan filters for ranging", null)
                            rangeManager.a(null)
                        } else {
                            val settings = l0_2.b(0)
                            // The scan callback is kept in j on the manager and passed to
                            // startScan, so the manager holds the same object the scanner reports
                            // to.
                            rangeManager.j = k0_2(rangeManager, rangeManager, 0)
                            try {
                                rangeManager.d!!.bluetoothLeScanner.startScan(filters, settings, rangeManager.j)
                            } catch (e: Exception) {
                                logger.b("Error starting ranging beacon UUIDs", k_2.SDK_EXCEPTION, e)
                            }
                            // The timeout is scheduled 5000 ms ahead on the uptime clock with the
                            // token "timeout", even when startScan threw.
                            rangeManager.k.postAtTime(i0_2(rangeManager, 0), "timeout", SystemClock.uptimeMillis() + 5000L)
                        }
                    }
                } else {
                    rangeManager.b.a("No beacon UUIDs or UIDs to range", null)
                    rangeCallback.a(n_2.SUCCESS, arrayOf<Beacon>())
                }
            }
            // Returning here means the beacons array is ignored whenever UUIDs or UIDs were
            // supplied.
            return
        }
        if (beacons != null) {
            // Monitor the given beacons.
            val monitorManager = Radar.e()
            val monitorContext = monitorManager.a
            if (!s1_2.f(monitorContext).beaconMonitoringDisabled) {
                val hasPermissions = q1_2.a(monitorContext)
                val logger = monitorManager.b
                if (!hasPermissions) {
                    logger.a("Bluetooth permissions not granted", null)
                } else if (!monitorManager.d(monitorContext)) {
                    logger.a("Bluetooth not supported", null)
                } else {
                    if (monitorManager.d == null) {
                        monitorManager.d = BluetoothAdapter.getDefaultAdapter()
                    }
                    if (!monitorManager.d!!.isEnabled) {
                        logger.a("Bluetooth not enabled", null)
                    } else {
                        // Beacons with a null id are left out of the comparison set but still get
                        // scan filters below. Example: three beacons, one without an id, give a
                        // two-element set.
                        val beaconIds = ArrayList<String>()
                        for (beacon in beacons) {
                            val beaconId = beacon.id
                            if (beaconId != null) {
                                beaconIds.add(beaconId)
                            }
                        }
                        val monitoredIds = beaconIds.toSet()
                        if (monitorManager.g == monitoredIds) {
                            logger.a("Already monitoring beacons", null)
                        } else {
                            monitorManager.e()
                            // An empty array still calls e() when g differs from the empty set,
                            // but it leaves g unchanged.
                            if (beacons.isEmpty()) {
                                logger.a("No beacons to monitor", null)
                            } else {
                                monitorManager.g = monitoredIds
                                val filters = ArrayList<ScanFilter>()
                                for (beacon in beacons) {
                                    val filter: ScanFilter? = try {
                                        logger.a("Building scan filter for monitoring | _id = " + beacon.id, null)
                                        m0_2.d(beacon)
                                    } catch (e: Exception) {
                                        logger.a("Error building scan filter for monitoring | _id = " + beacon.id,
                                            k_2.SDK_EXCEPTION)
                                        null
                                    }
                                    if (filter != null) {
                                        logger.a("Starting monitoring beacon | _id = " + beacon.id + "; uuid = " + beacon.uuid
                                                + "; major = " + beacon.major + "; minor = " + beacon.minor, null)
                                        filters.add(filter)
                                    }
                                }
                                if (filters.size == 0) {
                                    logger.a("No scan filters for monitoring", null)
                                } else {
                                    try {
                                        val settings = l0_2.b(0)
                                        logger.a("Starting monitoring beacons", null)
                                        val scanner = monitorManager.d!!.bluetoothLeScanner
                                        scanner.startScan(filters, settings, RadarLocationReceiver.a_2.b(monitorContext))
                                    } catch (e: Exception) {
                                        logger.b("Error starting monitoring beacons", k_2.SDK_EXCEPTION, e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Range the given beacons.
            val rangeManager = Radar.e()
            // The ranging path for explicit beacons mirrors the identifier path, using 1 instead
            // of 0 when building k1_2, k0_2 and i0_2.
            val rangeCallback = k1_2(callback, 1)
            val rangeContext = rangeManager.a
            if (!q1_2.a(rangeContext)) {
                rangeManager.b.a("Bluetooth permissions not granted", null)
                val errorStatus = n_2.ERROR_PERMISSIONS
                Radar.p(Radar.a, errorStatus)
                rangeCallback.a(errorStatus, null)
            } else if (!rangeManager.d(rangeContext)) {
                rangeManager.b.a("Bluetooth not supported", null)
                val errorStatus = n_2.ERROR_BLUETOOTH
                Radar.p(Radar.a, errorStatus)
                rangeCallback.a(errorStatus, null)
            } else {
                if (rangeManager.d == null) {
                    rangeManager.d = BluetoothAdapter.getDefaultAdapter()
                }
                if (!rangeManager.d!!.isEnabled) {
                    rangeManager.b.a("Bluetooth not enabled", null)
                    val errorStatus = n_2.ERROR_BLUETOOTH
                    Radar.p(Radar.a, errorStatus)
                    rangeCallback.a(errorStatus, null)
                } else if (beacons.isEmpty()) {
                    rangeManager.b.a("No beacons to range", null)
                    rangeCallback.a(n_2.SUCCESS, arrayOf<Beacon>())
                } else {
                    // The callback is registered before the busy check, so callers that arrive
                    // during a scan are queued for the same results.
                    synchronized(rangeManager.f) {
                        rangeManager.f.add(rangeCallback)
                    }
                    if (!rangeManager.e) {
                        // The beacon array is stored only when a new scan starts; a call made
                        // while ranging is busy keeps the earlier array.
                        rangeManager.i = beacons
                        rangeManager.e = true
                        val filters = ArrayList<ScanFilter>()
                        val logger = rangeManager.b
                        for (beacon in beacons) {
                            val filter: ScanFilter? = try {
                                logger.a("Building scan filter for ranging | _id = " + beacon.id, null)
                                m0_2.d(beacon)
                            } catch (e: Exception) {
                                logger.a("Error building scan filter for ranging | _id = " + beacon.id,
                                    k_2.SDK_EXCEPTION)
                                null
                            }
                            if (filter != null) {
                                rangeManager.b.a("Starting ranging beacon | type = " + beacon.type + "; _id = " + beacon.id
                                        + "; uuid = " + beacon.uuid + "; major = " + beacon.major + "; minor = " + beacon.minor, null)
                                filters.add(filter)
                            }
                        }
                        if (filters.size == 0) {
                            rangeManager.b.a("No scan filters for ranging", null)
                            rangeManager.a(null)
                            // The early return skips scheduling the timeout, because no scan was
                            // started.
                            return
                        }
                        val settings = l0_2.b(0)
                        rangeManager.j = k0_2(rangeManager, rangeManager, 1)
                        try {
                            rangeManager.d!!.bluetoothLeScanner.startScan(filters, settings, rangeManager.j)
                        } catch (e: Exception) {
                            logger.b("Error starting ranging beacons", k_2.SDK_EXCEPTION, e)
                        }
                        // The timeout is scheduled even if startScan threw, so the pending ranging
                        // run is still closed after 5000 ms.
                        rangeManager.k.postAtTime(i0_2(rangeManager, 1), "timeout", SystemClock.uptimeMillis() + 5000L)
                        return
                    }
                    rangeManager.b.a("Already ranging beacons", null)
                }
            }
            return
        }
        // With no identifiers and no beacons, callback gets an empty array directly, and no
        // permission or Bluetooth check runs.
        callback.invoke(arrayOf<Beacon>())
    }

    /**
     * l1 packs a point as two floats, x high and y low. y.c(f1) runs between a move to that point
     * and a move back, so it acts around the point instead of the canvas origin.
     */
    fun scaleAbout(f1: Float, l1: Long) {
        val y = (target as DrawState).canvas()
        y.r(
            java.lang.Float.intBitsToFloat((l1 shr 32).toInt()),
            java.lang.Float.intBitsToFloat((l1 and 0xffffffffL).toInt())
        )
        y.c(f1)
        y.r(
            -java.lang.Float.intBitsToFloat((l1 shr 32).toInt()),
            -java.lang.Float.intBitsToFloat((l1 and 0xffffffffL).toInt())
        )
    }

    /**
     * Uses the same bracket as scaleAbout: the canvas moves to the packed point, y.a(f1, f2) runs,
     * and the canvas moves back.
     */
    fun translateAbout(f1: Float, f2: Float, l1: Long) {
        val y = (target as DrawState).canvas()
        y.r(
            java.lang.Float.intBitsToFloat((l1 shr 32).toInt()),
            java.lang.Float.intBitsToFloat((l1 and 0xffffffffL).toInt())
        )
        y.a(f1, f2)
        y.r(
            -java.lang.Float.intBitsToFloat((l1 shr 32).toInt()),
            -java.lang.Float.intBitsToFloat((l1 and 0xffffffffL).toInt())
        )
    }

    /**
     * The result is true only when the quirk is present and the check below fails. Example: quirk
     * present on SDK 27 gives true; SDK 30 with resolve returning 5 gives false; a null target
     * gives false.
     */
    fun shouldUseTorchFor3a(): Boolean {
        var z1 = false
        // A nullable cast, so an instance whose quirk lookup stored null still returns false
        // instead of throwing.
        val workaround = target as TorchFlashRequiredFor3aUpdateQuirk?
        if (workaround != null) {
            z1 = !(
                    android.os.Build.VERSION.SDK_INT >= 28
                            && AeModeResolver.resolve(workaround.a, 5) == 5)
        }
        CameraLog.isLoggable(3, "UseFlashModeTorchFor3aUpdate")
        return z1
    }

    /**
     * Moves the canvas by (f1, f2) with no pivot bracket, unlike translateAbout.
     */
    fun translate(f1: Float, f2: Float){
        (target as DrawState).canvas().r(f1, f2)
    }

    override fun handleEntity(entity: HitEntity) {}

    /**
     * Disabled subscribers get nothing. An InvocationTargetException from dispatch is passed to
     * EventBusErrors.rethrow with a message naming the event class and subscriber, and other
     * exceptions propagate unchanged.
     */
    override fun accept(event: Any) {
        val subscriber = target as Subscriber
        try {
            if (subscriber.enabled) {
                subscriber.dispatch(event)
            }
        } catch (e: InvocationTargetException) {
            EventBusErrors.rethrow("Could not dispatch event: " + event.javaClass + " to subscriber " + subscriber, e)
        }
    }

    /**
     * The stored hit's data must be a JSON object with string fields "URL" and "EVENT", and EVENT
     * is decoded with EventCoder.a. Any JSONException there, such as bad JSON or a missing key,
     * leaves identityHit null.
     */
    override fun processHit(hit: HitEntity, callback: HitCallback) {
        var identityHit: TaggedValue? = null
        try {
            val hitJson = JSONObject(hit.data)
            val url = hitJson.getString("URL")
            val event = EventCoder.a(hitJson.getString("EVENT"))
            identityHit = TaggedValue(15, url, event)
        } catch (e: JSONException) {
            // malformed hits are dropped below
        }
        // Unparsable hits complete with f(true) here, the same call used below for hits missing a
        // URL or event.
        if (identityHit == null) {
            callback.f(true)
        } else {
            val url = identityHit.first as String?
            if (url != null && identityHit.second as Event? != null) {
                ServiceLog.debug("IdentityHitsDatabase.process : Sending request: (%s).", url)
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                // Sent as a GET with no body and a form-urlencoded Content-Type header, to the URL
                // read from the hit.
                val request = NetworkRequest(identityHit.first as String, HttpMethod.GET, null, headers, 2, 2)
                // The callback goes into the z0_2 response handler along with the parsed hit, so
                // this method does not complete the callback on the send path.
                ServiceProvider.Holder.instance.networkService.send(request, z0_2(this, 16, identityHit, callback))
            } else {
                ServiceLog.debug("IdentityHitsDatabase.process : Unable to process IdentityExtension hit because it does not contain a url or the trigger event.")
                callback.f(true)
            }
        }
    }

    /**
     * Every view change below must happen on the main thread. A request arriving on another thread
     * is re-posted as a TaggedRunnable to the view's main executor, and this call then returns.
     */
    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        val previewView = target as PreviewView
        if (!ThreadUtils.isMainThread()) {
            ContextHelper.getMainExecutor(previewView.context).execute(TaggedRunnable(14, this, request))
            return
        }
        CameraLog.isLoggable(3, "PreviewView")
        val camera = request.camera
        previewView.j = camera.p()
        val transform = previewView.i
        val rect = camera.h().c()
        // The aspect ratio comes from the camera's rectangle width over height, and the same
        // rectangle becomes the crop rect under the transform's lock.
        transform.aspectRatio = Rational(rect.width(), rect.height())
        synchronized(transform) {
            transform.cropRect = rect
        }
        // Info updates for this request are delivered on the main executor to a z0_2 handler
        // holding the camera and request.
        request.setInfoListener(ContextHelper.getMainExecutor(previewView.context), z0_2(this, 13, camera, request))
        val current = previewView.b
        val mode = previewView.a
        // PreviewView.b decides the preview type. When it is true, a new TextureViewPreview always
        // replaces the current one. When it is false, an existing SurfaceViewPreview is kept and
        // anything else is replaced with a new SurfaceViewPreview.
        if (current !is SurfaceViewPreview || PreviewView.b(request, mode)) {
            previewView.b = if (PreviewView.b(request, previewView.a)) {
                val texturePreview = TextureViewPreview(previewView, previewView.d)
                // A fresh TextureViewPreview starts with its surface not released and an empty
                // pending-frame reference.
                texturePreview.surfaceReleased = false
                texturePreview.pendingFrame = AtomicReference()
                texturePreview
            } else {
                SurfaceViewPreview(previewView, previewView.d)
            }
        }
        // The observer is built after the preview type is chosen, because it takes previewView.b.
        // It is stored in g and registered on camera.f() with the main executor.
        val observer = StreamStateObserver(camera.p(), previewView.f, previewView.b)
        previewView.g.set(observer)
        camera.f().b(ContextHelper.getMainExecutor(previewView.context), observer)
        previewView.b.attach(request, z0_2(this, 14, observer, camera))
        // The child view c is added only when absent, so repeated surface requests do not add it
        // twice.
        if (previewView.indexOfChild(previewView.c) == -1) {
            previewView.addView(previewView.c)
        }
    }

    /**
     * Returns target whatever source is passed.
     */
    override fun provide(source: o_2): Any? {
        return target
    }

    /**
     * A null response is ignored entirely, even on success. On SUCCESS, the response's meta is
     * applied to Radar.g() and its sdkConfiguration is saved before the settings are read back, so
     * flags from this response take effect at once. On failure, the previously saved flags are
     * used.
     */
    override fun n(status: n_2, response: ConfigResponse?) {
        if (response != null) {
            val activity = target as Activity
            if (status == n_2.SUCCESS) {
                val radarState = Radar.g()
                val config = response.meta
                radarState.h(config)
                s1_2.m(activity.applicationContext, config.sdkConfiguration)
            }
            val featureSettings = s1_2.f(activity.applicationContext)
            val autoRefresh = featureSettings.trackOnce
            val autoStartTracking = featureSettings.startTracking
            // Radar.y() runs when either flag is set. Radar.u(Radar.i()) runs only when
            // startTracking is set and s1_2.i returns false for the context.
            if (autoRefresh || autoStartTracking) {
                Radar.y()
                if (autoStartTracking) {
                    if (!s1_2.i(activity.applicationContext)) {
                        Radar.u(Radar.i())
                    }
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {
        // Kind 16 treats target as a capture session. Every other kind closes target as a
        // CloseableResource.
        when (kind) {
            16 -> {
                val session = target as SessionController
                // The opener stops under the session lock whatever the state. Only state ordinals
                // 3, 5 or 6 with a non-cancellation error log and finish closing. Example: ordinal
                // 4 just stops the opener.
                synchronized(session.lock) {
                    session.opener.stop()
                    val ordinal = session.state.ordinal
                    if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && t !is CancellationException) {
                        CameraLog.error("CaptureSession", "Opening session with fail " + session.state, t)
                        session.finishClose()
                    }
                }
            }
            else -> (target as CloseableResource).close()
        }
    }

    override fun onSuccess(result: Void?) {}

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        // The pager moves one item forward with smooth scrolling only when user input is enabled. The
        // command reports true either way.
        val nextItem = (view as ViewPager2).currentItem + 1
        // The next index is read from the view argument, but the move is applied to the provider's
        // own pager.
        val pager = (target as PagerAccessibilityProvider).viewPager
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    override fun w(status: n_2, response: JSONObject?) {
        when (kind) {
            // Kind 9 handles a route response. A non-success status or a null response posts a
            // failure with that status, and a response without "routes" posts ERROR_SERVER.
            9 -> {
                val request = target as RouteRequest
                if (status == n_2.SUCCESS && response != null) {
                    val routesJson = response.optJSONObject("routes")
                    val routes: Routes?
                    if (routesJson != null) {
                        // Six travel modes are parsed, but only the car route goes into Routes.
                        Route.fromJson(routesJson.optJSONObject("geodesic"))
                        Route.fromJson(routesJson.optJSONObject("foot"))
                        Route.fromJson(routesJson.optJSONObject("bike"))
                        val carRoute = Route.fromJson(routesJson.optJSONObject("car"))
                        Route.fromJson(routesJson.optJSONObject("truck"))
                        Route.fromJson(routesJson.optJSONObject("motorbike"))
                        routes = Routes(carRoute)
                    } else {
                        routes = null
                    }
                    if (routes != null) {
                        // Success is posted through Radar.f() as a TaggedCallback tagged 25, whose
                        // receiver is request.callback cast back to this class.
                        Radar.f().post(TaggedCallback(request.callback as ActionHandler1, 25, n_2.SUCCESS, routes))
                    } else {
                        RecoveryHelper.postFailure(request, n_2.ERROR_SERVER)
                    }
                } else {
                    RecoveryHelper.postFailure(request, status)
                }
            }
            else -> {
                // A non-success status is reported through Radar.p, but events and user are still
                // parsed from any response that was returned.
                if (status != n_2.SUCCESS) {
                    Radar.p(Radar.a, status)
                }
                var user: User? = null
                val eventsJson = response?.optJSONArray("events")
                val events = if (eventsJson != null) TrackedEvent.fromJson(eventsJson) else null
                if (response != null) {
                    val userJson = response.optJSONObject("user")
                    if (userJson != null) {
                        user = User.fromJson(userJson)
                    }
                }
                // Events are forwarded with the parsed user only when the array is non-empty;
                // target's m method receives the status in every case.
                if (events != null && events.isNotEmpty()) {
                    Radar.q(events, user)
                }
                (target as o_2).m(status)
            }
        }
    }

    companion object {
        /**
         * Parses the JSON object returned by the ID registration service into an [IdentityResponse].
         *
         * @param responseJsonObj the JSON object returned by the ID registration server.
         * @return the ID registration info as an [IdentityResponse].
         */
        @JvmStatic
        fun parseIdentityResponse(responseJsonObj: JSONObject): IdentityResponse {
            val identityObject = IdentityResponse()

            // read values from the JSON object
            identityObject.blob = responseJsonObj.optString("d_blob",
                null)
            identityObject.errorMessage = responseJsonObj.optString("error_msg",
                null)
            identityObject.mid = responseJsonObj.optString("d_mid",
                null)

            // A missing region reads as -1, which maps to null. Example: a dcs_region of 6 is
            // stored as the string "6".
            val dcsRegion = responseJsonObj.optInt(
                "dcs_region",
                -1).toString()
            identityObject.dcsRegion = if (dcsRegion == "-1") null else dcsRegion
            // A missing TTL defaults to 600.
            identityObject.idSyncTtl = responseJsonObj.optLong(
                "id_sync_ttl",
                600L)

            // read the optouts
            val optOutsJsonArr = responseJsonObj.optJSONArray(
                "d_optout")
            // optOuts is left unset when the array is absent, and an empty array gives an empty
            // list.
            if (optOutsJsonArr != null) {
                val optOutsList: MutableList<String?> =
                    ArrayList()

                for (i in 0 until optOutsJsonArr.length()) {
                    try {
                        // An entry that throws is logged and skipped, and the remaining entries
                        // are still collected.
                        optOutsList.add(optOutsJsonArr.getString(i))
                    } catch (e: JSONException) {
                        ServiceLog.debug(
                            "createIdentityObjectFromResponseJsonObject : Unable to read opt-out JSON array due to an exception: (%s).",
                            e)
                    }
                }
                identityObject.optOuts = optOutsList
            }
            return identityObject
        }
    }
}
