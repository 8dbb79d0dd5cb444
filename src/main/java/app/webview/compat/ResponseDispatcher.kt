/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on what the
 * constructor stored in `reference` and, for some methods, on `kind`. Each override casts
 * `reference` to the one type it needs, so an instance only works for the callbacks that match
 * what it was built with. The HTTP helpers wrap an `HttpURLConnection` held in `reference`; they
 * log and swallow failures, returning null or -1 instead of throwing. `w` parses JSON responses by
 * `kind` and posts the outcome through `Radar.f()`, and `n` applies a config response before
 * deciding whether to start tracking.
 */
package app.webview.compat

import app.accessibility.AccessibilityAction as CommandArguments
import app.accessibility.ViewCommand
import addressedit.AddressEditViewModel
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.o_2 as MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.g2_2
import androidx.camera.core.impl.w0_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.d_2
import androidx.viewpager2.widget.ViewPager2
import app.beacons.ActionHandler
import boundary.BoundaryCasts
import busevents.AddressSavedEvent
import checks.StateChecks
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import dispatch.DispatchRunnable
import dynamicrange.Api33DynamicRanges
import dynamicrange.DefaultDynamicRanges
import app.events.CaptchaSuccessEvent
import com.google.common.util.concurrent.FutureCallback
import geo.CleansedAddress
import geo.ConfigResponse
import geo.tracking.radar.model.RadarEvent
import imagecache.CacheKey
import imagecache.CacheValue
import imagecache.StrongCache
import imagecache.WeakCache
import io.radar.sdk.a0_2
import io.radar.sdk.f0_2
import io.radar.sdk.g_2
import io.radar.sdk.n_2
import io.radar.sdk.q_2
import io.radar.sdk.s1_2
import io.radar.sdk.Radar
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.UnknownServiceException
import services.ServicesLogger
import com.telneto.bread.common.models.AddressSimpleResponse
import app.location.ChangeType
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject
import pager.PagerAccessibilityProvider
import session.PlacardDetailsViewModel
import tasks.CallbackRunnable
import webkit.WebViewProviderFactoryAdapter

