/*
 * Shows and edits the fulfillment details of the current order: the fulfillment type header, the
 * location and address lines, the order time, and a cancel link that appears only for group
 * orders. onCreate pulls its dependencies from the app component and gets an OrderEditViewModel.
 * onCreateView sends each row's clicks to handlers on that view model and keeps the text views in
 * fields. onViewCreated then observes the view model's LiveData, and onResume rebuilds every text
 * from the view model's cart. goBack returns to the cart summary when a parent listener is set,
 * and otherwise finishes the activity.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import core.app.shared.navigation.ParentFragmentListener
import core.app.shared.models.AppPreferences
import com.telneto.bread.order.CartModel
import analytics2.AnalyticsTracker
import core.app.shared.viewmodels.OrderEditViewModel
import core.app.shared.observers.CartObserver
import core.app.shared.observers.FulfillmentObserver
import core.app.shared.observers.FulfillmentTypeObserver
import core.app.shared.observers.NavigationObserver
import com.telneto.bread.common.models.MarkdownText
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent2
import support.text.format.helpers.ListFormatter
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ChangeOrderFragment : BaseOmniFragment() {

    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var commerceModel: AppPreferences

    private lateinit var fulfillmentTypeView: MarkDownTextView
    private lateinit var locationView: TelnetoTextView
    private lateinit var addressView: TelnetoTextView
    private lateinit var orderTimeView: MarkDownTextView
    private lateinit var cancelGroupOrderView: TelnetoTextView

    lateinit var viewModel: OrderEditViewModel
    var cartSummaryListener: ParentFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields marked for injection are filled here by hand from the app component. They
        // must be set before onCreateView attaches the view model's click handlers and before
        // onResume reads cartModel.
        val appComponent = appComponent as AppComponent2
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = AnalyticsTracker()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        cartModel = appComponent.cartModelProvider.get()
        dateFormatter = DateFormatter()
        commerceModel = appComponent.appPreferencesProvider.get()

        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this).get(OrderEditViewModel::class.java)

        Timber.tag(ChangeOrderFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_edit_order, parent, false)
        view.apply {
            findViewById<OmniAppBar>(R.id.appbar_edit_order).closeDarkButton.setOnClickListener(viewModel.onCloseClick)

            findViewById<RelativeLayout>(R.id.layout_fulfillment_type).setOnClickListener(viewModel.onFulfillmentTypeClick)
            // These lateinit views are assigned only here, and onViewCreated and onResume run
            // after onCreateView, so they are set before either reads them.
            fulfillmentTypeView = findViewById<MarkDownTextView>(R.id.textview_fulfillment_type)
            findViewById<RelativeLayout>(R.id.layout_address).setOnClickListener(viewModel.onAddressClick)
            locationView = findViewById<TelnetoTextView>(R.id.textview_location)
            addressView = findViewById<TelnetoTextView>(R.id.textview_address)
            findViewById<RelativeLayout>(R.id.layout_order_time).setOnClickListener(viewModel.onOrderTimeClick)
            orderTimeView = findViewById<MarkDownTextView>(R.id.textview_order_time)
            cancelGroupOrderView = findViewById<TelnetoTextView>(R.id.cancel_group_order)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // The emptiness check uses the injected cartModel, while every text below reads
        // viewModel.cartModel. With an empty cart none of the views are updated.
        if (cartModel.hasItemsInCart()) {
            val isGroupOrder = viewModel.cartModel.isGroupOrder()
            val fulfillmentType = viewModel.cartModel.fulfillmentType
            // Group orders have their own pickup (ordinal 1) and delivery (ordinal 2) header texts
            val headerTextId = if (isGroupOrder) {
                when (fulfillmentType?.ordinal) {
                    1 -> R.string.group_order_pickup_text
                    2 -> R.string.group_order_delivery_text
                    else -> 0
                }
            } else {
                // Outside group orders every fulfillment type gets its text id from ListFormatter.
                // A group order whose ordinal is neither 1 nor 2 gets id 0 instead.
                ListFormatter.getFulfillmentTypeTextId(fulfillmentType)
            }
            fulfillmentTypeView.setMarkdownText(MarkdownText(headerTextId, *arrayOf()))
            // For delivery the first line prefers the delivery address's first line, then the cafe
            // name, then an empty string. For other types it is the cafe name or empty.
            locationView.text = if (viewModel.cartModel.isDelivery()) {
                viewModel.cartModel.deliveryAddress?.getAddress1() ?: viewModel.cafeModel?.getCafeName() ?: ""
            } else {
                viewModel.cafeModel?.getCafeName() ?: ""
            }
            addressView.text = if (viewModel.cartModel.isDelivery()) {
                viewModel.cartModel.deliveryAddress?.getAddress2()
                        ?: "${viewModel.cartModel.deliveryAddress.getCity()}, ${viewModel.cartModel.deliveryAddress.getState()}"
            } else {
                // Non-delivery orders show "<cafe address>, <city> <state>", or empty text when
                // there is no cafe model.
                viewModel.cafeModel?.let { "${it.getCafeAddress()}, ${it.getCafeCity(
                        )} ${it.getCafeState()}" } ?: ""
            }
            // Branch order decides the text: dine-in is tested first and ASAP second. Pickup and
            // delivery therefore show a scheduled time only when the order is neither dine-in nor
            // ASAP.
            orderTimeView.setMarkdownText(when {
                // A table number of 0 means no table, so 0 gives no_table, while 7 gives
                // table_number with 7 as its argument.
                viewModel.cartModel.isDineIn() -> viewModel.cartModel.tableNumber.takeIf {
                    it != 0
                }?.run {
                    MarkdownText(R.string.table_number, *arrayOf(this))
                } ?: MarkdownText(R.string.no_table, *arrayOf())
                viewModel.cartModel.isAsap() -> MarkdownText(R.string.asap, *arrayOf())
                viewModel.cartModel.isPickup() -> ListFormatter.toMarkdownText(viewModel.dateFormatter.formatOrderFulfillmentDetails(viewModel.cartModel.fulfillmentTime))
                viewModel.cartModel.isDelivery() -> {
                    // Delivery shows a 15-minute window: a fulfillment time of 6:30 PM yields the
                    // day text, "6:30" and "6:45 PM" as the three arguments. A null time gives
                    // empty markdown.
                    viewModel.cartModel.fulfillmentTime?.let {
                        val deliveryTimeFormat = SimpleDateFormat("h:mm a", Locale.US)
                        val timeFormat = SimpleDateFormat("h:mm", Locale.US)
                        try {
                            MarkdownText(
                                    R.string.delivery_order_time_text,
                                    *arrayOf(
                                            it.toString("EEE, MMMM d", Locale.US),
                                            timeFormat.format(it.toDate()),
                                            deliveryTimeFormat.format(it.plusMinutes(15).toDate())
                                    )
                            )
                        } catch (error: ParseException) {
                            // A ParseException is logged at debug level and the time line falls
                            // back to empty text.
                            Timber.d(error)
                            ListFormatter.toMarkdownText("")
                        }
                    } ?: ListFormatter.toMarkdownText("")
                }
                else -> ListFormatter.toMarkdownText("")
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel link is made visible, underlined and wired to the view model only for group
        // orders; otherwise it is removed from layout with GONE.
        if (viewModel.cartModel.isGroupOrder()) {
            cancelGroupOrderView.visibility = View.VISIBLE
            cancelGroupOrderView.underline()
            cancelGroupOrderView.setOnClickListener(viewModel.onCancelGroupOrderClick)
        } else {
            cancelGroupOrderView.visibility = View.GONE
        }
        activity?.run {
            // The observers are bound to viewLifecycleOwner, so they stop with the view rather
            // than the fragment. They are registered only while an activity is attached, and the
            // first two also receive that activity.
            viewLifecycleOwner.also {
                viewModel.fulfillmentTypeLiveData.observe(it, FulfillmentTypeObserver(this@ChangeOrderFragment, this))
                viewModel.navigationLiveData.observe(it, NavigationObserver(this@ChangeOrderFragment, this))
                viewModel.cartLiveData.observe(it, CartObserver(this@ChangeOrderFragment))
                viewModel.fulfillmentLiveData.observe(it, FulfillmentObserver(this@ChangeOrderFragment))
            }
        }
    }

    /**
     * When cartSummaryListener is set, it must be a CartSummaryFragment, and it is asked to show
     * the cart. Because apply returns the non-null listener, the activity is finished only when
     * the listener is null.
     */
    fun goBack() {
        cartSummaryListener?.apply {
            (this as CartSummaryFragment).showCart()
        } ?: activity?.apply {
            finish()
        }

    }
}
