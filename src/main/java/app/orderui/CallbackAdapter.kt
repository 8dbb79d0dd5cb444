/*
 * Adapts one class to many unrelated callback and helper roles, where an integer kind picks the
 * role and two untyped slots, first and second, hold that role's collaborators. Some constructors
 * fix the kind and fill the slots themselves; the others take kind and slot values from the
 * caller. Most methods ignore kind and cast first and second to the types they need, so each
 * method must only be used on an adapter whose slots hold those types, or the cast throws. Only
 * onFailure and onSuccess branch on kind. The lock-guarded delegation methods share second as
 * their monitor.
 */
package app.orderui

import android.database.Cursor
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.ProcessingException
import androidx.camera.core.impl.z0_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.compose.ui.layout.l1_2
import androidx.compose.ui.node.LayoutNode
import androidx.room.h0_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.v_2
import androidx.work.impl.x_2
import androidx.work.impl.y_2
import app.orderui.i_2 as GenerationalWorkId
import audience.AudienceHit
import cache.DataEntry
import cache.Expiry
import callbacks.BeaconsCallback
import cameracore.CameraLog
import cameracore.OutputSurface
import cameracore.ThreadChecks
import cameraimpl.CameraController
import cameraimpl.SessionHandle
import com.adobe.marketing.mobile.EventCoder
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.internal.util.e_2
import com.adobe.marketing.mobile.util.o_2
import com.lormeto.cyfsecurity.d1_2
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.utils.ContextHolder
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.views.orderconfirmation.recovery.getByItemId
import com.stripe.android.stripe3ds2.transaction.w0_2
import com.stripe.android.stripecardscan.cardscan.d0_2
import eventqueue.BatchSender
import fetch.FetchResult
import com.google.common.util.concurrent.FutureCallback
import io.radar.sdk.f0_2
import io.radar.sdk.m0_2
import io.radar.sdk.n_2
import io.radar.sdk.t1_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor as CallbackExecutor
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import listeners.ResultListener
import models.BeaconParser
import models.QueuedItem
import org.joda.time.LocalTime
import org.json.JSONException
import org.json.JSONObject
import pipeline.CaptureRequestInfo
import pipeline.CaptureStage
import a0.x_2 as HitResult
import f6.b_2 as HitResponseHandler
import processing.OutputSpec
import processing.ProcessorHolder
import processing.TargetNames
import quirks.DeviceQuirkRegistry
import rules.TempFileStore
import security.EphemeralKeyGenerator
import security.KeyExchange
import services.ServicesLogger as AppLog
import services.HitHandler
import services.HttpClient
import services.HttpMethod
import services.HttpRequest
import services.ServiceRegistry
import services.StoredEntity
import textsegment.BoundaryFinder
import textsegment.BoundaryIterator
import t6.a_2 as RulesStatus
import t6.b_2 as RulesResult
import tasks.TaggedRunnable

/**
 * Shared callback implementation; [kind] selects which behaviour the callbacks take and
 * what [first] and [second] hold.
 */
