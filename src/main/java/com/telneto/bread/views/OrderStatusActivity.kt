/*
 * Shows the status screen for a placed order. onCreate fills service and helper references from
 * the app component, registers an activity-result launcher, inflates the layout and subscribes to
 * the view model's LiveData streams. It then fills the app bar, thank-you, registration, survey
 * and promo cards from the view model's order and config data. Navigation, snackbars and the
 * next-step card follow view model emissions, and each one-shot event observer calls
 * onEventHandled after acting. Back presses and onStop both report screen exit; back then either
 * routes home through the same startActivity stream or plays an exit animation.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.network.services.TargetServiceModel
import com.telneto.bread.views.order_confirmation.ThankYouCard
import com.telneto.bread.views.orderconfirmation.CurbsideNotifiedCard
import com.telneto.bread.views.orderconfirmation.DeliveryCard
import com.telneto.bread.views.orderconfirmation.DineInCard
import com.telneto.bread.views.orderconfirmation.DriveThruPickupCard
import com.telneto.bread.views.orderconfirmation.ImHereCard
import com.telneto.bread.views.orderconfirmation.InCafePickupCard
import com.telneto.bread.views.orderconfirmation.OrderStatusPromoCard
import com.telneto.bread.views.orderconfirmation.ParkingSelectorCard
import com.telneto.bread.views.orderconfirmation.RegistrationCard
import com.telneto.bread.views.orderconfirmation.SurveyCardDark
import com.telneto.bread.views.orderconfirmation.WhatsNextCard

import app.click.EmptyAnimationListener as AnimationListenerAdapter
import app.base.core.data.analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.base.core.layout.ConstraintHelper
import app.base.core.viewmodel.OrderStatusViewModel
import app.base.core.viewmodel.RegistrationAccess
import app.base.core.viewmodel.orderstatus.ThankYouFormatter
import com.telneto.bread.common.models.MarkdownText
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import app.di2.DaggerAppComponent as AppComponent2

import lib.view.anim.util.startAnimation

import java.util.Locale

import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException
import com.telneto.bread.features.home.HomeActivity

class OrderStatusActivity: BaseOmniActivity() {

    /**
     * The viewModels delegate scopes this to the activity, creates it lazily on first access and
     * keeps it across configuration changes.
     */
    val viewModel: OrderStatusViewModel by viewModels()

    /**
     * Stays null until onCreate registers it; the startActivity observer launches through it, and
     * results go to viewModel.navigationCallback.
     */
    var navigationLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Marked for injection but assigned directly in onCreate, before any observer reads it.
     */
    @Inject
    lateinit var snackbarHelper: SnackbarHelper
    @Inject
    lateinit var targetService: TargetServiceModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the app component to be this generated type, or onCreate fails with a
        // ClassCastException.
        val component = TelnetoApp.getAppComponent() as AppComponent2
        // Base-class fields are filled by hand: some get new instances and the rest come from the
        // component's providers. This happens before any view code that may read them.
        fragmentTransactionHelper = FragmentNavigator()
        handler = MainLoopHandler()
        omniProgressSpinner = OmniProgressSpinner()
        paymentsModel = component.paymentsModelProvider.get()
        telnetoAccountManager = component.accountManagerProvider.get()

        stringUtils = StringUtils2()
        sharedPreferences = component.sharedPreferences
        globalConfigModel = component.globalConfigModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        analytics = component.analyticsTrackerProvider.get()
        subscriptionsModel = component.subscriptionsModelProvider.get()
        cartModel = component.cartModelProvider.get()
        speedOrderModel = component.speedOrderModelProvider.get()
        accountAnalytics = component.accountAnalytics()
        radarManager = component.radarManagerProvider.get()
        targetServiceModel = component.targetServiceProvider.get()
        sharedPreferencesUtil = component.sharedPreferencesUtil()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        lifecycleAnalytics = component.lifecycleAnalytics()


        snackbarHelper = SnackbarHelper()
        targetService = component.targetServiceProvider.get()
        // The Activity Result API requires registration before the activity is started, so it is
        // done here in onCreate.
        navigationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), viewModel.navigationCallback)
        // Must come before every findViewById below; without the layout those lookups return null
        // and the ?. chains skip their work.
        setContentView(R.layout.activity_order_status)

        // Runs on each creation, including recreation after a configuration change.
        targetService.refreshPrefetchCache()

        viewModel.whatsNextContent.observe(this, {
            if (it != null) {
                // The pair's first element picks the card class by its ordinal, 0 through 6. Any
                // other ordinal throws NoWhenBranchMatchedException inside the observer.
                val whatsNextCard: WhatsNextCard = when (it.first.ordinal) {
                    0 -> ImHereCard(this)
                    1 -> ParkingSelectorCard(this)
                    2 -> CurbsideNotifiedCard(this)
                    3 -> DeliveryCard(this)
                    4 -> DineInCard(this)
                    5 -> DriveThruPickupCard(this)
                    6 -> InCafePickupCard(this)
                    else -> throw NoWhenBranchMatchedException()
                }
                whatsNextCard.setData(it.second)
                // ConstraintSet works on view ids, and a card built in code has none, so it gets a
                // fresh one.
                whatsNextCard.id = View.generateViewId()
                // Clearing the holder makes each emission replace the previous card instead of
                // stacking another.
                findViewById<ConstraintLayout>(R.id.whatsNextCardHolder)?.removeAllViews()
                findViewById<ConstraintLayout>(R.id.whatsNextCardHolder)?.let { parent ->
                    parent.addView(whatsNextCard)
                    val constraintSet = ConstraintSet()
                    // clone copies the holder's current constraints, including the new child. The
                    // ConstraintHelper connect extension adds the card's links to the parent, and
                    // applyTo writes them back.
                    constraintSet.clone(parent)
                    with(ConstraintHelper()) {
                        constraintSet.connect(whatsNextCard.id, parent.id)
                    }
                    constraintSet.applyTo(parent)
                }
            }
        }) // whatsNextCard

        viewModel.startIntent.observe(this, {
            if (it != null) {
                startActivity(it)
                // Null values are skipped, so after the event is handled an emptied value does
                // nothing.
                viewModel.onEventHandled()
            }
        }) // startIntent

        viewModel.startActivity.observe(this, {
            if (it != null) {
                val activity = Intent(this, it.destination)
                // Flags are overwritten only when set; otherwise the Intent keeps its defaults.
                it.flags?.let { flags -> activity.flags = flags }
                activity.putExtras(it.getBundle(this))
                // Launching through the result launcher routes the returned result to
                // navigationCallback. If the launcher is null nothing starts, but the event is
                // still marked handled.
                navigationLauncher?.launch(activity)
                viewModel.onEventHandled()
            }
        }) // startActivity

        viewModel.startSnackBar.observe(this, {
            if (it != null) {
                // The snackbar is attached to parentLayout, the root that is animated in and out.
                snackbarHelper.showSnackbar(
                    findViewById(
                        R.id.parentLayout),
                        resources,
                        it.second,
                        it.first
                )
                viewModel.onEventHandled()
            }
        }) // startSnackBar

        viewModel.registrationVisibility.observe(this, {
            // Every emission fades the registration card out, and the emitted value is not read.
            findViewById<RegistrationCard>(R.id.registrationCard)?.let { card -> fadeOut(card) }
        }) // registrationVisibility

        viewModel.surveyVisibility.observe(this, {
            // 8 is the value of View.GONE. GONE fades the card out, and any other value shows it
            // at once.
            if (it != 8) {
                findViewById<SurveyCardDark>(R.id.surveyCard)?.visibility = View.VISIBLE
            } else {
                findViewById<SurveyCardDark>(R.id.surveyCard)?.let { card -> fadeOut(card) }
            }
        }) // surveyVisibility

        findViewById<OmniAppBar>(R.id.appbar)?.run {
            centerText?.setMarkdownText(MarkdownText(R.string.order_status_header, viewModel.orderId.id))
            centerText?.visibility = View.VISIBLE
            bottomShadow?.visibility = View.VISIBLE
            // The close button goes through onBackPressed so it shares the exit and
            // home-navigation logic.
            closeDarkButton?.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    onBackPressed()
                }
            })
        }// OmniAppBar

        findViewById<ThankYouCard>(R.id.thankYouCard)?.run {
            val uiFormatter = ThankYouFormatter(viewModel.orderId)
            val heading = MarkdownText(R.string.order_status_thanks, uiFormatter.order.firstName?.uppercase(Locale.getDefault()))
            // Ordinals 0 and 2 get their own wording, and every other ordinal uses the
            // will-be-ready string with date and time.
            val description = when (uiFormatter.order.fulfillmentType.ordinal) {
                // Contactless orders at ordinal 0 get an empty description instead of the serve
                // message.
                0 -> if (uiFormatter.order.isContactlessDineIn) {
                    MarkdownText(R.string.empty)
                } else {
                    MarkdownText(R.string.order_status_we_will_serve)
                }
                2 -> {
                    // isASAP chooses which range applies. Below, a range of 5 or null becomes 10
                    // minutes, while 25 stays 25.
                    val range = if (uiFormatter.order.isASAP) uiFormatter.order.deliveryAsapRange else uiFormatter.order.deliveryLaterRange
                    // Delivery window end, at least ten minutes after the ready time
                    val deliveryTime = uiFormatter.readyTime().plusMinutes(range?.coerceAtLeast(10) ?: 10)
                    // Window start drops the AM/PM marker when both ends fall in the same half of the day
                    val windowStart = if ((uiFormatter.readyTime().hourOfDay < 12) == ((deliveryTime?.hourOfDay ?: 0) < 12)) {
                        // Example: a ready time of 11:50 with a 20-minute range ends at 12:10, the
                        // halves differ, and formatTime is used. A ready time of 1:00 pm with 30
                        // minutes ends at 1:30 pm, and the start prints as 1:00. A null
                        // deliveryTime counts as hour 0, a morning hour.
                        val readyTime = uiFormatter.readyTime()
                        uiFormatter.format(uiFormatter.formatterFor("h:mm"), readyTime)
                    } else {
                        uiFormatter.formatTime(uiFormatter.readyTime())
                    }
                    val readyTime = uiFormatter.readyTime()
                    // Arguments are the ready date, the window start and the formatted window end.
                    MarkdownText(
                        R.string.order_status_delivery_scheduled,
                        uiFormatter.format(uiFormatter.formatterFor("EEEE, MMMM d"), readyTime),
                        windowStart,
                        uiFormatter.formatTime(deliveryTime)
                    )
                }
                else -> {
                    val readyTime = uiFormatter.readyTime()
                    MarkdownText(
                        R.string.order_status_will_be_ready,
                        uiFormatter.format(uiFormatter.formatterFor("EEEE, MMMM d"), readyTime),
                        uiFormatter.formatTime(uiFormatter.readyTime())
                    )
                }
            }
            // Only a count of exactly one uses the singular string; zero and larger counts use the
            // plural one.
            val itemsPrice = if (uiFormatter.order.itemCount == 1) {
                MarkdownText(R.string.order_status_item_price, uiFormatter.order.itemCount, uiFormatter.order.totalPrice)
            } else {
                MarkdownText(R.string.order_status_items_price, uiFormatter.order.itemCount, uiFormatter.order.totalPrice)
            }
            setData(ThankYouCard.ThankYouContent(
                heading = heading,
                description = description,
                message = itemsPrice
            ))
        } // thankYouCard

        findViewById<RegistrationCard>(R.id.registrationCard)?.run {
            val orderConfirmationContent = viewModel.globalConfigModel.getOrderConfirmationContent()
            // Visibility comes from login state once, at creation; later hiding happens through
            // the registrationVisibility observer.
            setData(RegistrationCard.Data(
                registrationText = orderConfirmationContent?.lightRegistration,
                callback = RegistrationAccess(viewModel),
                visibility = if (viewModel.telnetoAccountManager.isLoggedIn()) View.GONE else View.VISIBLE
            ))
        } // registration container


        findViewById<SurveyCardDark>(R.id.surveyCard)?.run {
            // Survey interactions go straight to the view model's callback.
            listener = viewModel.surveyCallback
        } // surveyCard


        // Comparing with true hides the promo when shouldShowPromotion returns null.
        findViewById<OrderStatusPromoCard>(R.id.promotionalCard).isVisible = viewModel.shouldShowPromotion() == true
        findViewById<OrderStatusPromoCard>(R.id.promotionalCard)?.run {
            setData(OrderStatusPromoCard.Data(
                content = viewModel.getContent()?.content
            ))
        }// promotionalCard





        // The entry animation starts only after every card has been filled.
        findViewById<ConstraintLayout>(R.id.parentLayout)?.let {
            animateViewEnterBottom(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including after returning from a launched activity, and each time
        // sends the view model's current analytics data.
        analytics.trackScreenView(OrderStatusActivity::class.java.simpleName,
            AnalyticsEvent("Order_Confirmation", viewModel.getAnalyticsData()))
    }

    override fun onStop() {
        // Runs before super.onStop. Because onBackPressed also calls it, one back press followed
        // by stop calls it twice.
        viewModel.onScreenExit()
        super.onStop()
    }

    override fun onBackPressed() {
        viewModel.onScreenExit()
        // Home navigation is posted to the startActivity LiveData, so the observer launches it
        // with NEW_TASK and CLEAR_TOP through the launcher. super.onBackPressed is never called,
        // so neither branch finishes the activity here.
        if (!viewModel.showOptIn) {
            viewModel.startActivity.value = NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            findViewById<ConstraintLayout>(R.id.parentLayout)?.let {
                // When opt-in applies, back only plays the downward exit animation.
                animateViewExitDown(it)
            }
        }
    }

    /**
     * GONE is set only when the animation ends, so the view stays laid out and visible while it
     * fades.
     */
    private fun fadeOut(view: ConstraintLayout) {
        startAnimation(view, this, R.anim.fade_out, object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })
    }
}
