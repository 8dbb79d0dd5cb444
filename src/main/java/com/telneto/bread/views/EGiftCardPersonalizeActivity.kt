/*
 * Hosts the e-gift card personalize screen, where the edit, amount, details and send views all
 * share one activity-scoped GiftCardViewModel. onCreate fills the base activity's collaborators
 * from the app component and registers observers that turn the view model's LiveData events into
 * navigation, bottom sheets, snackbars, dialogs, animations and accessibility announcements. Only
 * after that does it hand the view model to each child view through setup, so the events those
 * views post have a listener. The back arrow and the system back button both go to one callback,
 * which asks for confirmation before resetting the card model and sliding the screen out.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import analytics2.AnalyticsTracker
import app.auth2.AuthManager
import app.cart.upsell.TargetFeatureFlags
import app.click.SingleClickListener
import app.di2.DaggerAppComponent
import app.giftcard.GiftCardViewModel
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.cartButton.TelnetoCartButton
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionManager
import app.location.SnackbarStyle
import javax.inject.Inject

class EGiftCardPersonalizeActivity : BaseOmniActivity() {

    @Inject
    lateinit var viewHelper: SnackbarHelper

    /**
     * Scoped to this activity, so the child views given this instance post events to the same
     * LiveData observed below.
     */
    private val viewModel: GiftCardViewModel by viewModels()
    private var parentLayout: FrameLayout? = null
    private var amountLayout: EGiftCardAmountView? = null
    private var cartButton: TelnetoCartButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any findViewById call, since the view lookups below depend on this
        // layout.
        setContentView(R.layout.activity_personalize_gift_card)
        // Field injection from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        // Fields of the base activity are assigned from the app component here. cartModel must be
        // set before the hasCart check further down.
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get() as AnalyticsTracker
        cartModel = appComponent.cartModelProvider.get() as CartViewModel2
        globalConfigModel = appComponent.globalConfigModelProvider.get() as GlobalConfigModel
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get() as AuthManager
        paymentsModel = appComponent.paymentsModelProvider.get() as PaymentMethodsManager
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = appComponent.scanningFeatureGate()
        sharedPreferences = appComponent.sharedPreferences()
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = appComponent.targetServiceModelProvider.get() as TargetFeatureFlags
        radarManager = appComponent.radarManagerProvider.get() as TelnetoRadarReceiver
        subscriptionsModel = appComponent.subscriptionsModelProvider.get() as SubscriptionManager
        // Assigned here so the snackbar observers below have a helper when they fire.
        viewHelper = SnackbarHelper()
        parentLayout = findViewById(R.id.parentLayout)
        amountLayout = findViewById(R.id.amountLayout)
        cartButton = findViewById(R.id.telnetoCartButton)

        // Every navigation event also finishes this activity, because finishCurrent is passed as
        // true.
        viewModel.navigationEvent.observe(this) { navigationData ->
            launchNewActivity(navigationData, true)
        }
        // Shows the quantity sheet built in EGiftCardEditView, without a fragment tag.
        viewModel.presetAmountsEvent.observe(this) {
            it.show(supportFragmentManager, null)
        }
        // The amount value itself is not used; the preset list is read again from the view model.
        viewModel.selectedAmount.observe(this) { amount ->
            amountLayout?.setData(viewModel.getPresetAmounts())
        }
        // The spinner follows the add-to-cart flag. While adding, the gift card message is
        // announced; once done, the catalog message when no catalog is loaded or, failing that,
        // the finishing-purchase message.
        viewModel.adding.observe(this) { isAdding ->
            updateSpinnerVisibility(isAdding)
            // isAdding is tested first, so the catalog check only picks the message once adding
            // has ended.
            when {
                isAdding -> announce(this, getString(R.string.gift_card_purchasing_message))
                viewModel.eGiftCardModel.catalog == null -> announce(this, getString(R.string.reloading_catalog_message))
                else -> announce(this, getString(R.string.finishing_purchase_message))
            }
        }
        // Only an explicit true reveals the edit views; false and null are ignored.
        viewModel.cardSelectionEvent.observe(this) { eventData ->
            if (eventData == true) onGiftCardSelected()
        }
        viewModel.selectionEvent.observe(this) { eventData ->
            when {
                // An event that both needs acknowledging and should display gets the dark style,
                // because the acknowledge branch is tested first. parentLayout!! throws if the
                // layout has no parentLayout.
                eventData.shouldAcknowledge() -> viewHelper.showText(parentLayout!!, resources, eventData.getMessage(), SnackbarStyle.DARK)
                eventData.shouldDisplay() -> viewHelper.showText(parentLayout!!, resources, eventData.getMessage(), SnackbarStyle.LIGHT)
            }
        }
        viewModel.errorMessageEvent.observe(this) { eventData ->
            viewHelper.showResource(parentLayout!!, resources, eventData, SnackbarStyle.DARK)
        }
        // The event's payload is ignored; the dialog content always comes from the invalid-amount
        // error.
        viewModel.cartErrorEvent.observe(this) { eventData ->
            showCartErrorDialogWithTitle(viewModel.getBuildInvalidAmountError())
        }
        findViewById<OmniAppBar>(R.id.appbar)?.run {
            showCenterText(getString(R.string.e_gift_cards_personalize_header))
            // Sends the tap through the dispatcher so the confirmation callback registered below
            // handles it too.
            backArrow?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
            backArrow?.visibility = View.VISIBLE
        }
        // Each child view gets the same view model, so their events reach the observers above.
        findViewById<EGiftCardEditView>(R.id.editLayout)?.setup(viewModel)
        amountLayout?.setup(viewModel, this)
        findViewById<EGiftCardDetailsView>(R.id.detailsLayout).setup(this, viewModel)
        findViewById<EGiftCardSendView>(R.id.sendLayout).setup(this, viewModel)

        // Runs only when the cart model reports an existing cart.
        if (cartModel.hasCart) { g_2.Y(cartButton) }

        // This callback is enabled from the start, so it takes every back press for as long as the
        // activity lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ConfirmationDialog(this@EGiftCardPersonalizeActivity).apply {
                    setActionListener(object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                            // The model is reset before the exit animation starts.
                            viewModel.eGiftCardModel.reset()
                            animateViewExitRight(parentLayout!!)
                        }
                    })
                    bindModel(
                        DialogContent(
                            R.string.exit_personalize_header,
                            null,
                            R.string.okay,
                            null,
                            true
                        )
                    )
                }
            }
        })
        parentLayout?.let { h_2.L(it) }
    }

    /**
     * Refreshes the preset amounts first, then slides in the edit view and the quick shop frame.
     */
    private fun onGiftCardSelected() {
        amountLayout?.setData(viewModel.getPresetAmounts())
        animateViewShowing(findViewById<EGiftCardEditView>(R.id.editLayout))
        animateViewShowing(findViewById<QuickShopFrame>(R.id.quickShopParentLayout))
    }

    /** Starts the screen [data] names; [finishCurrent] also closes this one. */
    private fun launchNewActivity(data: NavigationData, finishCurrent: Boolean) {
        // The intent is built from the navigation data through the getIntent extension.
        startActivity(data.getIntent(this as android.app.Activity))
        if (finishCurrent) finish()
    }

    /** Shows [view] (when the layout has it) sliding in from the right. */
    private fun animateViewShowing(view: View?) {
        // Lets callers pass a view the layout may not have; nothing happens when it is null.
        view ?: return
        view.visibility = View.VISIBLE
        animateViewEnterRight(view)
    }

    /**
     * Uses the passed activity's accessibility manager to speak the text.
     */
    private fun announce(activity: EGiftCardPersonalizeActivity, text: String) =
        AccessibilityAnnouncer.announce(activity.getSystemService(AccessibilityManager::class.java), text)

    /** The cart's gift card error: the invalid-amount dialog the view model builds. */
    private fun showCartErrorDialogWithTitle(content: DialogContent) =
        ConfirmationDialog(this).apply { bindModel(content) }.show()

    companion object {
        private const val REQUEST_CODE_DEFAULT = 0
    }
}
