/*
 * Adapts one object to many callback interfaces, covering camera capture futures, a preview web
 * fetch, subscription navigation, profile date picking, task listeners and network event
 * listeners. The constructor fixes a target and a classId. The methods b, call and onSuccess
 * switch on classId and cast target to the type that branch expects. Every other method ignores
 * classId and always casts target to one fixed type. A classId paired with a target of the wrong
 * type fails at the cast with a ClassCastException, and no state exists beyond the two immutable
 * fields.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import android.view.View
import android.widget.ImageView
import androidx.camera.core.impl.q0_2
import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import appcontext.AppContextService
import callbacks.SuccessCallback
import camera.CaptureControl
import camera.MeteringControl
import camera.MeteringTask
import camera.PostCaptureStep
import camera.PreCaptureStep
import camera.PreCaptureTask
import camera.ResultChecker
import camera.ResultListener
import camera.StillCaptureCallback
import app.cart2.CartSummaryMapper
import app.cart2.CartViewModel
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.services.ui.MessageCreationException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.telneto.bread.R
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.views.survey.SurveyItemSelectListener
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawerViewModel
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.features.cart.NavigateForResult
import com.telneto.bread.subscriptions.RewardsCallback
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.profile.views.EditProfileFragment
import com.telneto.bread.network.utils.AppInstanceUtil
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import flash.FlashCompleteListener
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import i.t_2 as ResponseDispatcher
import inapp.AnimationKind
import inapp.DisplaySettings
import inapp.HtmlMessage
import inapp.MessageAlign
import inapp.MessageUiService
import io.radar.sdk.e1_2
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import listeners.TaggedListener
import okhttp3.Call
import okhttp3.EventListener
import preview.TextureViewPreview
import processing.OutputSurface
import processing.PendingSurface
import processing.ProcessingRunnable
import app.extensions.CancellationCardPresenter
import runnables.MessageRunnable
import w6.p_2 as NetworkResponseCallback
import services.ServicesLogger
import app.navigation.NavigatorHolder
import targetpreview.PreviewManager

/**
 * One callback type for many call sites: [classId] selects the branch that runs,
 * [target] is the object that branch works on.
 */
