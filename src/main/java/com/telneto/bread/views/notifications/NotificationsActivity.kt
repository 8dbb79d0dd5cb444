/*
 * Hosts the notification inbox. After dependency injection it animates the content view in, makes
 * back finish the activity, and sets Compose content that passes the cached Braze content cards
 * and the global inbox config to k_2.q along with three callbacks. The callbacks close the
 * activity, route a card tap to analytics and then to a deep link or a URL, and report a list of
 * card strings as a screen view. They all work through the NotificationInboxViewModel obtained
 * with viewModels().
 */
package com.telneto.bread.views.notifications

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import analytics2.ScreenTrackingOverrides
import app.auth2.AuthManager
import coil.util.k_2
import com.braze.Braze
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.features.notificationInbox.NotificationInboxViewModel
import app.di2.DaggerAppComponent
import javax.inject.Inject

class NotificationsActivity : BaseOmniActivity() {

    /**
     * Filled in by the inject call in onCreate; reading it before that throws because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactory: AuthManager

    /**
     * Created lazily on first access by the default viewModels() factory and kept across
     * configuration changes.
     */
    private val viewModel: NotificationInboxViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (TelnetoApp.getAppComponent() as DaggerAppComponent).inject(this)
        animateViewEnterRight(findViewById(android.R.id.content))

        // Enabled from the start and tied to this activity's lifecycle, so every back press
        // finishes the activity with no other handling.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finish()
            }
        })
        setContent {
            // Sits inside the content lambda, so it runs each time this block recomposes, handing
            // the scoped manager a provider of this activity.
            viewModel.scopedManager.register { this@NotificationsActivity }
            val messageInboxInfo = globalConfigModel.messageInboxInfo
            // Content-card inbox fed with the cards Braze has cached
            k_2.q(
                messageInboxInfo,
                Braze.getInstance(applicationContext).getCachedContentCards(),
                { finish() },
                { url: String?, messageId: String ->
                    viewModel.inboxCardTracker.analytics.sendEvent(
                        "Notification Center Card Tap",
                        mapOf(
                            "cd.appContentCardsSource" to "Braze",
                            "cd.appContentCardsMessageIdentifier" to messageId
                        )
                    )
                    // The null-checking call combined with == true makes a null url skip this
                    // branch. Any URL containing the fixed host string anywhere in it is parsed
                    // and handled as an in-app deep link.
                    if (url?.contains("www.bakery.example") == true) {
                        val uri = Uri.parse(url)
                        with(viewModel.deeplinkHandler) {
                            handleDeepLink(
                                parseDeepLinkUri(uri),
                                {},
                                viewModel::dispatchCallback
                            )
                        }
                    } else if (!url.isNullOrEmpty() && URLUtil.isValidUrl(url)) {
                        // Reached only for non-empty URLs without the host string that URLUtil
                        // accepts as valid. Anything else, including null or empty, is ignored
                        // once the tap event has been sent.
                        viewModel.scopedManager.openUrl(url)
                    }
                },
                { cardList: List<String> ->
                    val screenName = "${cardList.size}_Notification Center"
                    val overrides = mapOf("cd.appContentCardsList" to TextUtils.join(",", cardList))
                    // For a list of "a" and "b", the screen and page name become "2_Notification
                    // Center" and the extra context value becomes "a,b". An empty list gives
                    // "0_Notification Center" and an empty string.
                    val trackingOverride = ScreenTrackingOverrides(
                        screenName = screenName,
                        pageNameOverride = screenName,
                        additionalContextData = overrides
                    )
                    // The page name is null, so the names reported here come from the override.
                    viewModel.inboxCardTracker.analytics.trackScreen(
                        pageName = null,
                        override = trackingOverride
                    )
                }
            )
        }
    }
}
