// Stand-in for the PayPal SDK's browser launch under its shrunk names: the launch request (i0_2: h0_2 ready, with
// its params, or g0_2 failed), the launch's outcome (t0_2: s0_2 started, with the pending request, or r0_2 failed),
// the browser-switch options and client, and the custom tab it opens in. Opening the tab only starts a VIEW intent;
// nothing is approved here: a payment goes on only when the browser's return reaches the app with its data. The
// launcher also holds where the browser returns to, the session and its analytics (PayPalReturn.kt).
package paypal.model

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braintreepayments.api.BrowserSwitchException
import org.json.JSONObject

/** A PayPal launch request. */
sealed class i0_2

/** Ready to launch with [a]. */
class h0_2(@JvmField val a: PayPalLaunchRequest) : i0_2()

/** The request could not be built: [a]. */
class g0_2(@JvmField val a: Exception) : i0_2()

/** What launching gave. */
sealed class t0_2

/** The launch failed with [a]. */
class r0_2(@JvmField val a: Exception) : t0_2()

/** The browser was opened; [a] is the pending request the return is matched against. */
class s0_2(@JvmField val a: String) : t0_2()

/** The launch params: [a] the PayPal request, [b] the browser-switch options (none: nothing to open). */
class PayPalLaunchRequest(@JvmField val a: Any?, @JvmField val b: TelviTorOptions?)

/** A browser switch: [a] metadata, [b] request code, [c] the url opened, [d] the return url scheme, [e] the app link. */
class TelviTorOptions(
    @JvmField val a: JSONObject?,
    @JvmField val b: Int,
    @JvmField val c: Uri?,
    @JvmField val d: String?,
    @JvmField val e: Uri?,
)

/** A custom tab's intent [b] and its start options [c]. */
class CustomTabsIntentHolder(@JvmField val b: Intent, @JvmField val c: Bundle?)

/** Builds a custom tab's intent (a plain VIEW intent). */
class CustomTabsBuilder {
    fun a(): CustomTabsIntentHolder = CustomTabsIntentHolder(Intent(Intent.ACTION_VIEW), null)
}

/** The custom tab launcher: its builder [a]. */
class CustomTabsLauncher {
    @JvmField val a = CustomTabsBuilder()
}

/** Starts browser switches: checks the options, and opens them in [b]'s custom tab. */
class TelviTorClient {
    @JvmField val b = CustomTabsLauncher()

    /** Throws when [options] can't start a switch: no url to open, or neither a return url scheme nor an app link. */
    @Throws(BrowserSwitchException::class)
    fun a(activity: Activity, options: TelviTorOptions?) {
        if (options == null) return
        if (options.c == null) throw BrowserSwitchException("A url is required to start a browser switch.")
        if (options.d == null && options.e == null) {
            throw BrowserSwitchException("A returnUrlScheme or an appLinkUri is required to start a browser switch.")
        }
    }
}

/** The PayPal launcher: its browser-switch client [a], where the browser returns to, the session and its analytics. */
class PayPalLauncher {
    @JvmField val a = TelviTorClient()
    @JvmField val returnUrlRepository = ReturnUrlRepository()
    @JvmField val configHolder: Lazy<Any> = lazy { SessionConfig(java.util.UUID.randomUUID().toString()) }
    @JvmField val analyticsClient: Lazy<PayPalAnalyticsClient> = lazy { PayPalAnalyticsClient() }
}
