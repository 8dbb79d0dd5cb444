/*
 * Bundles many unrelated callback interfaces into one class whose behavior rests on a numeric tag
 * and one target object, both fixed by the constructor used. Each constructor stores what its
 * methods later need, such as a DispatchAdapter for loadComposition, an l1_2 for resolveReturnLink
 * or a result launcher for present. Some constructors compute target up front, such as a
 * normalized pixel buffer or per-segment arc arrays. Apart from call, no method checks tag; each
 * casts target directly, so it must run only on an instance built by the matching constructor. The
 * menu callbacks pair up: c posts delayed work under the menu as token and m cancels it.
 */
package app.cache

import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.GestureDetector
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.i_2
import androidx.appcompat.view.menu.q_2
import androidx.appcompat.widget.g2_2
import androidx.collection.i0_2
import androidx.collection.u_2
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.g0_2
import androidx.compose.animation.core.t_2
import androidx.compose.animation.core.w_2
import androidx.compose.animation.core.x_2
import androidx.compose.foundation.gestures.o3_2
import androidx.compose.foundation.gestures.snapping.k_2
import androidx.compose.foundation.gestures.snapping.p_2
import androidx.work.impl.WorkDatabase
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.ExtensionEventListener
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.internal.eventhub.s_2
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.util.j_2
import com.braintreepayments.api.core.BraintreeException
import com.braintreepayments.api.core.a1_2
import com.braintreepayments.api.core.b1_2
import com.braintreepayments.api.core.c1_2
import com.braintreepayments.api.core.l1_2
import com.braintreepayments.api.core.z0_2
import com.lormeto.cyfsecurity.CCADialogActivity
import com.lormeto.cyfsecurity.c2_2
import com.telneto.bread.common.composables.managers.ScopedManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.payments.PaymentState
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataContract
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.view.StripeEditText
import com.stripe.android.view.y2_2
import composition.CompositionFactory
import composition.CompositionResult
import connections.ConnectionsSheetArgs
import connections.ConnectionsSheetLauncher
import connectionsconfig.ConnectionsConfiguration
import connectionsconfig.LaunchContext
import errors.CollectionErrors
import handlers.ResultHandler
import handlers.TaskHandler
import imaging.ChannelValues
import logs.DebugLog
import scopes.ManagedScope
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class TaggedHandler : TaskHandler, g2_2, t_2, androidx.compose.foundation.gestures.snapping.b_2,
    ExtensionEventListener, AdobeCallback<Boolean>, EventHistoryResultHandler<Boolean>, j_2<Any?>,
    RetrofitTaskCallback<Void?>, Grouping<CartItem, Any?>, y2_2, ResultHandler, ConnectionsSheetLauncher,
    app.animation.CafeDetailsTracker {

    val tag: Int
    /**
     * Whatever the chosen constructor stored; a target of another type, or null, makes a method's
     * cast throw.
     */
    var target: Any? = null

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    constructor(coroutineScope: ManagedScope) {
        tag = 21
        target = ScopedManager(coroutineScope)
    }

    constructor(backUpTarget: StripeEditText) {
        tag = 25
        target = backUpTarget
    }

    constructor(merchantRepository: l1_2) {
        tag = 19
        target = merchantRepository
    }

    /** Converts the bitmap's RGB channels into a normalized float buffer. */
    constructor(bitmap: Bitmap) {
        // Reads all pixels row by row with getPixels, then writes three floats per pixel, so the
        // buffer takes width times height times 12 bytes (3 channels of 4 bytes).
        tag = 29
        var index = 0
        // Each channel value v becomes (v - 127.5) / 128.5: 255 gives about 0.992, 0 about -0.992
        // and 128 about 0.004.
        val mean = ChannelValues(127.5f, 127.5f, 127.5f)
        val std = ChannelValues(128.5f, 128.5f, 128.5f)
        bitmap.width
        bitmap.height
        val width = bitmap.width
        val pixelCount = bitmap.height * width
        val pixels = IntArray(pixelCount)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val bufferWidth = bitmap.width
        val buffer = ByteBuffer.allocateDirect(bitmap.height * bufferWidth * 12)
        buffer.order(ByteOrder.nativeOrder())
        while (index < pixelCount) {
            val pixel = pixels[index]
            // Red comes from bits 16 to 23, green from 8 to 15 and blue from 0 to 7 of the packed
            // ARGB int; alpha is dropped.
            buffer.putFloat(((pixel shr 16 and 0xff) - mean.red) / std.red)
            buffer.putFloat(((pixel shr 8 and 0xff) - mean.green) / std.green)
            buffer.putFloat(((pixel and 0xff) - mean.blue) / std.blue)
            index++
        }
        target = buffer
    }

    constructor(tag: Int) {
        this.tag = tag
        // Tag 26 leaves target null; every other tag starts with an empty AtomicReference.
        when (tag) {
            26 -> return
            else -> target = AtomicReference<Any?>(null)
        }
    }

    constructor(
        activity: CollectBankAccountActivity,
        intentBuilder: Function1<Any?, Any?>,
        callback: com.stripe.android.payments.bankaccount.domain.d_2
    ) {
        tag = 27
        // The launcher registered here becomes the target used by present. AndroidX only allows
        // this registration before the activity reaches STARTED, so this constructor must run
        // early in the activity's life.
        val launcher = activity.registerForActivityResult(
            FinancialConnectionsSheetForDataContract(intentBuilder),
            androidx.activity.compose.b_2(callback, 11)
        )
        target = launcher
    }

    constructor(workDatabase: WorkDatabase) {
        tag = 12
        target = workDatabase
    }

    constructor(cache: DispatchAdapter, client: FetchClient) {
        tag = 0
        target = cache
    }

    constructor(initialValue: Boolean) {
        tag = 10
        target = AtomicBoolean(initialValue)
    }

    /** Builds, for each segment between two times, the arcs over its coordinate pairs. */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        tag = 3
        // n times give n - 1 segments. times needs at least one value, because an empty array
        // gives a negative size; points needs at least n entries and modes at least n - 1.
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<w_2?>>(count)
        // lastFlip remembers the last of modes 1 and 2 so that mode 3 can alternate. A mode value
        // outside 0 to 5 keeps the previous segment's mode, and on the first segment that means 1.
        var lastFlip = 1
        var mode = 1
        var index = 0
        while (index < count) {
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastFlip = 1
                    mode = lastFlip
                }
                2 -> {
                    lastFlip = 2
                    mode = lastFlip
                }
                3 -> {
                    // Starting from lastFlip 1, modes 3, 1, 3, 3 give 2, 1, 2, 1.
                    lastFlip = if (lastFlip != 1) 1 else 2
                    mode = lastFlip
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val next = index + 1
            val end = points[next]
            val startTime = times[index]
            val endTime = times[next]
            // One arc per coordinate pair: a start of length 4 gives 2 arcs at offsets 0 and 2. A
            // trailing odd value is ignored, and end must be at least as long as start.
            val arcCount = start.size / 2
            val segment = arrayOfNulls<w_2>(arcCount)
            for (arc in 0 until arcCount) {
                val offset = arc * 2
                segment[arc] = w_2(startTime, endTime, start[offset], mode, start[offset + 1], end[offset], end[offset + 1])
            }
            arcs[index] = segment
            index = next
        }
        target = arcs
    }

    constructor(workContext: CoroutineContext) {
        tag = 24
        target = workContext
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        tag = 9
        target = GestureDetector(context, listener, null)
    }

    /** Creates a mutable long list holding a copy of the given values. */
    constructor(values: LongArray?) {
        tag = 7
        val list: u_2
        if (values != null) {
            val elements = values.copyOf(values.size)
            list = i0_2(elements.size)
            // b, which this code grows by the number inserted, is the insertion point, so the
            // values are appended; the two checks throw if it lies outside 0 to b.
            val index = list.b
            if (index < 0) {
                CollectionErrors.throwIndexOutOfBounds("")
            }
            val size = list.b
            if (index > size) {
                CollectionErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = size + elements.size
                val content = list.a
                if (content.size < required) {
                    // Capacity grows to the larger of the needed size and 1.5 times the current
                    // one: capacity 4 grows to 6 when 5 are needed and to 7 when 7 are.
                    val grown = content.copyOf(Math.max(required, content.size * 3 / 2))
                    list.a = grown
                }
                val storage = list.a
                val currentSize = list.b
                // Only an insertion before the end shifts the tail right; with index equal to the
                // count, the shift is skipped.
                if (index != currentSize) {
                    storage.copyInto(storage, elements.size + index, index, currentSize)
                }
                elements.copyInto(storage, index)
                list.b += elements.size
            }
        } else {
            list = i0_2(null)
        }
        target = list
    }

    /** Parses a downloaded animation; with a cache key it is first written to a temporary cache file. */
    @Throws(IOException::class)
    fun loadComposition(
        context: Context,
        name: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        // A missing content type counts as JSON, so in that case only a name ending in .lottie or
        // .tgs picks another format.
        val type = contentType ?: "application/json"
        val dispatch = target as DispatchAdapter
        val fileType: CacheFileType
        val composition: CompositionResult
        // The name is cut at its first '?' before the suffix test, so anim.lottie?v=2 becomes
        // anim.lottie and picks ZIP even under a JSON content type. ZIP is tested before GZIP.
        if (type.contains("application/zip") || type.contains("application/x-zip") || type.contains("application/x-zip-compressed") || name.split("\\?".toRegex()).toTypedArray()[0].endsWith(
                ".lottie"
            )
        ) {
            DebugLog.trace()
            fileType = CacheFileType.ZIP
            // In each branch, a cache key makes writeCacheFile copy the download to a file, and
            // that file is parsed; without a key the stream is parsed directly. The parse gets
            // name as its key, not cacheKey, and gets null when there is no key.
            val zis = ZipInputStream(
                if (cacheKey != null) FileInputStream(
                    dispatch.writeCacheFile(
                        name,
                        inputStream,
                        fileType
                    )
                ) else inputStream
            )
            composition =
                if (cacheKey != null) CompositionFactory.fromZipStream(context, zis, name) else CompositionFactory.fromZipStream(
                    context,
                    zis,
                    null
                )
        } else if (type.contains("application/gzip") || type.contains("application/x-gzip") || name.split(
                "\\?".toRegex()
            ).toTypedArray()[0].endsWith(".tgs")
        ) {
            DebugLog.trace()
            fileType = CacheFileType.GZIP
            val gzip = GZIPInputStream(if (cacheKey != null) FileInputStream(dispatch.writeCacheFile(name, inputStream, fileType)) else inputStream)
            composition = CompositionFactory.fromJsonStream(gzip, if (cacheKey != null) name else null)
        } else {
            DebugLog.trace()
            fileType = CacheFileType.JSON
            val json = if (cacheKey != null) FileInputStream(dispatch.writeCacheFile(name, inputStream, fileType).absolutePath) else inputStream
            composition = CompositionFactory.fromJsonStream(json, if (cacheKey != null) name else null)
        }
        // Only a successful parse with a cache key renames the file that cacheFileName names with
        // true as its last argument; after a failed parse the file keeps that name.
        if (cacheKey != null && composition.value != null) {
            val cacheFile = File(dispatch.getNetworkCacheDir(), DispatchAdapter.cacheFileName(name, fileType, true))
            // replace drops every ".temp" in the whole absolute path, not only a trailing one.
            val newFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renameSuccess = cacheFile.renameTo(newFile)
            newFile.toString()
            DebugLog.trace()
            if (!renameSuccess) {
                DebugLog.warn("Unable to rename cache file " + cacheFile.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return composition
    }

    /**
     * Returns z0_2 with URI d when this app's own package resolves it, and otherwise a1_2 with the
     * fallback e. A null URI on either path gives b1_2 with a BraintreeException naming which one
     * is missing.
     */
    fun resolveReturnLink(): c1_2 {
        val repository = target as l1_2
        val context = repository.a()
        val intent = Intent("android.intent.action.VIEW", repository.d)
        intent.addCategory("android.intent.category.BROWSABLE")
        val info = context.packageManager.resolveActivity(intent, 65536)
        val packageName = info?.activityInfo?.packageName
        if (packageName == context.packageName) {
            val appLinkUri = repository.d
            if (appLinkUri != null) {
                return z0_2(appLinkUri)
            }
            return b1_2(BraintreeException("App Link Return Uri is null"))
        }
        val fallbackUrl = repository.e
        if (fallbackUrl != null) {
            return a1_2(fallbackUrl)
        }
        return b1_2(BraintreeException("Deep Link fallback return url is null"))
    }

    override fun c(menu: androidx.appcompat.view.menu.o_2, item: q_2) {
        val popup = target as i_2
        val handler = popup.f
        // Clearing every callback, whatever its token, cancels work posted by earlier calls before
        // the new runnable is posted.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.h
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as h_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The entry after the matched one is passed on, or null if the match is last: with 3
        // entries, a match at 1 passes entry 2 and a match at 2 passes null. When nothing matches,
        // nothing is posted.
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as h_2 else null
        val runnable = g_2(this, nextInfo, item, menu)
        // The submenu reacts after a short hover delay.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * Tag 16 ignores value and invokes the stored f_2. Any other tag needs a non-null value,
     * because !! throws on null, and a target that is a Ref.ObjectRef holding an Event; a false
     * value logs that event's b as a failed insert.
     */
    override fun call(value: Boolean?) {
        when (tag) {
            16 -> {
                (target as com.adobe.marketing.mobile.analytics.internal.f_2).invoke()
                return
            }
            else -> {
                if (!value!!) {
                    Logger.log(
                        "Failed to insert Event(" + ((target as Ref.ObjectRef<*>).element as Event).b +
                            ") into EventHistory database"
                    )
                }
                return
            }
        }
    }

    /**
     * Needs the tag 27 target, which is the launcher registered in that constructor.
     */
    override fun present(configuration: ConnectionsConfiguration, context: LaunchContext?) {
        val args = ConnectionsSheetArgs(configuration, context)
        (target as ResultLauncher<ConnectionsSheetArgs>).launch(args)
    }

    override fun e() {
        val backUpTarget = target as StripeEditText
        val text = backUpTarget.text
        val current = text?.toString() ?: ""
        // Only text of two or more characters loses its last character: "123" becomes "12", while
        // a single character, empty text or null text is left unchanged. Focus and an end cursor
        // are set in every case.
        if (current.length > 1) {
            val trimmed = current.substring(0, current.length - 1)
            backUpTarget.setText(trimmed)
        }
        backUpTarget.requestFocus()
        backUpTarget.setSelection(backUpTarget.length())
    }

    /**
     * Acts only when state.b is non-zero. It then resets b to 0 and e to 0.0f under the lock on d,
     * even when holder a is null. Errors go to c2_2.a instead of propagating: a failing handler
     * clear still lets the activity finish, and a failure inside the activity block still lets the
     * reset run. A failing cast of holder.target, however, skips the reset.
     */
    fun dismissDialog() {
        try {
            val state = target as com.lormeto.cyfsecurity.h_2
            if (state.b != 0) {
                val holder = state.a
                if (holder != null) {
                    val activity = holder.target as CCADialogActivity
                    try {
                        val progressBar = activity.d
                        try {
                            val handler = progressBar.d
                            handler?.removeCallbacksAndMessages(null)
                        } catch (e: Exception) {
                            c2_2.a(e)
                        }
                        activity.finish()
                    } catch (e: Exception) {
                        c2_2.a(e)
                    }
                }
                synchronized((target as com.lormeto.cyfsecurity.h_2).d) {
                    val current = target as com.lormeto.cyfsecurity.h_2
                    current.b = 0
                    current.e = 0.0f
                }
            }
        } catch (e: Exception) {
            c2_2.a(e)
        }
    }

    override fun get(index: Int): g0_2 {
        return target as g0_2
    }

    override fun hear(it: Event) {
        val extension = target as SignalExtension
        // Any exception while reading global.privacy from the event's e, or while parsing it,
        // yields UNKNOWN. The status reaches extension.b.d in every case, and OPT_OUT only adds a
        // log line.
        val status: MobilePrivacyStatus = try {
            MobilePrivacyStatus.fromString(com.adobe.marketing.mobile.util.b_2.b("global.privacy", it.e))
        } catch (e: Exception) {
            MobilePrivacyStatus.UNKNOWN
        }
        extension.b.d(status)
        if (status == MobilePrivacyStatus.OPT_OUT) {
            Logger.log("Device has opted-out of tracking. Clearing the Signal queue.")
        }
    }

    /**
     * For Kotlin's Grouping, each cart item that sourceIterator takes from target is keyed by its
     * composition, so items with equal compositions fall into one group.
     */
    override fun keyOf(element: CartItem): Any? {
        return element.composition
    }

    /**
     * Returns false, delivering and recording nothing, unless extension e exists and is ready for
     * the event. Otherwise every matching listener in g hears the event, and a listener's
     * exception is logged without stopping the loop. The event is then stored as d and true is
     * returned.
     */
    override fun l(item: Any?): Boolean {
        val event = item as Event
        val container = target as s_2
        val extension = container.e
        if (extension != null && extension.readyForEvent(event)) {
            for (entry in container.g) {
                val listener = entry as com.adobe.marketing.mobile.internal.eventhub.t_2
                val responseId = event.g
                val source = listener.b
                val type = listener.a
                // Events with a response id only reach wildcard listeners.
                val matches = if (responseId != null) {
                    type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                } else {
                    // Without a response id, a listener matches when its type and source equal the
                    // event's d and c, ignoring letter case. A listener with both wildcards
                    // matches any event; one with only one wildcard still needs the exact match.
                    type.equals(event.d, ignoreCase = true) && source.equals(event.c, ignoreCase = true) ||
                        type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                }
                if (matches) {
                    try {
                        listener.c.hear(event)
                    } catch (e: Exception) {
                        Logger.log("Exception thrown for EventId " + event.b + ". " + e)
                    }
                }
            }
            container.d = event
            return true
        }
        return false
    }

    override fun m(menu: androidx.appcompat.view.menu.o_2, item: q_2) {
        (target as i_2).f.removeCallbacksAndMessages(menu)
    }

    override fun n(
        scope: o3_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: androidx.compose.foundation.gestures.snapping.h_2,
        continuation: k_2
    ): Any? {
        // Starts from value 0 with the given velocity and passes target as the a0_2 argument. The
        // suspension marker is returned as is so that the caller suspends; any other result is
        // cast to a_2.
        val result = p_2.a(scope, offset, x_2.a(0.0f, velocity, 28), target as a0_2, onAnimationStep, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as androidx.compose.foundation.gestures.snapping.a_2
    }

    override fun onException(exception: TelnetoException) {}

    /**
     * onException leaves pendingRequest untouched; only success clears it.
     */
    override fun onSuccess(result: Void?) {
        (target as PaymentState).pendingRequest = null
    }

    override fun sourceIterator(): Iterator<CartItem> {
        return (target as Iterable<CartItem>).iterator()
    }
}
