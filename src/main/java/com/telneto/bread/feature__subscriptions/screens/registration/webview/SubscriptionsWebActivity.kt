/*
 * Shows the subscription registration or management web page inside a WebActivity and signs the
 * page in through a cookie when an auth token is available. The init block takes its dependencies
 * from the app component. A deep-link web client sends the URLs it handles to CallbackDispatcher.
 * Back navigation closes the screen, and destroying the screen starts a new subscription fetch.
 * Companion helpers build the launch URL and the extras map the activity is started with.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.webview

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebViewClient
import app.auth2.AuthManager
import app.di2.DaggerAppComponent as AppComponentImpl
import app.di3.ComponentHolder
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.subscriptions.CallbackDispatcher
import com.telneto.bread.subscriptions.SubscriptionManager
import logging.Logger
import javax.inject.Inject
import webview.DeepLinkWebViewClient

class SubscriptionsWebActivity : WebActivity() {
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    /**
     * Runs when the object is constructed, so the fields are set before onCreate, onInitialUrl or
     * onDestroy read them.
     */
    init {
        val component = ComponentHolder.component as AppComponentImpl
        optStatusAnalytics = component.createAnalyticsHelper()
        telnetoAccountManager = component.telnetoAccountManager.get()
        subscriptionsModel = component.subscriptionsModel.get()
    }

    public override fun createWebViewClient(): WebViewClient {
        // RewardsModel information is cleared each time a client is created, before the page
        // loads.
        RewardsModel.clearInformation()
        return DeepLinkWebViewClient(
            { url -> CallbackDispatcher(this, 22).invoke(url) }
        )
    }

    /**
     * Back never steps through the web history; it always finishes the activity.
     */
    override fun goBackOrExit() {
        finish()
    }

    override fun onInitialUrl(url: String) {
        val cookieManager = CookieManager.getInstance()
        val authToken = telnetoAccountManager.getAuthToken()
        // With a token, an ssoToken cookie is set for the whole domain and lasts 86400 seconds
        // (one day). Without a token, every stored cookie is removed, not just that one.
        if (authToken != null) {
            cookieManager.setCookie(url, "ssoToken=$authToken; Domain=.shop.example; Path=/; Max-Age=86400")
            Logger.e("Set cookie parameters")
        } else {
            cookieManager.removeAllCookies(null)
        }
    }

    override fun onDestroy() {
        // A subscription fetch is requested on every destroy and runs before the superclass
        // teardown.
        subscriptionsModel.fetchSubscriptions(false, NoOpCallback(17))
        super.onDestroy()
    }

    companion object {
        fun buildExtras(
            url: String,
            extras: Map<String, Any?>
        ): Map<String, Any?> {
            // Entries in extras override the default URL and header.
            return mutableMapOf<String, Any?>("URL" to url, "WEB_VIEW_HEADER" to "Unlimited Sip Club")
                .plus(extras)
                .toMutableMap()
        }
        /**
         * Gives only the URL and the default header.
         */
        fun buildExtrasForUrl(url: String): Map<String, Any?> {
            return buildExtras(url, emptyMap())
        }

        fun buildDefaultRegistrationUrl(isManagement: Boolean): String {
            return buildRegistrationUrl(null, isManagement)
        }

        /**
         * isManagement picks the account-subscriptions page over the registration flow. For
         * example, promoCode "X" with isManagement false gives the registration URL plus
         * ?webview=mobile_android&promoCode=X. A null promoCode leaves that parameter out.
         */
        fun buildRegistrationUrl(promoCode: String?, isManagement: Boolean): String {
            val finalBaseUrl = if (isManagement) {
                "https://www.shop.example/en-us/account/profile-and-settings/account-subscriptions.html"
            } else {
                "https://www.shop.example/en-us/app/subscription/1/registration-flow.html"
            }

            return Uri.parse(finalBaseUrl).buildUpon()
                .appendQueryParameter("webview", "mobile_android")
                .apply {
                    if (promoCode != null) {
                        appendQueryParameter("promoCode", promoCode)
                    }
                }
                .toString()
        }
    }
}