class TaggedCallback(@JvmField val target: Any?, @JvmField val classId: Int) :
    AdobeCallback<Any?>,
    DatePickerMonthDayFragment.DatePickerMonthDayFragmentListener,
    OnSuccessListener<Any?>,
    NetworkResponseCallback,
    i_2<Any?>,
    EventListener.Factory,
    OnCanceledListener,
    SurveyItemSelectListener,
    OnFailureListener,
    OnCompleteListener<Any?>,
    AsyncFunction<Any?, Any?> {

    /**
     * Builds the classId 25 instance with the pipeline as target, so b later passes a
     * StillCaptureCallback wrapping the completer to that pipeline.
     */
    constructor(task: PreCaptureTask, pipeline: q0_2) : this(pipeline, 25)

    /**
     * Acts as a rating listener: the selected rating goes straight to the StarClickHandler target,
     * whatever classId is.
     */
    override fun onItemSelected(rating: Int) {
        (target as StarClickHandler).invoke(rating)
    }

    // Waits on the result listener's future, bounded by the task's timeout.
    override fun apply(input: Any?): ListenableFuture<Any?> {
        // Only a Boolean true starts the wait; false or null input falls through to an already
        // completed future holding null, and target must be a PreCaptureTask in both cases.
        val enabled = input as Boolean?
        val task = target as PreCaptureTask
        if (enabled == true) {
            val timeoutNanos = task.timeoutNanos
            val checker = ResultChecker(2)
            // TimeUnit.toMillis truncates, so 2_500_000_000 ns becomes 2500 ms and anything under
            // 1_000_000 ns becomes 0 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = ResultListener(checker)
            val control = task.captureControl
            // The listener is registered on the capture control before its future is read, so
            // results arriving right after registration still reach it.
            control.addResultListener(listener)
            val removeListener = ProcessingRunnable(29, control, listener)
            val executor = control.executor
            val future = listener.future
            // The ProcessingRunnable holding both control and listener is queued on the control's
            // executor once the future finishes, so that cleanup runs on the control's own thread.
            future.addListener(removeListener, executor)
            return h_2.a(
                com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(
                    future, task.scheduler, timeoutMillis, 2
                )
            )
        }
        return Futures.immediateFuture(null)
    }

    /**
     * Receives the completer for a future and returns a string label chosen by classId; some
     * branches only store the completer on the target for later use, while 21, 23, 25 and the
     * fallback also start work that holds it.
     */
    override fun b(completer: h_2.a_2<Any?>): Any? {
        return when (classId) {
            9 -> {
                val surface = target as PendingSurface
                // The label embeds this surface's hashCode, so two pending surfaces produce
                // different labels.
                surface.completer = completer
                "SettableFuture hashCode: " + surface.hashCode()
            }
            10 -> {
                (target as OutputSurface).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
            14 -> {
                (target as TextureViewPreview).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
            21 -> {
                val control = target as CaptureControl
                val update = ProcessingRunnable(22, control, completer)
                // The session config update runs on the control's executor, not on the thread that
                // created the future.
                control.executor.execute(update)
                "updateSessionConfigAsync"
            }
            23 -> {
                val step = target as PreCaptureStep
                // Precapture is triggered with the completer before the AE mode override is marked
                // as started.
                step.captureControl.focusMeteringControl.triggerPrecapture(completer)
                step.aeModeOverride.precaptureStarted = true
                "AePreCapture"
            }
            24 -> {
                (target as PostCaptureStep).captureControl.flashControl.reset()
                completer.b(null)
                "invokePostCaptureFuture"
            }
            25 -> {
                val callback = StillCaptureCallback(completer)
                (target as q0_2).b(callback)
                "submitStillCapture"
            }
            27 -> {
                (target as ResultListener).completer = completer
                "waitFor3AResult"
            }
            28 -> {
                val listener = FlashCompleteListener(completer, 1)
                @Suppress("UNCHECKED_CAST")
                val reference = target as AtomicReference<Any?>
                // Publishing through the AtomicReference lets code on another thread pick up the
                // FlashCompleteListener without extra locking.
                reference.set(listener)
                "OnScreenFlashUiApplied"
            }
            else -> {
                // Every classId not matched above lands here, including 0 and 26, so the target
                // must then be a MeteringControl; the trigger runs on that control's executor.
                val control = target as MeteringControl
                val trigger = MeteringTask(0, control, completer)
                control.executor.execute(trigger)
                "triggerAePrecapture"
            }
        }
    }

    /**
     * Handles the outcome of opening the preview connection on a PreviewManager target.
     */
    override fun c(connection: ResponseDispatcher?) {
        val previewManager = target as PreviewManager
        // With no connection there is nothing to read or close, so fetchInProgress is cleared here
        // before returning early.
        if (connection == null) {
            ServicesLogger.log("Target", "TargetPreviewManager", "Target Preview unable to open connect to fetch webview")
            previewManager.fetchInProgress = false
            return
        }
        val responseCode = connection.D()
        var message: HtmlMessage? = null
        var responseMessage: String? = null
        // The status is compared with 200 exactly, so any other success code such as 204 takes the
        // failure branch.
        if (responseCode == 200) {
            val html = com.adobe.marketing.mobile.util.n_2.a(connection.C())
            // The body is kept only when this helper check on it returns false; otherwise nothing
            // is shown or logged and the code goes straight to the cleanup below.
            if (!com.adobe.marketing.mobile.util.o_2.a(html)) {
                previewManager.webViewHtml = html
                ServicesLogger.log("Successfully fetched webview for preview mode, response body %s", html)
                // The message shows the fetched HTML with fixed dimensions of 100 by 100, top and
                // center alignment, no animation either way, and a fully opaque white backdrop.
                val listener = TaggedListener(previewManager, 29)
                val settings = DisplaySettings()
                settings.height = 100
                settings.width = 100
                settings.verticalAlign = MessageAlign.TOP
                settings.horizontalAlign = MessageAlign.CENTER
                settings.displayAnimation = AnimationKind.NONE
                settings.dismissAnimation = settings.displayAnimation
                settings.backdropColor = "#FFFFFF"
                settings.backdropOpacity = 1.0f
                val webViewHtml = previewManager.webViewHtml
                val uiService = previewManager.uiService
                try {
                    message = HtmlMessage(
                        webViewHtml, listener, uiService.messageMonitor, settings,
                        MessageUiService.ExecutorHolder.executor
                    )
                } catch (e: MessageCreationException) {
                    // A creation failure is only logged; message stays null and the branch below
                    // logs that the message could not be built.
                    ServicesLogger.error(
                        "Services", "e",
                        com.braze.jetpackcompose.contentcards.g_2.u(
                            "Error when creating the message: ",
                            e.localizedMessage, "."
                        )
                    )
                }
                if (message != null) {
                    val contextService = AppContextService.instance
                    val context = contextService.applicationContext()
                    // Both the application context and a current activity must be present; if
                    // either is missing, the failure is logged and
                    // TaggedListener.notifyShowFailure is called instead of showing the message.
                    if (context == null) {
                        ServicesLogger.log("%s (context), failed to show the message.", "Unexpected Null Value")
                        TaggedListener.notifyShowFailure()
                    } else {
                        if (contextService.currentActivity() == null) {
                            ServicesLogger.log("%s (current activity), failed to show the message.", "Unexpected Null Value")
                            TaggedListener.notifyShowFailure()
                        } else {
                            // The MessageRunnable is run on the message's own executor rather than
                            // the calling thread.
                            val show = MessageRunnable(message, 1)
                            message.executor.execute(show)
                        }
                    }
                } else {
                    ServicesLogger.log("createAndShowMessage - Unable to instantiate the full screen message for target preview")
                }
            }
        } else {
            val statusCode = connection.D()
            try {
                // Reading the reason phrase can throw, so both Exception and Error are caught and
                // the failure is logged; responseMessage then stays null in the log line.
                responseMessage = (connection.b as HttpURLConnection).responseMessage
            } catch (e: Exception) {
                ServicesLogger.error("Services", "t", String.format("Could not get the response message. (%s)", e))
            } catch (e: Error) {
                ServicesLogger.error("Services", "t", String.format("Could not get the response message. (%s)", e))
            }
            ServicesLogger.log(
                "Target", "TargetPreviewManager",
                "Failed to fetch preview webview with connection status $statusCode, response body $responseMessage"
            )
        }
        // Runs after both the 200 and non-200 branches, so fetchInProgress is cleared on every
        // path that got a connection.
        connection.z()
        previewManager.fetchInProgress = false
    }

    /**
     * Turns a URL delivered by an asynchronous source into a navigation to a subscription web
     * screen; classId picks the owning screen, the destination and how the navigation is sent.
     */
    override fun call(value: Any?) {
        when (classId) {
            0 -> {
                val url = value as String?
                val viewModel = target as CancellationConfirmationViewModel
                val navigationManager = viewModel.navigationChannel
                val screens = NavigatorHolder.getNavigator()
                // Comparing with true makes a missing webview config count as disabled.
                val destination = screens.getSubscriptionManagementActivity(viewModel.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                val flags = 335544320
                // A null URL throws NullPointerException here, before any navigation; every branch
                // below has the same rule.
                val extras = SubscriptionsWebActivity.buildExtras(url!!, mutableMapOf("unsubscribed" to true))
                navigationManager.navigate(NavigationData(destination, flags, extras = extras))
            }
            1 -> {
                val url = value as String?
                val drawer = target as SubscriptionUpsellDrawerViewModel
                val navigationManager = drawer.composeManager
                val screens = NavigatorHolder.getNavigator()
                val destination = screens.getSubscriptionRegistrationActivity(drawer.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                // The upsell drawer adds two extras, to hide the cafe card and skip confirmation,
                // and sends through composeManager.onNavigationData instead of a navigate call.
                val extras = SubscriptionsWebActivity.buildExtras(
                    url!!,
                    mutableMapOf(
                        "SUBSCRIPTION_HIDE_HOME_CAFE_CARD" to true,
                        "SUBSCRIPTION_BYPASS_CONFIRMATION" to true
                    )
                )
                navigationManager.onNavigationData(NavigationData(destination, extras = extras))
            }
            2 -> {
                val url = value as String?
                val home = target as HomeActivity
                val subscriptionsEnabled = home.homeViewModel.globalConfigModel.areSubscriptionsEnabled()
                val navigationManager = home.homeViewModel.navigationManager
                // Subscribers get the landing screen only while subscriptions are enabled
                // globally; everyone else, including subscribers with the feature off, goes to the
                // management screen.
                if (subscriptionsEnabled && home.telnetoAccountManager.isSubscriber()) {
                    val screens = NavigatorHolder.getNavigator()
                    val destination = screens.getSubscriptionLandingActivity(home.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                    val extras = SubscriptionsWebActivity.buildExtrasForUrl(url!!)
                    navigationManager.navigate(NavigationData(destination, extras = extras))
                } else {
                    val screens = NavigatorHolder.getNavigator()
                    val destination = screens.getSubscriptionManagementActivity(home.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                    val extras = SubscriptionsWebActivity.buildExtrasForUrl(url!!)
                    navigationManager.navigate(NavigationData(destination, extras = extras))
                }
            }
            8 -> {
                val url = value as String?
                val promo = target as CancellationCardPresenter
                val navigationManager = promo.navigationChannel
                val screens = NavigatorHolder.getNavigator()
                val destination = screens.getSubscriptionRegistrationActivity(promo.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                val extras = SubscriptionsWebActivity.buildExtrasForUrl(url!!)
                navigationManager.navigate(NavigationData(destination, extras = extras))
            }
            19 -> {
                val url = value as String?
                val upsell = target as CartSummaryMapper
                val onEvent = upsell.cartEventListener
                val screens = NavigatorHolder.getNavigator()
                val destination = screens.getSubscriptionRegistrationActivity(upsell.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                val extras = SubscriptionsWebActivity.buildExtras(
                    url!!,
                    mutableMapOf(
                        "SUBSCRIPTION_HIDE_HOME_CAFE_CARD" to true,
                        "SUBSCRIPTION_BYPASS_CONFIRMATION" to true
                    )
                )
                // The cart summary emits a plain Navigate event, while the fallback CartViewModel
                // branch below adds flags and emits NavigateForResult with the same extras.
                val data = NavigationData(destination, extras = extras)
                onEvent.invoke(Navigate(data))
            }
            else -> {
                // Every classId not listed above, for example 3, expects a CartViewModel target.
                val url = value as String?
                val subscription = target as CartViewModel
                val onEvent = subscription.cartEventListener
                val screens = NavigatorHolder.getNavigator()
                val destination = screens.getSubscriptionRegistrationActivity(subscription.targetServiceModel.subscriptionWebview?.isSubscriptionWebviewEnabled == true)
                val flags = 335544320
                val extras = SubscriptionsWebActivity.buildExtras(
                    url!!,
                    mutableMapOf(
                        "SUBSCRIPTION_HIDE_HOME_CAFE_CARD" to true,
                        "SUBSCRIPTION_BYPASS_CONFIRMATION" to true
                    )
                )
                val data = NavigationData(destination, flags, extras = extras)
                onEvent.invoke(NavigateForResult(data))
            }
        }
    }

    /**
     * Every call gets the same EventListener instance, the target, so one listener sees events
     * from all calls.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Updates the birthday label and the profile form, lights the cake icon, then calls
     * onBirthdayUpdated last so it sees the finished form.
     */
    override fun onDateSelected(day: Int, month: Int, label: String) {
        val fragment = target as EditProfileFragment
        val birthdayText = fragment.birthdayText
        if (birthdayText != null) {
            birthdayText.text = label
        }
        // Month and day go in as plain decimal strings without padding: month 3 and day 5 become
        // BirthDate("3", "5").
        fragment.profileViewModel().profileForm().birthDate = BirthDate(month.toString(), day.toString())
        fragment.profileViewModel().profileForm().birthMonth = month
        fragment.profileViewModel().profileForm().birthDay = day
        val contentView = fragment.contentView
        val view = contentView?.findViewById<View>(R.id.birthday_cake)
        (view as ImageView).setImageResource(R.drawable.ico_birthday_cake_lit_green)
        fragment.onBirthdayUpdated()
    }

    /**
     * Cancellation passes null to the target.
     */
    override fun onCanceled() {
        (target as e1_2).invoke(null)
    }

    override fun onComplete(task: Task<Any?>) {
        // Forwards the completed task together with the target.
        com.braze.managers.l0_2.a(target as com.braze.managers.l0_2, task)
    }

    override fun onFailure(e: Exception) {
        (target as com.stripe.android.stripecardscan.scanui.f_2).invoke(e)
    }

    /**
     * classId 4 sends the result to AppInstanceUtil.handleSuccess with a RewardsCallback target;
     * every other classId invokes the target as a SuccessCallback.
     */
    override fun onSuccess(result: Any?) {
        when (classId) {
            4 -> AppInstanceUtil.handleSuccess(target as RewardsCallback, result)
            else -> (target as SuccessCallback).invoke(result)
        }
    }
}
