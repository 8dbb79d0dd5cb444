/*
 * Opens a WebView that renders an inline HTML page running an external auth script for the current
 * customer and campus institution. The page reports its result by calling Android.onSuccess or
 * Android.onError, which reach the TroveJsBridge registered under that name. Before loading,
 * onCreate wipes the WebView cache, history, form data, cookies and databases, so each run starts
 * without stored web state. The order is fixed: injection in the constructor, then onCreate builds
 * and configures the WebView, clears state, sets it as content, and only then calls loadAuthPage.
 */
package com.telneto.bread.features.payment.trove

import app.auth2.AuthManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.order.CafeSelectionManager
import com.stripe.android.financialconnections.lite.s_2
import app.webview.compat.ActivityCallback
import contactinfo.ContactInfoSource
import features.trove.TroveAuthErrorReporter
import features.trove.TroveJsBridge
import java.util.UUID
import javax.inject.Inject

class TroveWebActivity : ActivityCallback() {
    companion object

    /**
     * A new random token is made for each activity instance, so a recreated activity gets a
     * different one. The same value goes into the customer object and into auth.sessionToken.
     */
    val sessionToken: String = UUID.randomUUID().toString()

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    internal lateinit var troveSessionHelper: TroveAuthErrorReporter

    lateinit var webView: WebView
    /**
     * This stays false unless the launching intent sets SHOULD_SAVE_CARD to true, because
     * getBoolean returns false for a missing key.
     */
    var shouldSaveCard: Boolean = false;

    /**
     * Injection runs at construction, so currentCafeModel is ready when loadAuthPage reads it.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    // Escapes a value for use inside a quoted JavaScript string in the page
    private fun jsEscape(value: String?): String =
        value.orEmpty()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("'", "\\'")
            .replace("<", "\\u003C")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    private fun loadAuthPage() {

        // When there is no customer, all three contact fields are null.
        val customer = ContactInfoSource.customer
        val email = customer?.email
        val firstName = customer?.firstName
        val lastName = customer?.lastName
        // Null fields still pass through jsEscape and are written into the page as empty
        // strings.
        val institutionId = currentCafeModel.campusInformation?.institutionRoutingId

        // Customer fields go through jsEscape because they sit inside double-quoted JS strings.
        // The session token is inserted raw, since a UUID string holds only hex digits and
        // hyphens. On success the bridge receives realId, or an empty string if realId is missing.
        // On error it receives the message converted to a string.
        val htmlString = """
            <!doctype html>
            <head>
                <script src='https://auth-stage.ingress.systems/assets/auth.js'>
            
                <script>
                  var here = new URL(window.location.href);
                   here.searchParams.append('sessionToken', '$sessionToken');
                </script>
            </head>
            <body>
                <div id='auth'></div>
                <script>   
                    var customer = {
                        firstName: "${jsEscape(firstName)}",
                        lastName: "${jsEscape(lastName)}",
                        email: "${jsEscape(email)}",
                        institutionId: "${jsEscape(institutionId)}",
                        sessionId: "$sessionToken"
                    };
                    
                    var auth = new Auth(customer);
                    auth.options = { verificationOnly: true }

                    auth.sessionToken = "$sessionToken"
                    
                    auth.onSuccess = function (x) {
                        // success callback
                        console.log("on success", x, x.realId, x.success)
                        Object.entries(x).forEach(([key, value]) => console.log(key, value))
                        Android.onSuccess(x.realId || "")
                    };
                    auth.onError = function (message) {
                        // error callback
                        Android.onError(String(message))
                    };
                    auth.load("#auth");
                </script>
            </body>
            </html>
        """.trimIndent()
        // This needs the lateinit webView already assigned. The script's window.location.href
        // resolves to this base URL.
        webView!!.loadDataWithBaseURL("https://cafe.example","$htmlString","text/html","UTF-8","")
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            shouldSaveCard = extras.getBoolean("SHOULD_SAVE_CARD")
        }
        webView = WebView(this).apply {
            webViewClient = s_2(this@TroveWebActivity, 1)
            // The page's Android.onSuccess and Android.onError calls are delivered to this bridge
            // object.
            addJavascriptInterface(TroveJsBridge(this@TroveWebActivity), "Android")
            // JavaScript must be on for the auth script and the bridge calls. DOM storage lets the
            // script use localStorage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Stored state is cleared before the first load so no cookies, cache, history or form data
        // carry over into the auth page.
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        this.deleteDatabase("webview.db") // For clearing Webview Database (webview.db - webviewCache.db)
        this.deleteDatabase("webviewCache.db") // For clearing Webview Cache (webview.db - webviewCache.db)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        setContentView(webView)
        // This runs last because it writes into the webView created above.
        loadAuthPage()
    }
}
