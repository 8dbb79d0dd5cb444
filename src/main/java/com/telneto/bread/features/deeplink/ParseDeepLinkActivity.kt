/*
 * Receives deep links from launch intents, notification extras and NFC NDEF records, and passes
 * each one as a Uri to DeepLinkViewModel, which decides where to go. onCreate fills its
 * dependencies from the app component first. It then attaches observers for loading, returned
 * intents and navigation, and only after that handles the incoming link, so anything the view
 * model emits during handling already has a listener. Intents the view model returns are launched
 * for a result, and DeepLinkRoutes uses that result to open a follow-up screen. While the boot
 * state does not allow deep links, the intent is parked in IntentHolder and the activity finishes.
 */
package com.telneto.bread.features.deeplink

import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.location.AppBootState
import app.analytics7.OptStatusAnalytics
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import app.injection.CommonProvider
import logging.Logger2
import app.payment3.IntentHolder
import app.webview.compat.ActivityCallback
import com.adobe.marketing.mobile.MobileCore
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.network.models.NotificationInfo
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.views.SplashActivity
import push.NotificationTracker
import javax.inject.Inject

class ParseDeepLinkActivity : ActivityCallback() {

    val viewModel by viewModels<DeepLinkViewModel> {
        viewModelFactory {
            initializer { DeepLinkViewModel(application) }
        }
    }

    @Inject
    lateinit var lifecycleAnalytics: OptStatusAnalytics

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var notificationTracker: NotificationTracker

    @Inject
    lateinit var orderMenuRepository: OrderMenuRepository

    @Inject
    lateinit var progressSpinner: OmniProgressSpinner


    /**
     * These fields are shared by every instance in the process. handleIntent reads bootState to
     * decide whether to defer a link, and sets pendingDeepLink when it does.
     */
    companion object {
        const val NFC_ACTION_NDEF_DISCOVERED = "android.nfc.action.NDEF_DISCOVERED"
        var pendingDeepLink = false
        var bootState: AppBootState = AppBootState.NOT_BOOTED
    }

    /**
     * Registered in a property initializer, which runs before the activity starts, as
     * registerForActivityResult requires. Every result goes to DeepLinkRoutes with auto-launch on.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DeepLinkRoutes.handleActivityResult(result, this, true)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationContext
        // The @Inject fields are filled by hand here. This has to stay ahead of the spinner
        // observer below and of onResume, which reads lifecycleAnalytics.
        with(TelnetoApp.getAppComponent() as DaggerAppComponent) {
            lifecycleAnalytics = lifecycleAnalytics()
            authManager = authManagerProvider.get()
            notificationTracker = NotificationTracker(CommonProvider.provideContext(applicationModule))
            orderMenuRepository = orderMenuRepositoryProvider.get()
            progressSpinner = OmniProgressSpinner()
        }
        val spinner = progressSpinner
        // A null flag counts as not visible, so the spinner shows only on an explicit true.
        viewModel.isLoadingController.liveFlag.observe(this) { visible ->
            if (visible == true) spinner.show(this) else spinner.hide(this)
        }
        viewModel.openNavigationFragmentController.bind(this)
        viewModel.results.observe(
            this@ParseDeepLinkActivity,
            { result: DeepLinkViewModel.DeepLinkViewModelResult ->
                when (result) {
                    is DeepLinkViewModel.DeepLinkViewModelResult.ResponseIntentResult -> {
                        // Launched for a result so that an OK result carrying a REQUEST_CODE can
                        // chain into the next screen.
                        resultLauncher.launch(result.intent)
                    }
                }
            })
        // The view model's navigation result (a screen, a back stack, a screen for its result, or
        // none) is carried out by the nav handler, which removes this activity unless it awaits a result.
        viewModel.navigationManager.onCallback { state -> ParseDeepLinkNavHandler(this, 1)(state) }
        // The NFC path skips handleIntent, so neither the boot-state check nor notification
        // tracking applies to it. Only the first record of the first message is read.
        if (NFC_ACTION_NDEF_DISCOVERED == intent?.action) {
            val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (rawMessages != null) {
                val message = rawMessages[0] as NdefMessage
                val record = message.records[0]
                if (record.toUri() != null) {
                    viewModel.handleDeepLink(record.toUri())
                } else {
                    Logger2.error("nfc Payload %s", record.payload.contentToString())
                    // A record that yields no Uri is logged by its payload bytes, and the activity
                    // closes without navigating.
                    finish()
                }
            }
        } else {
            handleIntent(intent)
        }
    }

    /**
     * Resolves the link for a non-NFC intent, or defers it while the app is not ready.
     */
    fun handleIntent(intent: Intent?) {
        if (!bootState.isReadyForDeepLink) {
            // In both not-ready states the intent is kept and the activity finishes, and only
            // NOT_BOOTED also starts SplashActivity first. finish() does not end this method, so
            // the flags below are still set.
            IntentHolder.pendingIntent = intent
            if (bootState == AppBootState.NOT_BOOTED) {
                startActivity(Intent(this@ParseDeepLinkActivity, SplashActivity::class.java))
                finish()
            }
            finish()
            viewModel.subscriptionRepository.isDeepLinkPending = true
            pendingDeepLink = true
            return
        }

        var uri = intent?.extras?.getString("uri")?.let { Uri.parse(it) }
        val notificationInfo = NotificationInfo(intent)

        // Every intent that gets this far is tracked, whether or not it came from a notification.
        NotificationTracker.trackNotification(notificationInfo)

        Logger2.d(ParseDeepLinkActivity::class.java.simpleName)

        uri = uri ?: intent?.data

        // With neither, the empty link opens the home screen.
        viewModel.handleDeepLink(uri ?: Uri.EMPTY)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the new intent directly. The activity's own intent stays the earlier one, since
        // setIntent is not called.
        handleIntent(intent)
    }

    public override fun onPause() {
        super.onPause()
        // Pairs with lifecycleStart in onResume, so the Adobe lifecycle is paused and resumed
        // along with this activity.
        MobileCore.lifecyclePause()
    }

    public override fun onResume() {
        super.onResume()
        // The application is set before lifecycleStart, which is called with the current analytics
        // attributes.
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(lifecycleAnalytics.buildAnalyticsAttributes())
    }
}