class CallbackAdapter : FutureCallback<Any?>, x_2, HitHandler, RetrofitTaskCallback<Any?>, f0_2, BoundaryFinder,
    EventHistoryResultHandler<Int> {
    /**
     * Selects the branch taken in onFailure and onSuccess; every other method relies only on what
     * the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * Primary collaborator for the current role, for example the database, the text being
     * segmented, the network client or the rules cache name.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary collaborator for the current role, for example the boundary iterator, the latch,
     * the lock object or the completion lambda.
     */
    @JvmField
    var second: Any? = null

    /**
     * Takes second before first, so callers must pass the slot values in that order.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Takes first before second, the reverse of the constructor above.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, first: Any?, second: Any?, ordered: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 8 keeps both arguments as given, with the parameter factory in first and the key pair
     * generator in second.
     */
    constructor(areqParamsFactory: w0_2, ephemeralKeyPairGenerator: EphemeralKeyGenerator) {
        kind = 8
        first = areqParamsFactory
        second = ephemeralKeyPairGenerator
    }

    /**
     * Kind 4 wraps the measure policy in a mutable state holder, which getMeasurePolicy later
     * reads back from second.
     */
    constructor(layoutNode: LayoutNode, measurePolicy: l1_2) {
        kind = 4
        first = layoutNode
        second = mutableStateOf(measurePolicy)
    }

    /**
     * Kind 2 builds a KeyExchange from the error reporter at construction and stores it in second,
     * next to the key pair generator in first.
     */
    constructor(
        ephemeralKeyPairGenerator: EphemeralKeyGenerator,
        errorReporter: com.stripe.android.stripe3ds2.observability.a_2,
    ) {
        kind = 2
        val keyExchange = KeyExchange(errorReporter)
        first = ephemeralKeyPairGenerator
        second = keyExchange
    }

    /**
     * Kind 0 builds the m_2 helper over the same database, so insertPreference writes through
     * second while getLongPreference queries first.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = com.braintreepayments.api.core.m_2(database, 2)
    }

    /**
     * Kind 6 reads the network service once, at construction; if the registry has none yet, first
     * stays null and processHit reports false on every call.
     */
    constructor(responseHandler: HitResponseHandler) {
        kind = 6
        first = ServiceRegistry.Holder.instance.networkService
        second = responseHandler
    }

    /**
     * Kind 19 stores the quirk lookup result, which may be null because the cast is to a nullable
     * type.
     */
    constructor(id: String) {
        kind = 19
        first = DeviceQuirkRegistry.quirks.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        second = d0_2(id, 4)
    }

    /**
     * Kind 18 stores the cache name in first; cacheRulesFromZip later uses it as the name passed
     * to the cache service.
     */
    constructor() {
        kind = 18
        val tempFileStore = TempFileStore()
        if (o_2.a("config.rules")) {
            throw IllegalArgumentException("Name cannot be null or empty")
        }
        first = "config.rules"
        second = tempFileStore
    }

    /**
     * Kind 5 creates a private lock object in second, which g, h, i and j all synchronize on, so
     * their calls into the delegate never run at the same time.
     */
    constructor(delegate: y_2) {
        kind = 5
        first = delegate
        second = Any()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreFailure(throwable: Throwable) {
    }

    override fun handleEntity(entity: StoredEntity) {
    }

    /**
     * Rebuilds an audience hit from the stored entity's JSON and sends it as a GET request,
     * answering through result when it cannot send.
     */
    override fun processHit(entity: StoredEntity, result: HitResult) {
        val networkService = first as HttpClient?
        if (networkService == null) {
            AppLog.warn(
                "Audience",
                "AudienceHitProcessor",
                "Unexpected null NetworkService, unable to execute the request at this time."
            )
            // Reports false because the network client is missing, which is different from the
            // true reported below for a hit that cannot be read.
            result.f(false)
            return
        }
        val data = entity.data
        var hit: AudienceHit? = null
        // An empty or null payload skips parsing and leaves hit null, so the entity is discarded
        // below.
        if (!data.isNullOrEmpty()) {
            try {
                val json = JSONObject(data)
                val url = if (json.has("url")) json.getString("url") else null
                // A missing timeoutSec defaults to 2; a missing "event" object throws
                // JSONException, which leaves hit null.
                val timeoutSec = if (json.has("timeoutSec")) json.getInt("timeoutSec") else 2
                val event = EventCoder.decode(json.getJSONObject("event").toString())
                hit = AudienceHit(event, url, timeoutSec)
            } catch (e: JSONException) {
                AppLog.debug("Failed to deserialize DataEntity to AudienceDataEntity: " + e.localizedMessage)
            } catch (e: IllegalArgumentException) {
                AppLog.debug("Failed to deserialize DataEntity to AudienceDataEntity: " + e.localizedMessage)
            }
        }
        // Reports true for a payload that cannot be parsed, so it is not handed on in the same way
        // as the missing-client case.
        if (hit == null) {
            AppLog.debug("Unable to deserialize DataEntity to AudienceDataEntity, discarding hit.")
            result.f(true)
            return
        }
        AppLog.trace("Processing hit request: %s", hit.url as String)
        val timeout = hit.timeoutSec
        // Passes the hit's timeout for both timeout arguments; the reply goes to a z0_2 built from
        // this adapter, the hit and result.
        networkService.send(
            HttpRequest(hit.url as String, HttpMethod.GET, null, null, timeout, timeout),
            z0_2(this, 4, hit, result)
        )
    }

    /**
     * Moves forward from offset to the first boundary that starts a non-whitespace character. For
     * "ab  cd" with boundaries 2, 4 and 6, offset 0 skips 2 (a space) and returns 4.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val text = first as CharSequence
        var index = offset
        while (true) {
            index = (second as BoundaryIterator).following(index)
            if (index == -1) return -1
            // A boundary at the end of the text cannot start anything, so it ends the search with
            // -1; for "ab  cd", offset 4 reaches 6 and returns -1.
            if (index == text.length) break
            if (!Character.isWhitespace(text[index])) return index
        }
        return -1
    }

    /**
     * Stores the value before counting down, so a thread waiting on the latch reads it once await
     * returns; the latch's happens-before guarantee makes the write visible.
     */
    override fun call(value: Int) {
        (first as Ref.IntRef).element = value
        (second as CountDownLatch).countDown()
    }

    /**
     * Moves back to the nearest boundary that follows a non-whitespace character. For "ab  cd",
     * offset 6 skips 4 (text[3] is a space) and returns 2.
     */
    override fun previousEndBoundary(offset: Int): Int {
        val text = first as CharSequence
        var index = offset
        do {
            index = (second as BoundaryIterator).preceding(index)
            // Index 0 is rejected because no character precedes it, and it also prevents reading
            // text[-1].
            if (index == -1 || index == 0) return -1
        } while (Character.isWhitespace(text[index - 1]))
        return index
    }

    /**
     * Moves back to the nearest boundary whose own character is not whitespace; for "ab  cd",
     * offset 6 returns 4.
     */
    override fun previousStartBoundary(offset: Int): Int {
        val text = first as CharSequence
        var index = offset
        do {
            index = (second as BoundaryIterator).preceding(index)
            if (index == -1) return -1
        } while (Character.isWhitespace(text[index]))
        return index
    }

    /**
     * Moves forward to the first boundary that follows a non-whitespace character. For "ab  cd",
     * offset 2 skips 4 and returns 6.
     */
    override fun nextEndBoundary(offset: Int): Int {
        val text = first as CharSequence
        var index = offset
        do {
            index = (second as BoundaryIterator).following(index)
            if (index == -1) return -1
        } while (Character.isWhitespace(text[index - 1]))
        return index
    }

    /**
     * Kind 5 delegation: g, h, i and j forward to the y_2 in first while holding the lock in
     * second, which the kind 5 constructor always sets, so the !! does not throw for that kind.
     */
    override fun g(id: GenerationalWorkId): Boolean {
        return synchronized(second!!) {
            (first as y_2).g(id)
        }
    }

    override fun h(id: GenerationalWorkId): v_2? {
        return synchronized(second!!) {
            (first as y_2).h(id)
        }
    }

    override fun i(workSpecId: String): List<v_2> {
        return synchronized(second!!) {
            (first as y_2).i(workSpecId)
        }
    }

    override fun j(id: GenerationalWorkId): v_2 {
        return synchronized(second!!) {
            (first as y_2).j(id)
        }
    }

    /**
     * Copies the zip stream into a temp file, extracts it into a temp directory, reads rules.json
     * and caches its text under the name in first and the key source. The status returned names
     * the step that failed: NO_DATA, CANNOT_CREATE_TEMP_DIR, CANNOT_STORE_IN_TEMP_DIR,
     * ZIP_EXTRACTION_FAILED or SUCCESS.
     */
    fun cacheRulesFromZip(
        source: String?,
        zipContentStream: InputStream?,
        metadata: HashMap<String, String>?,
    ): RulesResult {
        if (zipContentStream == null) {
            AppLog.debug("Zip content stream is null")
            return RulesResult(null, RulesStatus.NO_DATA)
        }
        // When o_2.a(source) is true, no temp paths are built and the method ends with
        // CANNOT_CREATE_TEMP_DIR.
        if (!o_2.a(source)) {
            val tempDir: File = TempFileStore.tempDirectory(source)
            if (tempDir.exists() || tempDir.mkdirs()) {
                if (!o_2.a(source)) {
                    // e_2.c writes the stream into the temp zip file; a false result ends the
                    // method with CANNOT_STORE_IN_TEMP_DIR.
                    if (e_2.c(zipContentStream, TempFileStore.tempZipFile(source))) {
                        var rulesJsonString: String? = null
                        if (!o_2.a(source)) {
                            val tempDirectory = TempFileStore.tempDirectory(source)
                            val tempZipFile = TempFileStore.tempZipFile(source)
                            val outputDirectoryPath = tempDirectory.path
                            val outputDirectory = File(outputDirectoryPath)
                            val isExtractedToDir: Boolean
                            if (!outputDirectory.exists() && !outputDirectory.mkdir()) {
                                AppLog.debug("Could not create the output directory $outputDirectoryPath")
                                isExtractedToDir = false
                            } else {
                                isExtractedToDir = try {
                                    ZipInputStream(FileInputStream(tempZipFile)).use { zipInputStream ->
                                        var ze: ZipEntry? = zipInputStream.nextEntry
                                        val outputFolderCanonicalPath = outputDirectory.canonicalPath
                                        // A zip file with no first entry counts as a failed
                                        // extraction.
                                        if (ze == null) {
                                            AppLog.debug("Zip file was invalid")
                                            return@use false
                                        }
                                        var isFilePresent = true
                                        var allExtracted = true
                                        // The loop stops at the first entry whose directory or
                                        // file could not be written, so allExtracted becomes false
                                        // and later entries are not processed.
                                        while (ze != null && isFilePresent) {
                                            val file = File(outputDirectoryPath + File.separator + ze.name)
                                            // Entries must stay inside the output directory
                                            if (!file.canonicalPath.startsWith(outputFolderCanonicalPath)) {
                                                AppLog.debug("The zip file contained an invalid path. Verify that your zip file is formatted correctly and has not been tampered with.")
                                                return@use false
                                            }
                                            if (ze.isDirectory) {
                                                isFilePresent = file.exists() || file.mkdirs()
                                            } else {
                                                val parentFile = file.parentFile
                                                // Creates missing parent directories first, because
                                                // entries may name nested files whose folders appear
                                                // later or not at all.
                                                if (parentFile == null || !parentFile.exists() && !parentFile.mkdirs()) {
                                                    AppLog.debug("Could not extract the file " + file.absolutePath)
                                                    return@use false
                                                }
                                                isFilePresent = e_2.c(zipInputStream, file)
                                            }
                                            allExtracted = allExtracted && isFilePresent
                                            zipInputStream.closeEntry()
                                            ze = zipInputStream.nextEntry
                                        }
                                        zipInputStream.closeEntry()
                                        allExtracted
                                    }
                                } catch (e: Exception) {
                                    AppLog.debug("Extraction failed - $e")
                                    false
                                }
                            }

                            // A failed extraction and a missing or unreadable rules.json all leave
                            // rulesJsonString null, which maps to ZIP_EXTRACTION_FAILED below.
                            if (!isExtractedToDir) {
                                AppLog.debug("Failed to extract rules response zip into temp dir.")
                            } else {
                                val rulesFile = File(tempDirectory.path + File.separator + "rules.json")
                                if (!rulesFile.exists()) {
                                    AppLog.debug("Extract rules directory does not contain a rules.json file.")
                                } else {
                                    rulesJsonString = try {
                                        FileInputStream(rulesFile).use { fileInputStream ->
                                            val content = com.adobe.marketing.mobile.util.n_2.a(fileInputStream)
                                            if (content == null) {
                                                AppLog.debug("Null content from rules.json file.")
                                            }
                                            content
                                        }
                                    } catch (e: IOException) {
                                        AppLog.debug("Exception while processing rules from source %s", source)
                                        null
                                    }
                                }
                            }
                        }

                        if (rulesJsonString == null) {
                            AppLog.debug("Failed to extract rules response zip into temp dir.")
                            return RulesResult(null, RulesStatus.ZIP_EXTRACTION_FAILED)
                        }
                        val rulesStream = ByteArrayInputStream(rulesJsonString.toByteArray(StandardCharsets.UTF_8))
                        // Wraps the rules text in a fresh UTF-8 stream together with the caller's
                        // metadata, so the cache receives exactly the text returned to the caller.
                        val cacheEntry = DataEntry(rulesStream, Expiry(null, 20), metadata)
                        // A failed cache store is only logged; the method still deletes the temp
                        // directory and returns SUCCESS with the text.
                        if (!ServiceRegistry.Holder.instance.cacheService.store(first as String, source, cacheEntry)) {
                            AppLog.debug("Could not cache rules from source %s", source)
                        }

                        // delete the temp directory
                        if (!o_2.a(source)) {
                            TempFileStore.tempDirectory(source).deleteRecursively()
                        }

                        return RulesResult(rulesJsonString, RulesStatus.SUCCESS)
                    }
                    AppLog.debug("Cannot read response content into temp dir.")
                }
                AppLog.debug("Cannot read response content into temp dir.")
                return RulesResult(null, RulesStatus.CANNOT_STORE_IN_TEMP_DIR)
            }
            AppLog.debug("Cannot access application cache directory to create temp dir.")
        }
        AppLog.debug("Cannot access application cache directory to create temp dir.")
        return RulesResult(null, RulesStatus.CANNOT_CREATE_TEMP_DIR)
    }

    /**
     * Reads one long value for key from the Preference table with a bound parameter. It returns
     * null both when no row matches and when the stored value is SQL NULL.
     */
    fun getLongPreference(key: String?): Long? {
        val sql = "SELECT long_value FROM Preference where `key`=?"
        val stmt = h0_2.e(1, sql)
        stmt.n(1, key)
        val database: RoomDatabase = first as WorkDatabase_Impl
        database.b()
        val c: Cursor = getByItemId(database, stmt, false)
        try {
            val result: Long?
            if (c.moveToFirst()) {
                if (c.isNull(0)) {
                    result = null
                } else {
                    result = c.getLong(0)
                }
            } else {
                result = null
            }
            return result
        } finally {
            c.close()
            stmt.release()
        }
    }

    /**
     * Only works for kind 4, whose constructor put the state holder in second.
     */
    fun getMeasurePolicy(): l1_2 {
        return (second as n2_2<*>).value as l1_2
    }

    /**
     * Runs the m_2 write between database.c() and database.j(). database.n() is reached only if f
     * returns without throwing, and j() runs in finally on every path.
     */
    fun insertPreference(preference: PreferenceRecord) {
        val database: RoomDatabase = first as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (second as com.braintreepayments.api.core.m_2).f(preference)
            database.n()
        } finally {
            database.j()
        }
    }

    /**
     * Invokes the lambda in second with null, so for kind 7 the same lambda receives null on error
     * and the saved methods on success.
     */
    override fun onException(telnetoException: TelnetoException) {
        @Suppress("UNCHECKED_CAST")
        (second as ((Any?) -> Any?)?)?.invoke(null)
    }

    /**
     * Only kinds 1 and 10 react; every other kind ignores the failure.
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            1 -> {
                ThreadChecks.checkMainThread()
                val stage = second as CaptureStage
                val currentRequest = stage.currentRequest
                // Clears state only when the failed request is still the stage's current one, so a
                // failure arriving after a newer request started leaves that request alone.
                if ((first as CaptureRequestInfo?) === currentRequest) {
                    CameraLog.debug("CaptureNode", "request aborted, id=" + stage.currentRequest.requestId)
                    val pendingEntry = stage.pendingEntry
                    if (pendingEntry != null) {
                        pendingEntry.extra = null
                    }
                    stage.currentRequest = null
                }
            }
            10 -> {
                val target = (first as OutputSpec).targets
                // A cancellation for target 2 is only checked for loggability and never logged as
                // a warning; any other failure is logged with the target's description.
                if (target == 2 && throwable is CancellationException) {
                    CameraLog.isLoggable(3, "SurfaceProcessorNode")
                } else {
                    CameraLog.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describe(target),
                        throwable
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Kinds 1, 7 and 10 have their own branches; every other kind treats second as a camera
     * controller and first as the session that just finished releasing.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
            }
            7 -> {
                val data = result as UserPaymentMethods?
                if (data != null) {
                    val manager = first as PaymentMethodsManager
                    manager.savedPaymentMethods = data
                    manager.lastFetchTime = LocalTime.now()
                    @Suppress("UNCHECKED_CAST")
                    (second as ((Any?) -> Any?)?)?.invoke(manager.savedPaymentMethods)
                }
            }
            // A ProcessingException from the processor is logged and does not propagate to the
            // future's caller.
            10 -> {
                val surfaceOutput = result as OutputSurface
                try {
                    (second as ProcessorHolder).processor.onOutputSurface(surfaceOutput)
                } catch (e: ProcessingException) {
                    CameraLog.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
            else -> {
                val controller = second as CameraController
                controller.releasingSessions.remove(first as SessionHandle)
                val ordinal = controller.state.ordinal
                // Continues only for state ordinals 1 and 4, for ordinal 5, or for ordinal 6 with
                // a non-zero error code. For example, ordinal 6 with errorCode 0 returns at once,
                // while ordinal 6 with errorCode 3 logs and goes on to the close check.
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 5 && (ordinal != 6 || controller.errorCode == 0)) {
                        return
                    }
                    controller.debugLog("Camera reopen required. Checking if the current camera can be closed safely.")
                }
                // The device is closed only after the last releasing session is removed, so
                // closing waits until no session is still releasing.
                if (controller.releasingSessions.isEmpty()) {
                    if (controller.cameraDevice != null) {
                        controller.debugLog("closing camera")
                        controller.cameraDevice.close()
                        controller.cameraDevice = null
                    }
                }
            }
        }
    }

    /**
     * Does nothing when force is true; otherwise it either discards the batch or puts it back at
     * the head of the sender's queue.
     */
    fun flushPending(force: Boolean) {
        if (!force) {
            val sender = second as BatchSender
            val discardOnFailure = sender.discardOnFailure
            @Suppress("UNCHECKED_CAST")
            val items = first as ArrayList<QueuedItem>
            if (discardOnFailure) {
                sender.discard(items)
                sender.flush()
                return
            }
            // Reverses the list in place so that offering each item to the front restores the
            // original order: [a, b, c] becomes [c, b, a], and after the three offerFirst calls
            // the queue starts a, b, c.
            items.reverse()
            for (item in items) {
                // When the queue refuses an item, it is flushed and the loop continues with the
                // next item; the refused item is not offered again.
                if (!sender.queue.offerFirst(item)) {
                    sender.flush()
                }
            }
        }
    }

    /**
     * Result code 0 sends the value to the listener through a TaggedRunnable; any other code is
     * passed with the listener to d1_2. Both run on the executor in second, never on the calling
     * thread.
     */
    fun dispatchResult(result: FetchResult) {
        val id: Int = result.resultCode
        val executor = second as CallbackExecutor
        val listener = first as ResultListener
        if (id == 0) {
            executor.execute(TaggedRunnable(21, listener, result.value))
            return
        }
        executor.execute(d1_2(listener, id, 3))
    }

    override fun w(status: n_2, obj: JSONObject?) {
        val callback = second as BeaconsCallback
        val holder = first as ContextHolder
        // Only a successful status with a body stores new data; any other status, or a null body,
        // reports the values from the t1_2 calls below.
        if (status == n_2.SUCCESS && obj != null) {
            val beacons = obj.optJSONArray("beacons")
            val beaconsList = if (beacons != null) BeaconParser.fromJsonArray(beacons) else null
            val beaconUUIDs = extractStrings(obj, "uuids")
            val beaconUIDs = extractStrings(obj, "uids")

            val context = holder.context
            // A missing "beacons" array leaves beaconsList null, so null is passed for the beacon
            // set and to the callback.
            val beaconSet = if (beaconsList == null) null else m0_2.g(beaconsList).toSet()
            val editor = t1_2.d(context).edit()
            editor.putStringSet("last_beacons", beaconSet)
            editor.apply()

            val beaconContext = holder.context
            val uuidEditor = t1_2.d(beaconContext).edit()
            uuidEditor.putStringSet("last_beacon_uuids", beaconUUIDs?.toSet())
            uuidEditor.apply()
            val uidEditor = t1_2.d(beaconContext).edit()
            uidEditor.putStringSet("last_beacon_uids", beaconUIDs?.toSet())
            uidEditor.apply()

            callback.onComplete(n_2.SUCCESS, beaconsList, beaconUUIDs, beaconUIDs)
            return
        }
        // On failure the given status is passed through unchanged, along with the values returned
        // by t1_2.c, t1_2.b and t1_2.a for the held context.
        val context = holder.context
        val beaconsList = t1_2.c(context)
        val cachedContext = holder.context
        callback.onComplete(status, beaconsList, t1_2.b(cachedContext), t1_2.a(cachedContext))
    }

    /**
     * Reads the string array at meta.settings.beacons[key]. It returns null when any level is
     * missing and drops empty strings, so {"meta":{"settings":{"beacons":{"uuids":["x",""]}}}}
     * with key "uuids" gives ["x"].
     */
    private fun extractStrings(obj: JSONObject, key: String): Array<String>? {
        val meta = obj.optJSONObject("meta") ?: return null
        val settings = meta.optJSONObject("settings") ?: return null
        val beaconSettings = settings.optJSONObject("beacons") ?: return null
        val values = beaconSettings.optJSONArray(key) ?: return null
        val stringList = mutableListOf<String>()
        for (i in 0 until values.length()) {
            val value = values.getString(i)
            if (value.isNotEmpty()) {
                stringList.add(value)
            }
        }
        return stringList.toTypedArray()
    }
}
