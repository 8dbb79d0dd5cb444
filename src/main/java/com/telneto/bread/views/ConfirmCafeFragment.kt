/*
 * Drives the screen where a user confirms a cafe, chooses ASAP or a later fulfillment time and
 * continues into the order flow. onCreate reads the cafe and extras from the arguments, fills its
 * dependencies from the app component and builds the FulfillmentPresenter that nearly every method
 * consults. onCreateView inflates either a delivery layout or a pickup layout, depending on
 * whether the presenter can schedule later or is dine-in, and binds only that layout's views.
 * onResume resets pickupTime, registers with EventBus and asks eventBus to load the cafe. A chosen
 * time is kept in pickupTime, which onContinueClicked, updateFulfillmentTime and
 * onConfirmCafeEvent then use to update the order and route to the next screen.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.FulfillmentType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.components.cafeselector.CafeSelectorActivity
import com.telneto.bread.fetchtasks.UpdateFulfillmentTimeTask
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import app.shared.core.callback.LocationCallback
import app.shared.core.data.account.UserAccountManager
import com.telneto.bread.features.confirmcafe.composables.CafeConfirmedEvent
import app.shared.core.data.event.MenuLoadFailedEvent
import com.telneto.bread.network.l.FetchTask
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.TaskCallback
import app.di2.DaggerAppComponent as AppComponent
import com.telneto.bread.order.CartModel
import com.telneto.bread.order.MenuLoader as CategoryLoader
import app.shared.core.model.RewardHolder
import app.shared.core.model.ServiceLifecycleRegistry
import app.shared.core.presentation.FulfillmentPresenter
import d.a.a.r.i.ClickListener
import com.telneto.bread.ui.types.PickUpMethod
import app.location.SnackbarStyle
import com.telneto.bread.common.models.MarkdownText
import app.shared.core.ui.util.ConfirmDialog
import app.shared.core.ui.util.DayRangeFormatter
import app.shared.core.ui.util.DialogFactory
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import d.f.a.b.b
import p.a.a
import javax.inject.Inject
import com.telneto.bread.features.home.HomeActivity

class ConfirmCafeFragment : BaseCafeSelectionFragment() {

    /**
     * Holds the value of locationManager.isLoggedIn() taken in onCreate, despite its name; it
     * stays false when onCreate ran without arguments.
     */
    var initialCartState: Boolean = false
    /**
     * Context taken in onCreate and used for intents and dialogs; several of those uses assert it
     * is non-null with !!.
     */
    var fragmentContext: Context? = null

    lateinit var disclaimerView: TelnetoTextView
    lateinit var largeOrderDisclaimer: LargeOrderDisclaimer
    lateinit var prop65WarningView: TelnetoTextView
    var comboBundle: Bundle? = null

    /**
     * When arguments are present, onCreate reassigns each of these injected fields by hand from
     * the app component. laterTimePicker becomes a fresh LaterTimePickerFragment that the
     * component injects.
     */
    @Inject
    lateinit var laterTimePicker: LaterTimePickerFragment
    @Inject
    lateinit var analyticsHelper: DayRangeFormatter
    @Inject
    lateinit var cartManager: CartModel
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var userModel: CategoryLoader
    @Inject
    lateinit var locationManager: UserAccountManager
    @Inject
    lateinit var eventHelper: SnackbarHelper
    @Inject
    lateinit var bannerHelper: StringUtils

    /**
     * Reset to null on every onResume and set by onContinueClicked (ASAP) or by the picker's
     * onDateTimeSelected. updateFulfillmentTime and onConfirmCafeEvent dereference it with !!, so
     * one of those setters must have run since the last resume.
     */
    var pickupTime: PickupTime? = null

    lateinit var fulfillmentPresenter: FulfillmentPresenter

    /**
     * These pickup views, the time views and continueButton are bound only by the pickup layout,
     * which is used when canScheduleLater() or isDineIn is true. Methods that touch them check the
     * same condition first.
     */
    lateinit var inCafeView: PickUpMethodView
    lateinit var curbsideView: PickUpMethodView
    lateinit var driveThruView: PickUpMethodView
    lateinit var dineInView: PickUpMethodView
    lateinit var asapTimeView: FulfillmentTimeView
    lateinit var laterTimeView: FulfillmentTimeView
    /**
     * The layout and subtext fields below belong to the delivery layout. asapSubtextView is bound
     * in both layouts; laterSubtextView is bound in the pickup layout only when canScheduleLater()
     * is true.
     */
    lateinit var layoutAsap: RelativeLayout
    lateinit var asapSubtextView: TelnetoTextView
    lateinit var layoutLater: RelativeLayout
    lateinit var laterSubtextView: TelnetoTextView
    lateinit var layoutNoCafeHours: RelativeLayout
    lateinit var continueButton: TelnetoButton
    lateinit var pickupMethodTitleView: TelnetoTextView
    lateinit var selectDateTimeTitle: TelnetoTextView
    lateinit var leadTimeDialog: ConfirmDialog
    lateinit var prop65Dialog: ConfirmDialog

    /**
     * Both branches end in the same ConfirmCafeCallback, so the code that continues after
     * confirmation sits in one place. In the second branch the callback is handed to
     * loadSubscriptions rather than invoked here.
     */
    fun verifyCafeSelected() {
        val presenter = fulfillmentPresenter
        val callback = ConfirmCafeCallback(this)

        // Go on at once if this cafe is already the selected one, otherwise select it and load it first
        val selectedCafe = presenter.subscriptionsModel.selectedCafe
        if (selectedCafe != null && selectedCafe.cafeId == presenter.getCafeId()) {
            callback.invoke()
        } else {
            // The model's selection is switched to the presenter's cafe before that cafe's
            // subscriptions are requested by id.
            presenter.subscriptionsModel.selectedCafe = presenter.cafe
            presenter.subscriptionsModel.loadSubscriptions(presenter.getCafeId(), callback)
        }
    }

    fun showLaterTimePicker() {
        // The isAdded guard keeps a second tap from showing the same dialog fragment instance
        // while it is already attached.
        if (!laterTimePicker.isAdded) {

            laterTimePicker.fulfillmentType = this.fulfillmentPresenter.fulfillmentTypeLabel
            laterTimePicker.cafeModel = fulfillmentPresenter.cafeModel
            // Slotting is on only when the cafe hours list "order-slotting" among enabledFeatures;
            // missing hours or features give false.
            laterTimePicker.isFutureSlot = fulfillmentPresenter.cafeHours?.enabledFeatures?.contains("order-slotting") ?: false
            val fulfillmentTypeHours = fulfillmentPresenter.fulfillmentHours
            val slotsRanges = fulfillmentTypeHours?.slotRangesForDates
            // The ranges are cleared before refilling so that ranges from an earlier opening do
            // not pile up. The !! makes non-null fulfillment hours with slot ranges a precondition
            // for opening the picker.
            laterTimePicker.slotRanges.clear()
            laterTimePicker.slotRanges.addAll(slotsRanges!!)
            laterTimePicker.limitToCutoff = fulfillmentPresenter.shouldLimitToCutoff()
            laterTimePicker.endTimeProvider = fulfillmentPresenter
            // The cutoff applies only to curbside pickup; limitToCutoff itself comes from the
            // presenter.
            laterTimePicker.useCutoff = fulfillmentPresenter.pickUpMethod() == PickUpMethod.CURBSIDE

            // Falls back to 15-minute slots when the hours or their interval are missing.
            laterTimePicker.slotIntervalMinutes = fulfillmentPresenter.fulfillmentHours?.slotInterval ?: 15
            laterTimePicker.isEditing = fulfillmentPresenter.isFromPastOrder
            laterTimePicker.isCheckout = fulfillmentPresenter.isFromRecents
            laterTimePicker.isSaveMode = fulfillmentPresenter.isFromSaved
            // Choosing a time stores it and sets the continue button's selected colors. Cancelling
            // sets the unselected colors and, if the cart holds items, copies the presenter's time
            // selection back onto the radio views.
            laterTimePicker.dateTimeListener = object : LaterTimePickerFragment.LaterTimePickerFragmentListener {
                override fun onDateTimeSelected(dateTime: PickupTime) {
                    pickupTime = dateTime
                    updateContinueButton(true)
                    updateAsapState()
                }

                override fun onFragmentCancelled() {
                    updateContinueButton(false)
                    updateAsapState()
                    if (cartManager.itemCount() > 0) {
                        updateTimeSelection()
                    }
                }
            }

            // Showing a dialog fragment after the host has saved its state throws
            // IllegalStateException, so the error is caught here and the screen carries on.
            try {
                laterTimePicker.show(parentFragmentManager, LaterTimePickerFragment::class.java.simpleName)
            } catch (ex: IllegalStateException) {
                a.d.d(ex)
            }

        }
    }

    /**
     * The early return keeps getString from running while the fragment is detached. An empty lead
     * time still produces the subtext string, just without the time.
     */
    fun updateAsapState() {
        if (!isAdded) return

        val leadTimeText = fulfillmentPresenter.fulfillmentHours?.getConvertedLeadTime() ?: ""
        val asapSubtextViewText = getString(R.string.asap_subtext, leadTimeText)
        asapSubtextView.text = asapSubtextViewText
        // The hyphen of a range is replaced for the spoken description, so "10-15" becomes
        // "10to15".
        asapSubtextView.contentDescription = asapSubtextViewText.replace("-", "to")
        // In the pickup layout this re-enables the ASAP radio. In the delivery layout it restores
        // full opacity and makes a tap on the ASAP row continue directly, undoing
        // disableAsapState.
        if (fulfillmentPresenter.canScheduleLater() || fulfillmentPresenter.isDineIn) {
            asapTimeView.findViewById<RadioButton>(R.id.radioButton).isEnabled = true
        } else {
            layoutAsap.alpha = 1.0f
            layoutAsap.setOnClickListener(object : ClickListener() {
                override fun onViewClick(view: View) {
                    onContinueClicked()
                }
            })
        }
    }

    /**
     * Counterpart of updateAsapState, and it follows the same layout split. In the pickup layout
     * the radio is unchecked, disabled and made unclickable. If the view was time-selected, its
     * listener is told the type is now NONE; the view is then dimmed to half opacity.
     */
    fun disableAsapState() {
        asapSubtextView.setText(R.string.currently_unavailable)
        if (fulfillmentPresenter.canScheduleLater() || fulfillmentPresenter.isDineIn) {
            with(asapTimeView) {
                findViewById<RadioButton>(R.id.radioButton).isChecked = false
                findViewById<RadioButton>(R.id.radioButton).isEnabled = false
                findViewById<RadioButton>(R.id.radioButton).isClickable = false
                if (isTimeSelected) listener?.onTypeSelected(FulfillmentTimeView.Type.NONE)
                alpha = 0.5f
                setOnClickListener(null)
            }
        } else {
            layoutAsap.alpha = 0.5f
            layoutAsap.setOnClickListener(null)
        }

    }

    /**
     * The snackbar appears only while the fragment is visible, so errors that arrive in the
     * background are dropped silently.
     */
    fun showError() {
        if (isVisible) {
            eventHelper.showSnackbar(view, resources, resources.getString(R.string.generic_error_with_retry), SnackbarStyle.DARK)
        }
    }

    /**
     * Requires loaded cafe hours. It always builds an ASAP PickupTime with a null time and the
     * cafe's time zone, replacing any time chosen in the picker. When the extras mark an edit of
     * the fulfillment time, the time is sent to the server at once; otherwise the cafe selection
     * is verified first.
     */
    fun onContinueClicked() {
        if (fulfillmentPresenter.cafeHours != null) {
            pickupTime = PickupTime(null, fulfillmentPresenter.cafeModel.cafeTimeZone, true)

            val extras = fulfillmentPresenter.extras
            if (extras?.getBoolean("EDITING_FULFILLMENT TIME") ?: false) {
                updateFulfillmentTime()
            } else {
                verifyCafeSelected()
            }

        } else {
            showError()
        }
    }

    /**
     * Acts only in the pickup layout, the only one with continueButton. The button stays clickable
     * and enabled either way; the argument changes only its colors.
     */
    fun updateContinueButton(enabled: Boolean) {
        if (fulfillmentPresenter.canScheduleLater() || fulfillmentPresenter.isDineIn) {
            with(continueButton) {
                isClickable = true
                isEnabled = true
                setButtonColors(enabled)
            }
        }
    }

    /**
     * First copies the presenter's lead time into the loaded cart summary. It then sends
     * pickupTime's time, its ASAP flag and the pickup method in an UpdateFulfillmentTimeTask, so
     * pickupTime must be set. Both callbacks act only while the fragment is resumed, so results
     * that arrive after a pause are ignored. On success the time is stored in the presenter and
     * the cart opens, going to checkout when the extras carry OPEN_CHECKOUT.
     */
    fun updateFulfillmentTime() {
        if (cartManager.isCartLoaded() && cartManager.cart!!.cartSummary != null) {
            cartManager.cart!!.cartSummary.setLeadTime(fulfillmentPresenter.leadTime())
        }
        val task: FetchTask<Void> = UpdateFulfillmentTimeTask(pickupTime!!.time, pickupTime!!.isAsap, fulfillmentPresenter.pickUpMethod())
        task.setCallback(object : TaskCallback {
            override fun onSuccess(o: Any?) {
                if (isResumed) {
                    fulfillmentPresenter.setPickupTime(pickupTime!!.time)
                    val openCheckout = fulfillmentPresenter.extras?.getBoolean("OPEN_CHECKOUT") ?: false
                    // The second argument is true when the sign-in state has changed
                    // since onCreate recorded initialCartState.
                    openCart(openCheckout, initialCartState != locationManager.isLoggedIn())
                }
            }

            override fun onException(exception: TelnetoException) {
                if (isResumed) {
                    showError()
                }

            }
        })
        if (!task.isRunning) {
            task.execute()
        }
    }

    /**
     * Copies the presenter's ASAP or LATER choice onto the two radio views; this applies only in
     * the pickup layout.
     */
    fun updateTimeSelection() {
        if (fulfillmentPresenter.canScheduleLater() || fulfillmentPresenter.isDineIn) {
            asapTimeView.setViewSelected(fulfillmentPresenter.isAsapSelected())
            laterTimeView.setViewSelected(fulfillmentPresenter.timeSelectionType() == FulfillmentTimeView.Type.LATER)
        }
    }

    /**
     * Each method view is marked selected when the presenter's method equals its constant; === is
     * sufficient because enum constants are singletons.
     */
    fun updatePickupMethodSelection() {
        if (fulfillmentPresenter.canScheduleLater() || fulfillmentPresenter.isDineIn) {
            inCafeView.setViewSelected(fulfillmentPresenter.pickUpMethod() === PickUpMethod.IN_CAFE)
            curbsideView.setViewSelected(fulfillmentPresenter.pickUpMethod() === PickUpMethod.CURBSIDE)
            driveThruView.setViewSelected(fulfillmentPresenter.pickUpMethod() === PickUpMethod.DRIVE_THRU)
            dineInView.setViewSelected(fulfillmentPresenter.pickUpMethod() === PickUpMethod.IN_CAFE)
        }
    }

    /**
     * pickupTime is stored in the presenter before the visibility check, so it must be non-null
     * even when the fragment is hidden. When visible and error-free, the cart's fulfillment is
     * refreshed with the cafe hours. Routing then takes the first case that matches, in this
     * order: combo, cart summary, past order, recents, pending reward, group order, otherwise
     * home. For example, coming from the cart summary without a combo flag ensures the menu is
     * loaded and updates the fulfillment time, which opens the cart on success.
     */
    @b
    fun onConfirmCafeEvent(event: CafeConfirmedEvent) {
        fulfillmentPresenter.setPickupTime(pickupTime!!.time)

        if (isVisible) {
            if (event.error == null) {
                val presenter = fulfillmentPresenter
                presenter.cartModel.updateFulfillment(presenter.cafeHours, presenter.cartModel.fulfillmentType(), presenter.cartModel.fulfillmentDetails())
                val documentsExtra = fulfillmentPresenter.extras?.getBundle("COMBO_BUNDLE")
                // The combo flag is read from the presenter's extras, but the bundle passed on is
                // read from arguments. MenuCategoryActivity is brought to the top with CLEAR_TOP,
                // and MenuComboActivity is then started above it.
                if (documentsExtra?.getBoolean("FROM_COMBO", false) ?: false) {
                    var intent = Intent(fragmentContext, MenuCategoryActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    intent = Intent(fragmentContext, MenuComboActivity::class.java)
                    intent.putExtra("COMBO_BUNDLE", arguments!!.getBundle("COMBO_BUNDLE"))
                    startActivity(intent)
                } else if (fulfillmentPresenter.isFromCartSummary) {
                    ensureMenuLoaded(userModel, fulfillmentPresenter.getCafeId())
                    updateFulfillmentTime()
                } else if (fulfillmentPresenter.isFromPastOrder) {
                    val intent = Intent(fragmentContext, PastOrderListActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else if (fulfillmentPresenter.isFromRecents) {
                    val intent = Intent(fragmentContext, RecentsAndFavoritesActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else if (RewardHolder.instance.isPending()) {
                    ServiceLifecycleRegistry.instance.dispatch(4568)
                    activity!!.onBackPressed()
                } else if (cartManager.isGroupOrder) {
                    val intent = Intent(fragmentContext, HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val intent1 = Intent(fragmentContext, MenuCategoryActivity::class.java)
                    val intent2 = Intent(fragmentContext, CartSummaryActivity::class.java)

                    fragmentContext!!.startActivities(arrayOf(intent, intent1, intent2), null)
                } else {
                    goToHome()
                }
            } else {
                showError()
            }
        }
    }

    /**
     * Without arguments the host activity is finished and none of the setup below runs, so the
     * lateinit fields stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        fragmentContext = context
        if (arguments != null) {
            cafe = arguments!!.getParcelable("com.telneto.bread.extra.CAFE")

            // The bundle read from "EXTRA_BUNDLE" is later forwarded under "COMBO_BUNDLE" when the
            // cafe selector opens.
            comboBundle = arguments!!.getBundle("EXTRA_BUNDLE")

            val appComponent = this.appComponent as AppComponent
            analytics = appComponent.analyticsProvider.get()
            globalConfigModel = appComponent.globalConfigModelProvider.get()
            handler = AnalyticsTracker()
            sharedPreferences = appComponent.sharedPreferences
            snackbarHelper = SnackbarHelper()
            eventBus = appComponent.provideEventBus()
            analyticsHelper = appComponent.dayRangeFormatter()
            cartManager = appComponent.cartModelProvider.get()
            dialogFactory = appComponent.dialogFactory()
            // Each fragment builds its own picker instance and has the component inject it,
            // instead of sharing an injected one.
            val fragment = LaterTimePickerFragment()
            appComponent.inject(fragment)
            laterTimePicker = fragment
            userModel = appComponent.menuModel()
            locationManager = appComponent.accountManagerProvider.get()

            eventHelper = SnackbarHelper()
            bannerHelper = StringUtils()

            a.a(ConfirmCafeFragment::class.java.simpleName)
            // The !! makes a cafe in the arguments a requirement.
            a.d.a(cafe!!.name)

            initialCartState = locationManager.isLoggedIn()

            // The presenter receives this fragment, the cafe, a CafeModel wrapping it and the raw
            // arguments; its extras are what later code reads.
            fulfillmentPresenter = FulfillmentPresenter(this, cafe, CafeModel(cafe), arguments)
        } else {
            activity!!.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View
        // The same condition used by the update methods picks the layout, so those methods only
        // touch views that were bound here.
        if (!fulfillmentPresenter.canScheduleLater() && !fulfillmentPresenter.isDineIn) {
            view = inflater.inflate(R.layout.fragment_confirm_delivery, container, false)
            selectDateTimeTitle = view.findViewById(R.id.textview_select_date_and_time)

            layoutAsap = view.findViewById(R.id.layout_asap)
            asapSubtextView = view.findViewById(R.id.textview_asap_subtext)

            layoutLater = view.findViewById(R.id.layout_later)
            laterSubtextView = view.findViewById(R.id.textview_later_subtext)

            layoutNoCafeHours = view.findViewById(R.id.layout_no_cafe_hours)
            pickupMethodTitleView = view.findViewById(R.id.pickup_method_title)
        } else {
            view = inflater.inflate(R.layout.fragment_confirm_pickup, container, false)
            pickupMethodTitleView = view.findViewById(R.id.pickup_method_title)

            inCafeView = view.findViewById(R.id.in_cafe_pickup_view)
            curbsideView = view.findViewById(R.id.curbside_pickup_view)
            driveThruView = view.findViewById(R.id.drive_thru_pickup_view)
            dineInView = view.findViewById(R.id.dineInPickupView)

            asapTimeView = view.findViewById(R.id.asap_time_view)
            asapTimeView.setup(getString(R.string.asap), fulfillmentPresenter, FulfillmentTimeView.Type.ASAP)
            asapSubtextView = asapTimeView.subtextView

            laterTimeView = view.findViewById(R.id.later_time_view)
            // When the presenter can only do dine-in, the later option and its separator are
            // hidden and the title switches to the dine-in text.
            if (fulfillmentPresenter.canScheduleLater()) {
                laterTimeView.setup(getString(R.string.later), fulfillmentPresenter, FulfillmentTimeView.Type.LATER)
                laterSubtextView = laterTimeView.subtextView
                laterSubtextView.text = getString(R.string.later_subtext)
            } else {
                view.findViewById<View>(R.id.disclaimerSeparator).visibility = View.GONE
                laterTimeView.visibility = View.GONE
                pickupMethodTitleView.text = getString(R.string.dinein_method_title)
            }

            continueButton = view.findViewById(R.id.continue_button)
            // Taps on continue go to the presenter's listener, not directly to onContinueClicked.
            continueButton.setOnClickListener(fulfillmentPresenter.continueClickListener)
        }

        // Everything from here on applies to both layouts.
        val appBar = view.findViewById<OmniAppBar>(R.id.appbar)
        appBar.backArrow.visibility = View.VISIBLE
        appBar.backArrow.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                activity!!.onBackPressed()
            }
        })

        disclaimerView = view.findViewById(R.id.disclaimer)
        disclaimerView.setupText()
        leadTimeDialog = ConfirmDialog(fragmentContext!!)

        largeOrderDisclaimer = view.findViewById(R.id.largeOrderDisclaimer)
        // Group orders show the large-order disclaimer in place of the standard one, so exactly
        // one of the two is visible.
        disclaimerView.visibility = if (fulfillmentPresenter.cartModel.isGroupOrder) View.GONE else View.VISIBLE
        largeOrderDisclaimer.visibility = if (fulfillmentPresenter.cartModel.isGroupOrder) View.VISIBLE else View.GONE

        prop65WarningView = view.findViewById(R.id.prop_65_warning)
        val currentCafe = cafe
        // The Prop 65 warning appears only for a cafe whose countryDivision is exactly "CA"; a
        // null cafe hides it.
        val isCaProp65optIn = currentCafe != null && currentCafe.countryDivision == "CA"
        prop65WarningView.visibility = if (isCaProp65optIn) View.VISIBLE else View.GONE


        val pickupMarkDownText = view.findViewById<MarkDownTextView>(R.id.fulfillment_type_header)
        val groupOrderDeliveryMarkDownText = MarkdownText(R.string.group_order_delivery_text)
        val groupOrderPickupMarkDownText = MarkdownText(R.string.group_order_pickup_text)

        // The header text takes the first case that matches. Group-order checks come before
        // dine-in, so a dine-in group order shows the group pickup text.
        with(fulfillmentPresenter) {
            if (cartModel.isGroupOrder && isDelivery) {
                pickupMarkDownText.setMarkdownText(groupOrderDeliveryMarkDownText)
            } else if (cartModel.isGroupOrder && !isDelivery) {
                pickupMarkDownText.setMarkdownText(groupOrderPickupMarkDownText)
            } else if (isDelivery) {
                pickupMarkDownText.setMarkdownText(MarkdownText(R.string.delivery))
            } else if (isDineIn) {
                pickupMarkDownText.setMarkdownText(MarkdownText(R.string.dine_in))
            } else {
                pickupMarkDownText.setMarkdownText(MarkdownText(R.string.rapid_pickup))
            }

            val cafeName = view.findViewById<TelnetoTextView>(R.id.cafe_name)


            // Shows the first line of the presenter's address, then the cart's delivery address,
            // then the cafe name. Inside with, cafe resolves to the presenter's cafe, because the
            // presenter is the innermost receiver.
            val deliveryAddress: String? = address()?.getAddress1()
                ?: cartModel.cart?.deliveryInfo?.address1

            cafeName.text = deliveryAddress ?: cafe.name

        }
        prop65WarningView.setupText()
        prop65Dialog = ConfirmDialog(fragmentContext!!)

        (activity as ConfirmCafeActivity).animateViewEnterRight(view)
        return view
    }

    /**
     * A new dialog is built for each failure event and shown only while the fragment is visible.
     */
    @b
    fun onMenuLoadFailedEvent(event: MenuLoadFailedEvent) {
        if (this.isVisible) {
            val bannerDialog = ConfirmDialog(fragmentContext!!)
            bannerDialog.showMessage(resources.getString(R.string.generic_error_with_retry), null,
                    resources.getString(R.string.okay), null)
        }
    }

    /**
     * Paired with the registration in onResume, so this fragment is registered only while it is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getInstance().unregister(this)
    }

    /**
     * pickupTime is cleared on every resume, so a choice from before a pause is never reused. A
     * delivery order without an address sends the user back. Otherwise the cafe is loaded with the
     * fulfillment label, the cart's item ids (an empty string for an empty cart), the user id and
     * the login state.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
        pickupTime = null
        val presenter = fulfillmentPresenter
        if (presenter.isDelivery && presenter.address() == null) {
            activity!!.onBackPressed()
        } else {
            val cafe = this.cafe
            val fulfilmentString = presenter.fulfillmentTypeLabel.toString()
            var commaSeparatedItems = ""
            if (cartManager.itemCount() > 0) {
                commaSeparatedItems = cartManager.itemIds().toString()
            }
            val userId = locationManager.userId()
            val isLoggedIn = locationManager.isLoggedIn()
            eventBus.loadCafe(cafe, fulfilmentString, commaSeparatedItems, userId, isLoggedIn, LocationCallback(this@ConfirmCafeFragment, cafe, userId, isLoggedIn))
        }
    }

    /**
     * Dismisses its dialog, then opens the cafe selector; ReselectCafeClickListener below behaves
     * the same way.
     */
    class ChooseCafeClickListener(val fragment: ConfirmCafeFragment, val dialog: ConfirmDialog) : ClickListener() {

        override fun onViewClick(view: View) {
            dialog.dismiss()
            ConfirmCafeFragment.startCafeSelector(fragment)
        }
    }

    /**
     * Dismisses its dialog and then performs back navigation on the host activity.
     */
    class GoBackClickListener(val fragment: ConfirmCafeFragment, val dialog: ConfirmDialog) : ClickListener() {

        override fun onViewClick(view: View) {
            dialog.dismiss()
            fragment.activity!!.onBackPressed()
        }
    }

    class ReselectCafeClickListener(val fragment: ConfirmCafeFragment, val dialog: ConfirmDialog) : ClickListener() {

        override fun onViewClick(view: View) {
            dialog.dismiss()
            ConfirmCafeFragment.startCafeSelector(fragment)
        }
    }

    /**
     * Uses the fragment's leadTimeDialog, which onCreateView creates, so it works only after the
     * view exists. The message body is the presenter's lead-time text.
     */
    class LeadTimeDisclaimerClickListener(val fragment: ConfirmCafeFragment) : ClickListener() {

        override fun onViewClick(view: View) {
            val dialog = fragment.leadTimeDialog
            val leadTimeDisclaimer = fragment.getString(R.string.lead_time_disclaimer_header)
            dialog.showMessage(leadTimeDisclaimer, fragment.fulfillmentPresenter.leadTimeText(fragment.context), fragment.getString(R.string.okay), null)
        }
    }

    // Shows the California Prop 65 warning dialog.
    class Prop65ClickListener(val fragment: ConfirmCafeFragment) : ClickListener() {

        /**
         * The title, message and button are set up again on every tap, and the message is filled
         * by dialogFactory.populate. A dialog that is already showing is dismissed before show, so
         * repeated taps do not stack it.
         */
        override fun onViewClick(view: View) {
            val dialog = fragment.prop65Dialog
            val dialogFactory = fragment.dialogFactory
            dialog.titleView.setText(R.string.california_prop_65_header)
            dialog.titleView.contentDescription = dialog.dialogContext.getString(R.string.california_prop_65_header)
            dialog.titleView.letterSpacing = -0.025f
            dialog.titleView.visibility = View.VISIBLE
            dialogFactory.populate(dialog.dialogContext, dialog.messageView, dialog)
            dialog.messageView.visibility = View.VISIBLE
            dialog.positiveButton.setText(R.string.okay)
            dialog.positiveButton.contentDescription = dialog.dialogContext.getString(R.string.okay)
            dialog.positiveButton.visibility = View.VISIBLE
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    companion object {

        /**
         * Always requests the PICKUP type, whatever the current fulfillment. It forwards the cafe
         * list from the extras, the address, the origin flags and the combo bundle, and turns off
         * the location prompt.
         */
        @JvmStatic
        fun startCafeSelector(fragment: ConfirmCafeFragment) {
            val extras = fragment.fulfillmentPresenter.extras
            val intent = Intent(fragment.activity, CafeSelectorActivity::class.java)
                    .putExtra("com.telneto.bread.fulfillment.extra.type", FulfillmentType.PICKUP)
                    .putExtra("com.telneto.bread.extra.CAFES", extras?.getParcelableArrayList<Parcelable>("com.telneto.bread.extra.CAFES"))
                    .putExtra("com.telneto.bread.address", fragment.fulfillmentPresenter.address())
                    .putExtra("FROM_CART_SUMMARY", fragment.fulfillmentPresenter.isFromCartSummary)
                    .putExtra("DONT_PROMPT_LOCATION_MODAL", true)
                    .putExtra("FROM_PAST_ORDER", fragment.fulfillmentPresenter.isFromPastOrder)
                    .putExtra("FROM_RECENTS_AND_FAVORITES", fragment.fulfillmentPresenter.isFromRecents)
                    .putExtra("title", fragment.getString(R.string.rapid_pickup))
                    .putExtra("body", fragment.getString(R.string.choose_a_cafe))
                    .putExtra("COMBO_BUNDLE", fragment.comboBundle)
            fragment.startActivity(intent)
        }
    }
}