class ResponseDispatcher : MenuPresenter.Callback, MenuBuilder.Callback, d_2, a0_2, f0_2,
    RetrofitTaskCallback<AddressSimpleResponse>, StrongCache, ViewCommand, WebViewProviderFactoryAdapter, g2_2, FutureCallback<AddressSimpleResponse> {

    companion object {
        /**
         * On API 33 and above, the available dynamic range profiles are read and, if present,
         * wrapped in `Api33DynamicRanges` under kind 13. Below API 33, or when the characteristic
         * is absent and `let` yields null, the elvis falls back to
         * `DefaultDynamicRanges.instance`.
         */
        @JvmStatic
        fun fromCameraCharacteristics(hwProfileCharacteristics: CameraCharacteristicsCompat): ResponseDispatcher {
            val sdkInt = Build.VERSION.SDK_INT
            return (if (sdkInt >= 33) { // Build.VERSION_CODES.TIRAMISU
                hwProfileCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)?.let {
                    StateChecks.checkState(
                        sdkInt >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    ResponseDispatcher(Api33DynamicRanges(it), 13)
                }
            } else null)
                    ?: DefaultDynamicRanges.instance
        }

    }

    // Selects which of the callback variants this instance acts as.
    @JvmField
    val kind: Int

    /**
     * Holds an untyped payload that each override casts with `as`. Calling a method whose cast
     * does not match the stored object throws `ClassCastException`, and a null payload fails at a
     * non-null cast.
     */
    @JvmField
    var reference: Any? = null

    constructor(
        reference: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.reference = reference
    }


    /**
     * Leaves `reference` null, so only overrides that never read it (`get`, `trim`,
     * `onMenuItemSelected`, `onSuccess`) are usable on such an instance.
     */
    constructor() {
        kind = 18
        reference = null
    }


    /**
     * Used with `k`, which hands each `CorruptionException` to this function and returns its
     * result unchanged.
     */
    constructor(produceNewData: Function1<*, *>) {
        kind = 2
        reference = produceNewData
    }

    /**
     * Stores whatever `Quirks.get` returns for `CaptureSessionOnClosedNotCalledQuirk`, and `l`
     * later casts this value to `w0_2`.
     */
    constructor(main: Quirks) {
        kind = 17
        reference = main.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    override fun l(): w0_2 {
        return reference as w0_2
    }

    override fun k(p: CorruptionException): Any? {
        return (reference as Function1<CorruptionException, Any?>).invoke(p)
    }

    override fun onCloseMenu(menu: MenuBuilder, allmenus: Boolean) {
        (reference as ActivityDelegate).closeActionMenu(menu)
    }

    /**
     * When the overflow menu is showing, the panel is reported closed. Otherwise the menu is
     * reported opened only if `onPreparePanel` with feature 0 and a null view returns true.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val host = reference as ToolbarActionBarHost
        if (host.toolbarWrapper.toolbar.isOverflowMenuShowing)
            host.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        else if (host.windowCallback.onPreparePanel(0, null, menu))
            host.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
    }

    /**
     * Both streams are fetched through wrappers that return null on failure. Each stream is closed
     * in its own try block, so a failure closing one neither skips the other nor prevents the
     * final `disconnect`.
     */
    fun closeStreams() {

        val inputStream = getInputStream2()
        val errorStream = getErrorStream2()

        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (t: Exception) {
                // Both `Exception` and `Error` are only logged here, so closing never propagates a
                // failure to the caller.
                ServicesLogger.d("Services", "t", String.format("Could not close the input stream. (%s)", t))
            } catch (t: Error) {
                ServicesLogger.d("Services", "t", String.format("Could not close the input stream. (%s)", t))
            }

        }

        if (errorStream != null) {
            try {
                errorStream.close()
            } catch (t: Exception) {
                ServicesLogger.d("Services", "t", String.format("Could not close the error stream. (%s)", t))
            } catch (t: Error) {
                ServicesLogger.d("Services", "t", String.format("Could not close the error stream. (%s)", t))
            }

        }

        (reference as HttpURLConnection).disconnect()
    }

    /**
     * Returns null both when the connection has no error data and when the lookup throws, so
     * callers cannot tell these two cases apart.
     */
    fun getErrorStream2(): InputStream? {
        var errorStream: InputStream? = null

        try {
            errorStream = (reference as HttpURLConnection).errorStream
        } catch (e: Exception) {
            ServicesLogger.d("Services", "t", String.format("Could not get the input stream. (%s)", e))
        } catch (e: Error) {
            ServicesLogger.d("Services", "t", String.format("Could not get the input stream. (%s)", e))
        }

        return errorStream
    }

    fun getInputStream2(): InputStream? {
        var inputStream: InputStream? = null

        try {
            inputStream = (reference as HttpURLConnection).inputStream
        } catch (e: UnknownServiceException) {
            ServicesLogger.d("Services", "t", String.format("Could not get the input stream, protocol does not support input. (%s)", e))
        } catch (e: Exception) {
            ServicesLogger.d("Services", "t", String.format("Could not get the input stream. (%s)", e))
        } catch (e: Error) {
            ServicesLogger.d("Services", "t", String.format("Could not get the input stream. (%s)", e))
        }

        return inputStream
    }

    fun getResponseCode2(): Int {
        // -1 serves as the fallback when the lookup throws, which matches the value
        // `HttpURLConnection` itself returns when no valid HTTP code can be read.
        var responseCode2 = -1

        try {
            responseCode2 = (reference as HttpURLConnection).responseCode
        } catch (e: Exception) {
            ServicesLogger.d("Services", "t", String.format("Could not get response code. (%s)", e))
        } catch (e: Error) {
            ServicesLogger.d("Services", "t", String.format("Could not get response code. (%s)", e))
        }

        return responseCode2
    }

    /**
     * Reports the save error as `ChangeType.ADDED` whatever the exception contains.
     */
    override fun onException(telnetoException: TelnetoException) {
        (reference as AddressEditViewModel).showSaveError(ChangeType.ADDED)
    }

    override fun onSuccess(response: AddressSimpleResponse?) {
        // Only kind 9 reacts to success, by posting an `AddressSavedEvent`; the response body is
        // never read.
        val kind = this.kind
        when {
            kind == 9 -> EnforcerProvider.getInstance().post(AddressSavedEvent())
            else -> Unit
        }
    }

    override fun onFailure(e: Throwable) {
        (reference as PlacardDetailsViewModel).close()
    }

    override fun get(e: CacheKey): CacheValue? {
        // With no stored entries, every lookup through this instance misses.
        return null
    }

    override fun onImageCaptured(data: CacheKey, bAmp: Bitmap, metaData: Map<*, *>) {
        // The value `b_2.x` computes from the bitmap is passed to the weak cache as the fourth
        // argument alongside the key, bitmap and metadata.
        val id = android.support.v4.media.session.b_2.x(bAmp)
        (reference as WeakCache).put(data, bAmp, metaData, id)
    }


    override fun trim(level: Int) = Unit

    override fun onMenuItemSelected(cb: MenuBuilder, mi: MenuItem): Boolean {
        return false
    }

    override fun onOpenSubMenu(vm: MenuBuilder): Boolean {
        (reference as ActivityDelegate).apply {
            // A null window callback is skipped, yet the method still returns true.
            window.callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, vm)
            return true
        }

    }

    override fun getSupportedFeatures2(): Array<String?> {
        return (reference as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // The raw converter object from the provider factory is adapted to the boundary interface
        // through `BoundaryCasts.castTo`.
        return BoundaryCasts.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (reference as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        // Targets the page before the view's current one, so an item of 3 gives 2. The move is
        // smoothly animated, but only when user input is enabled on the provider's pager; true is
        // returned even when nothing moves.
        val itemInt = (view as ViewPager2).currentItem - 1
        val viewPager = (reference as PagerAccessibilityProvider).viewPager
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(itemInt, true)
        }

        return true
    }

    override fun w(status: n_2, response: JSONObject?) {
        // Kind 7 expects a single "address" object, kind 6 expects an "addresses" array, and any
        // other kind expects an "event" object forwarded to another dispatcher.
        when (kind) {
            7 -> {
                val regionEvent = reference as CaptchaSuccessEvent
                // A failed status or a missing body forwards the given status as it is. A
                // successful body that lacks a usable address is reported as `ERROR_SERVER`.
                if (status == n_2.SUCCESS && response != null) {
                    var address: CleansedAddress? = null
                    val addressJSON = response.optJSONObject("address")
                    if (addressJSON != null) {
                        address = CleansedAddress.fromJson(addressJSON)
                    }
                    // `optBoolean` yields false when "proxy" is missing or not a boolean.
                    val isProxy = response.optBoolean("proxy")
                    if (address != null) {
                        Radar.f().post(q_2(regionEvent.target as ActionHandler, status, address, isProxy))
                    } else {
                        com.stripe.android.camera.framework.util.g_2.K(
                            regionEvent, n_2.ERROR_SERVER
                        )
                    }
                } else {
                    com.stripe.android.camera.framework.util.g_2.K(regionEvent, status)
                }
            }
            6 -> {
                val regionEvent = reference as CaptchaSuccessEvent

                if (status == n_2.SUCCESS && response != null) {

                    // Returns null only when "addresses" is missing, which leads to
                    // `ERROR_SERVER`. Entries that parse to null are dropped, so three entries
                    // with one bad one post two addresses, and an empty array still posts success.
                    fun parseAddresses(): Array<CleansedAddress>? {
                        val addressesJson = response.optJSONArray("addresses") ?: return null
                        val length = addressesJson.length()
                        val parsed = arrayOfNulls<CleansedAddress>(length)
                        for (i in 0 until length) {
                            parsed[i] = CleansedAddress.fromJson(addressesJson.optJSONObject(i))
                        }
                        return parsed.filterNotNull().toTypedArray()
                    }

                    val addresses = parseAddresses()
                    if (addresses != null) {
                        Radar.f().post(
                            DispatchRunnable(
                                regionEvent.target as ActionHandler, 24,
                                n_2.SUCCESS, addresses
                            )
                        )
                    } else {
                        com.stripe.android.camera.p_2.G(regionEvent, n_2.ERROR_SERVER)
                    }
                } else {
                    com.stripe.android.camera.p_2.G(regionEvent, status)
                }
            }
            else -> {
                // In this branch `reference` is another `ResponseDispatcher`, which must itself
                // hold a `g_2` for `dispatchResult` to cast.
                val dispatcher = reference as ResponseDispatcher

                fun parseEvent(): RadarEvent? {
                    // The `!!` holds because this helper is called only after the `response !=
                    // null` check below.
                    val eventJson = response!!.optJSONObject("event") ?: return null
                    return RadarEvent.fromJson(eventJson)
                }

                if (status == n_2.SUCCESS && response != null) {
                    val event = parseEvent()
                    if (event == null) {
                        dispatcher.dispatchResult(n_2.ERROR_SERVER, null)
                    } else {
                        dispatcher.dispatchResult(n_2.SUCCESS, event)
                    }
                } else {
                    dispatcher.dispatchResult(status, null)
                }
            }
        }
    }

    /**
     * A non-success status posts a `CallbackRunnable` with code 5 and that status, without the
     * event. A success posts a `DispatchRunnable` with code 26 carrying the event.
     */
    fun dispatchResult(status: n_2, event: RadarEvent?) {
        var result = reference as g_2
        if (status !== n_2.SUCCESS) {
            Radar.f().post(CallbackRunnable(5, result, status))
        } else {
            Radar.f().post(DispatchRunnable(result, 26, status, event))
        }
    }

    override fun n(status: n_2, locationResult: ConfigResponse?) {
        // A null result does nothing at all, not even the tracking checks below.
        if (locationResult != null) {
            val context = reference as Context
            // On success, meta is handed to `Radar.g().h`, and its `sdkConfiguration` is passed to
            // `s1_2.m` before being read back. This order lets the new settings drive this same
            // call.
            if (status == n_2.SUCCESS) {
                val meta = locationResult.meta
                Radar.g().h(meta)
                s1_2.m(context, meta.sdkConfiguration)
            }
            // This read runs for any status, so a failed request still acts on the configuration
            // `s1_2.f` returns for the context.
            val sdkConfiguration = s1_2.f(context)
            // Tracking starts only when the configuration asks for it and `s1_2.i` returns false.
            // `trackOnce` is checked independently, so both actions can run in one call.
            if (sdkConfiguration.startTracking && !s1_2.i(context)) {
                Radar.u(Radar.i())
            }
            if (sdkConfiguration.trackOnce) {
                Radar.y()
            }
        }
    }
}
