/*
 * Shows the fulfillment-type choices for starting an order: curbside, delivery, pickup (the rpu
 * row), dine-in, group order and catering. onCreate fills the inherited service fields from the
 * app component, reads StartOrderLaunchParams from the intent, then finds each option view and
 * sets its visibility, text and listener from global config, the host-flow flag, the source screen
 * and the cafe. isStandaloneEntry depends on launchParams, so it may only be read after
 * launchParams is set in onCreate; it picks both the navigation icon and the enter and exit
 * animations. The activity registers with ServiceLifecycleRegistry when created and unregisters
 * when destroyed, and the option views call back through FulfillmentTypeView.Listener.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.telneto.bread.R
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import app.shared.core.presentation.StartOrderLaunchParams
import app.shared.core.lifecycle.ServiceLifecycleRegistry
import app.shared.core.data.models.OrderFlowModel
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.shared.core.repository.DataRepository
import app.shared.core.BaseActivity2
import com.telneto.bread.common.models.MarkdownText
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent
import javax.inject.Inject
import com.telneto.bread.features.home.HomeActivity

open class StartOrderActivity : BaseActivity2(), FulfillmentTypeView.Listener {
    /**
     * Stays null until onCreate builds it from the intent; every later read uses !!, so touching
     * isStandaloneEntry or onBackPressed before onCreate throws.
     */
    var launchParams: StartOrderLaunchParams? = null
    /**
     * Although annotated for injection, this field and orderFlowHelper are also assigned
     * explicitly from the app component at the end of the dependency block in onCreate.
     */
    @Inject
    lateinit var orderFlowModel: OrderFlowModel
    @Inject
    lateinit var orderFlowHelper: DataRepository
    /**
     * Holds either the app bar's close button or its back arrow, chosen by isStandaloneEntry.
     */
    lateinit var navigationButton: ImageButton
    lateinit var curbsideFulfillmentView: FulfillmentTypeView
    lateinit var deliveryFulfillmentView: FulfillmentTypeView
    lateinit var deliverySubheader: TelnetoTextView
    lateinit var rpuFulfillmentView: FulfillmentTypeView
    lateinit var dineInFulfillmentView: FulfillmentTypeView
    lateinit var groupOrderFulfillmentView: FulfillmentTypeView
    lateinit var cateringFulfillmentView: FulfillmentTypeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else in onCreate; the matching unregister is in onDestroy.
        ServiceLifecycleRegistry.register(this)
        setContentView(R.layout.activity_start_order)
        // Dependency injection.
        val appComponent = this.appComponent as AppComponent
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = AnalyticsTracker()
        networkErrorHelper = AppComponent.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        orderRepository = appComponent.orderRepository()
        analyticsTracker = appComponent.targetServiceModelProvider.get()
        subscriptionsRepository = appComponent.subscriptionsModelProvider.get()
        this.orderFlowModel = appComponent.orderFlowModel()
        orderFlowHelper = appComponent.orderFlowHelper()

        // Must come before the first isStandaloneEntry read just below, which dereferences
        // launchParams with !!.
        launchParams = StartOrderLaunchParams(intent)

        // Views.
        val appBar = findViewById<OmniAppBar>(R.id.appbar)
        navigationButton = if (isStandaloneEntry) {
            appBar.closeDarkButton
        } else {
            appBar.backArrow
        }
        navigationButton.setVisibility(View.VISIBLE)
        curbsideFulfillmentView = this.findViewById(R.id.layout_curbside)
        deliveryFulfillmentView = this.findViewById(R.id.layout_delivery)
        deliverySubheader = this.findViewById(R.id.delivery_subheader)
        rpuFulfillmentView = findViewById(R.id.layout_rpu)
        dineInFulfillmentView = findViewById(R.id.layout_dine_in)
        groupOrderFulfillmentView = this.findViewById(R.id.layout_group_order)
        cateringFulfillmentView = this.findViewById(R.id.layout_catering)

        // Standalone entries slide up from the bottom and others slide in from the right;
        // onBackPressed uses the matching exit direction.
        if (isStandaloneEntry) {
            animateViewEnterBottom(startOrderView)
        } else {
            animateViewEnterRight(startOrderView)
        }

        if (launchParams!!.isHostFlow) {
            // The host flow hides catering and its separator.
            this.findViewById<View>(R.id.view_dine_in_separator)
                    .setVisibility(View.GONE)
            cateringFulfillmentView.setVisibility(View.GONE)
        }

        // Setup styling and behavior based on entry point.
        val rpuOptionality = globalConfigModel!!.isRpuOptionalityEnabled() && !launchParams!!.isHostFlow
        val hideSubheader = (HomeActivity::class.java.simpleName.equals(launchParams!!.sourceScreen())
                || !rpuOptionality)
        findViewById<View>(R.id.textview_header)
                .setVisibility(if (rpuOptionality) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.textview_subheader)
                .setVisibility(if (hideSubheader) View.GONE else View.VISIBLE)
        // The divider reads the activity's own config model, while the curbside row on the next
        // line reads the config model carried by launchParams.
        findViewById<View>(R.id.divider_curbside)
                .setVisibility(if (globalConfigModel!!.isCurbsideEnabled()) View.VISIBLE else View.GONE)
        curbsideFulfillmentView.setVisibility(if (launchParams!!.globalConfigModel.isCurbsideEnabled()) View.VISIBLE else View.GONE)
        curbsideFulfillmentView.setListener(this)
        rpuFulfillmentView.setSubText(if (launchParams!!.globalConfigModel.isRpuOptionalityEnabled()) MarkdownText(R.string.rpu_optionality_enabled_subheader) else MarkdownText(R.string.rpu_subheader))
        rpuFulfillmentView.setListener(this)
        deliveryFulfillmentView.setListener(this)
        groupOrderFulfillmentView.setListener(this)
        // A null globalConfig, group ordering switched off, or a host flow each hide the
        // group-order row.
        groupOrderFulfillmentView.setVisibility(
                if (launchParams!!.globalConfigModel.globalConfig != null
                        && launchParams!!.globalConfigModel.globalConfig!!.isGroupOrderingEnabled
                        && !launchParams!!.isHostFlow)
                    View.VISIBLE
                else
                    View.GONE)
        cateringFulfillmentView.setListener(this)
        dineInFulfillmentView.setSubText(MarkdownText(R.string.dine_in_sub_text))
        // When cafe() is null the elvis gives true, so dine-in stays clickable; only a cafe with
        // dine-in explicitly disabled leaves the row without a listener.
        dineInFulfillmentView.setListener(
                if (launchParams!!.cafe()?.isDineInEnabled ?: true) this else null
        )
        // This only ever shows the subheader; when the flag is off it keeps its layout visibility,
        // and the cafe-detail branch below hides it again.
        if (globalConfigModel!!.isDeliverySubheaderEnabled()) {
            deliverySubheader.setVisibility(View.VISIBLE)
        }
        // Coming from cafe detail, delivery and the footer are removed, and options the cafe does
        // not offer are dimmed to half opacity with a "not available" subtext.
        if (CafeDetailFragment::class.java.simpleName.equals(launchParams!!.sourceScreen())) {
            deliveryFulfillmentView.setVisibility(View.GONE)
            deliverySubheader.setVisibility(View.GONE)
            this.findViewById<View>(R.id.textview_footer)
                    .setVisibility(View.GONE)
            val cafe = launchParams!!.cafe()
            if (cafe != null && !cafe.isDineInEnabled) {
                dineInFulfillmentView.setOnClickListener(null)
                dineInFulfillmentView.setSubText(MarkdownText(R.string.not_available_at_cafe),
                        R.style.RegularBodyCopyDarkText)
                dineInFulfillmentView.setAlpha(0.5f)
            }
            val cafe_pick_up = launchParams!!.cafe()
            // Here the cafe's pickup flag decides whether the group-order row is dimmed and
            // unclickable.
            if (cafe_pick_up != null && !cafe_pick_up.isPickupEnabled) {
                groupOrderFulfillmentView.setOnClickListener(null)
                groupOrderFulfillmentView.setSubText(MarkdownText(R.string.not_available_at_cafe),
                        R.style.RegularBodyCopyDarkText)
                groupOrderFulfillmentView.setAlpha(0.5f)
            }
        }
        // 255 is full opacity for the icon drawable.
        navigationButton.getDrawable().setAlpha(255)
        // Routes the button through onBackPressed so the exit animation and the deep-link return
        // to home run exactly as for the system back key.
        navigationButton.setOnClickListener(object : ClickListener() {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        groupOrderSignUpText = getString(R.string.group_order_sign_up_text)
        pendingAction = null
        // isReady is set last, after every view and listener is configured.
        isReady = true
    }

    override fun onDestroy() {
        ServiceLifecycleRegistry.unregister(this)
        super.onDestroy()
    }

    /**
     * Looked up from the decor view on every access rather than cached.
     */
    val startOrderView: View
        get() = window.decorView
                .findViewById<View>(R.id.layout_start_order)
    /**
     * True when the source screen is HomeActivity or CafeDetailFragment, or when the FROM_COMBO
     * extra or the FROM_PAST_ORDER intent flag is true; a null extras bundle or intent makes that
     * clause false through == true.
     */
    val isStandaloneEntry: Boolean
        get() = (HomeActivity::class.java.simpleName.equals(launchParams!!.sourceScreen())
                || CafeDetailFragment::class.java.simpleName.equals(launchParams!!.sourceScreen())
                || launchParams!!.extras()?.getBoolean("FROM_COMBO", false) == true
                || launchParams!!.intent?.getBooleanExtra("FROM_PAST_ORDER", false) == true)

    override fun onBackPressed() {
        if (isStandaloneEntry) {
            animateViewExitDown(startOrderView)
        } else {
            animateViewExitRight(startOrderView)
        }
        // Reads the activity's own launch intent; the local intent declared inside this block
        // shadows it.
        if (intent.getBooleanExtra("FROM_DEEP_LINK", false)) {
            val intent = Intent(this, HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TOP brings an existing HomeActivity to the front and
            // removes the activities above it, so a deep-link entry returns to home instead of
            // leaving the app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    override fun onContinueSelected() {
        continueFlow()
    }

    /**
     * Used in place of continueFlow when the host flow needs its own selection screen.
     */
    override fun openHostFulfillmentSelection() {
        val intent = Intent(this, HostFulfillmentSelectionActivity::class.java)
        startActivity(intent)
    }
}
