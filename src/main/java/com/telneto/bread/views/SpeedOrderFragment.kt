/*
 * Drives the speed-order screen, which lists recent cafes, pickup or delivery times and previously
 * ordered items, and sends the user on to checkout. onCreateView binds the views. onViewCreated
 * then either wires up the cafe list, the time strip, the items list and the call-to-action
 * button, or shows the empty state, depending on whether the interactor reports order history. A
 * lazily created SpeedOrderPresenterImpl and its interactor hold the shared state: the cafe list,
 * the selected index and the cart model. The presenter calls back through the view interfaces to
 * select cafes, remove items and update the button. Several methods cast the presenter field
 * directly, so getPresenter must have run before them.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DeliveryDestination
import com.telneto.bread.common.models.FulfillmentType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.SpeedOrderCafe
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.fetchtasks.RemoveItemTask
import com.telneto.bread.network.fetchtasks.DeliveryCafeFetchTask
import d.a.a.a.SpeedOrderPresenterImpl
import d.a.a.a.SuccessCallback
import d.a.a.a.ErrorCallback
import d.a.a.c0.CafeSelectionView
import d.a.a.c0.FulfillmentView
import d.a.a.c0.SpeedOrderPresenter
import d.a.a.c0.SpeedOrderView
import com.telneto.bread.order.CartModel
import d.a.a.e0.CategoryLoader
import d.a.a.e0.DeliveryCafeCallback
import d.a.a.e0.RemoveItemCallback
import d.a.a.e0.SessionManager
import analytics2.AnalyticsTracker
import app.availability.AvailabilityChecker
import d.a.a.i0.DataRepository
import d.a.a.i0.SpeedOrderRepository
import d.a.a.k0.GroupClickListeners
import d.a.a.p.CafeListAdapter
import d.a.a.p.FulfillmentAdapter
import d.a.a.p.SpeedOrderItemsAdapter
import app.location.SnackbarStyle
import d.a.a.r.i.ClickListener
import com.telneto.bread.features.cart.CartManager
import d.a.a.r.j.CartRepository
import d.a.a.r.j.FulfillmentHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent2
import d.c.a.a.PrefsUtil
import f.a.a.a.ListFormatter
import java.math.BigDecimal
import javax.inject.Inject
import com.telneto.bread.features.home.HomeActivity

class SpeedOrderFragment : BaseOmniFragment(), SpeedOrderView, CafeSelectionView,
    FulfillmentView {
    private lateinit var noHistoryLayout: RelativeLayout
    lateinit var speedOrderLayout: FrameLayout
    private lateinit var cafeCoachmarkLayout: RelativeLayout
    private lateinit var cafeCoachmarkHeader: View
    private lateinit var recentCafeView: RelativeLayout
    private lateinit var recentCafeHeader: TelnetoTextView
    private lateinit var recentCafeCloseButton: ImageView
    private lateinit var recentCafeName: TelnetoTextView
    private lateinit var recentCafeAddress: TelnetoTextView
    lateinit var recentCafeDownArrow: ImageView
    lateinit var cafeSelectorView: FrameLayout
    lateinit var cafeListView: ExpandableListView
    private lateinit var transparentView: View
    lateinit var cafeHoursView: RelativeLayout
    lateinit var fulfillmentTimeRecycler: RecyclerView
    lateinit var fulfillmentLayoutManager: LinearLayoutManager
    lateinit var speedOrderItemsRecycler: RecyclerView
    lateinit var ctaButton: TelnetoButton
    private lateinit var ctaClickListener: ClickListener
    private lateinit var pillRowText: TelnetoTextView
    /**
     * Read from the ANIMATE argument in onCreate and exposed to Java as a plain field.
     */
    @JvmField var animate: Boolean = false
    /**
     * Set to true once setUpContent finds order history; stays false on the empty-state path.
     */
    private var hasCafeData: Boolean = false
    /**
     * Position the CTA listener scrolls the time strip to; starts at -1 and is reset to
     * RecyclerView.NO_POSITION each time a cafe is selected.
     */
    private var scrollPosition: Int = -1
    private var checkoutBottomSheet: CheckoutBottomSheetFragment? = null

    /**
     * Captured once in onCreate and used to build the adapters, layout managers and drawables, so
     * those calls need the fragment to be attached by then.
     */
    private var context: Context? = null
    private lateinit var fragmentManager: FragmentManager
    /**
     * Created on the first getPresenter call and cleared in onDestroy; methods that cast this
     * field directly depend on that first call having happened.
     */
    private var presenter: SpeedOrderPresenter? = null
    private var itemsAdapter: SpeedOrderItemsAdapter? = null
    private var cafeListAdapter: CafeListAdapter? = null
    private var fulfillmentAdapter: FulfillmentAdapter? = null

    /**
     * Last list handed to the cafe adapter by populateCafeList, after its pickup entries have been
     * refreshed.
     */
    private var cafes: List<SpeedOrderCafe>? = null
    private lateinit var selectedCafe: SpeedOrderCafe
    /**
     * Becomes true on the pickup-only message path of updateCtaButton; after that, the normal
     * branch there no longer rewrites the button.
     */
    private var timeSelected: Boolean = false

    /**
     * These injected fields are assigned by hand from the app component in onCreate.
     */
    @Inject lateinit var cartManager: AvailabilityChecker
    @Inject lateinit var promotionsHelper: CartManager
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var cartRepository: CartRepository
    @Inject lateinit var locationProvider: DataRepository
    @Inject lateinit var orderConfigRepository: CategoryLoader
    @Inject lateinit var fulfillmentHelper: FulfillmentHelper
    @Inject lateinit var snackbarUtil: SnackbarHelper
    @Inject lateinit var speedOrderRepository: SpeedOrderRepository
    @Inject lateinit var priceFormatter: StringUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base component is cast to the concrete generated component so that its providers can
        // fill the analytics, preference and repository fields below.
        val appComponent = appComponent as AppComponent2
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = AnalyticsTracker()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()

        cartManager = appComponent.availabilityChecker()
        promotionsHelper = appComponent.cartManager()
        sessionManager = appComponent.sessionManagerProvider.get()
        cartRepository = appComponent.cartRepository()
        locationProvider = appComponent.dataRepository()
        orderConfigRepository = appComponent.categoryLoaderProvider.get()
        fulfillmentHelper = FulfillmentHelper()
        snackbarUtil = SnackbarHelper()
        speedOrderRepository = appComponent.speedOrderRepository()
        priceFormatter = StringUtils()

        context = getContext()
        fragmentManager = parentFragmentManager

        // With no arguments, animate stays false; with arguments but no ANIMATE key, it defaults
        // to true.
        if (arguments != null) {
            animate = requireArguments().getBoolean("com.telneto.bread.extra.ANIMATE", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_speed_order, container, false)
        noHistoryLayout = rootView.findViewById(R.id.layout_no_history) as RelativeLayout
        speedOrderLayout = rootView.findViewById(R.id.layout_speed_order) as FrameLayout
        cafeCoachmarkLayout = rootView.findViewById(R.id.layout_cafe_coachmark) as RelativeLayout
        cafeCoachmarkHeader = rootView.findViewById(R.id.view_cafe_coachmark_header)
        recentCafeView = rootView.findViewById(R.id.recent_cafe_view) as RelativeLayout
        recentCafeHeader = rootView.findViewById(R.id.textview_recent_cafe_header) as TelnetoTextView
        recentCafeCloseButton = rootView.findViewById(R.id.recent_cafe_close_btn) as ImageView
        // Both icons must resolve to bitmap drawables: a vector or missing resource makes the cast
        // or the !! throw while the view is being created.
        val closeButtonPressed = (context!!.getDrawable(R.drawable.close_dark) as BitmapDrawable?)!!.bitmap
        recentCafeCloseButton.setImageBitmap(closeButtonPressed)
        recentCafeName = rootView.findViewById(R.id.textview_recent_cafe_name) as TelnetoTextView
        recentCafeAddress = rootView.findViewById(R.id.textview_recent_cafe_address) as TelnetoTextView
        recentCafeDownArrow = rootView.findViewById(R.id.recent_cafe_down_arrow) as ImageView
        val downArrowPressed = (context!!.getDrawable(R.drawable.ico_caret) as BitmapDrawable?)!!.bitmap
        recentCafeDownArrow.setImageBitmap(downArrowPressed)
        cafeSelectorView = rootView.findViewById(R.id.cafe_selector_view) as FrameLayout
        cafeListView = rootView.findViewById(R.id.cafe_list_view) as ExpandableListView
        transparentView = rootView.findViewById(R.id.transparent_view)
        cafeHoursView = rootView.findViewById(R.id.cafe_hours_view) as RelativeLayout
        fulfillmentTimeRecycler = rootView.findViewById(R.id.recycler_view_fulfillment_time) as RecyclerView
        speedOrderItemsRecycler = rootView.findViewById(R.id.recycler_view_speed_order_items) as RecyclerView
        ctaButton = rootView.findViewById(R.id.button_speed_order_cta) as TelnetoButton
        pillRowText = rootView.findViewById(R.id.textview_pill_row_text) as TelnetoTextView

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tear-down order: the interactor releases its work, the presenter drops its reference to
        // this view so late callbacks no longer reach it, and the field is nulled so a later
        // getPresenter builds a fresh presenter.
        val presenterImpl = getPresenter() as SpeedOrderPresenterImpl
        presenterImpl.interactor.cleanUp()
        presenterImpl.view = null
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the session each time the screen returns to the foreground, then lets the
        // interactor resume its work.
        sessionManager.refresh()
        (getPresenter() as SpeedOrderPresenterImpl).interactor.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content is built here, after onCreateView has bound every lateinit view that
        // setUpContent touches.
        setUpContent()
    }

    private fun setUpContent() {
        // The interactor decides between the full screen and the empty state; this first call also
        // creates the presenter that later getters cast directly.
        if ((getPresenter() as SpeedOrderPresenterImpl).interactor.hasOrderHistory()) {
            hasCafeData = true

            noHistoryLayout.visibility = View.GONE
            cafeListView.setOnGroupClickListener(GroupClickListeners.INSTANCE)
            cafeListView.setAdapter(getCafeListAdapter())

            // This layout manager is replaced by the getFulfillmentAdapter call two lines down,
            // which installs fulfillmentLayoutManager, the manager the CTA listener scrolls.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            fulfillmentTimeRecycler.layoutManager = layoutManager
            fulfillmentTimeRecycler.adapter = getFulfillmentAdapter()

            // On its first call, getItemsAdapter also attaches a vertical layout manager along
            // with the adapter.
            speedOrderItemsRecycler.adapter = getItemsAdapter()

            // The close button and the down arrow leave the screen and open the cafe selector
            // respectively.
            recentCafeCloseButton.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    activity!!.onBackPressed()
                }
            })
            recentCafeDownArrow.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    populateCafeList()
                }
            })

            transparentView.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    // swallow clicks on the transparent overlay
                }
            })
            // Kept in a field so updateCtaButton and showContinueButton can restore it after the
            // pickup-only path has swapped in a snackbar listener.
            ctaClickListener = object : ClickListener() {
                override fun onViewClicked(v: View) {
                    // Scrolls the time strip first, to the position last stored by selectCafe.
                    fulfillmentLayoutManager.scrollToPosition(scrollPosition)
                    val presenterImpl = getPresenter() as SpeedOrderPresenterImpl
                    // Checkout goes through the interceptor only when the interceptor asks for it
                    // and the presenter still has a view; otherwise the cart model checks out
                    // directly.
                    if (presenterImpl.checkoutInterceptor.shouldIntercept() && presenterImpl.view != null) {
                        presenterImpl.checkoutInterceptor.intercept(
                            presenterImpl.checkoutRequest,
                            SuccessCallback(presenterImpl),
                            ErrorCallback(presenterImpl)
                        )
                    } else {
                        presenterImpl.interactor.cartModel.checkout()
                    }
                }
            }
            // The button starts inactive; updateCtaButton and showContinueButton are what activate
            // it later.
            ctaButton.setActive(false)
            ctaButton.setOnClickListener(ctaClickListener)
            // Runs after each layout pass of the items list. The first time the adapter reports
            // out-of-stock ingredients, it stores the preference flag and removes itself. If the
            // flag was already stored, the listener stays attached but skips its work because the
            // flag is read first.
            speedOrderItemsRecycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!sharedPreferences.getBoolean("SPEED_ORDER_INGREDIENT_OOS_EVENT_SENT", false)) {
                        if (getItemsAdapter().hasOutOfStockIngredients) {
                            PrefsUtil.putBoolean(sharedPreferences, "SPEED_ORDER_INGREDIENT_OOS_EVENT_SENT", true)
                            speedOrderItemsRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })
        } else {
            showEmptyState()
        }
        (getPresenter() as SpeedOrderPresenterImpl).interactor.pendingState = null
    }

    fun showSnackbar(message: String) {
        // Shows the message on this fragment's root view in the dark style.
        snackbarUtil.show(view, resources, message, SnackbarStyle.DARK)
    }

    override fun showGenericError() {
        // Skipped unless resumed, so no snackbar is posted while the screen is paused.
        if (isResumed()) {
            showSnackbar(getString(R.string.generic_error_with_retry))
        }
    }

    /**
     * Both buttons leave through back handling; the primary one starts StartOrderActivity before
     * closing this screen.
     */
    fun showEmptyState() {
        (noHistoryLayout.findViewById(R.id.button_speed_order_empty_screen_cta) as TelnetoButton)
            .setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    startActivity(Intent(activity, StartOrderActivity::class.java))
                    activity!!.onBackPressed()
                }
            })

        (noHistoryLayout.findViewById(R.id.imagebutton_no_history_close) as ImageButton)
            .setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    activity!!.onBackPressed()
                }
            })

        noHistoryLayout.visibility = View.VISIBLE
    }

    /**
     * Lazily builds the presenter with this fragment as its view; the !! holds because the field
     * was just assigned when it was null.
     */
    fun getPresenter(): SpeedOrderPresenter {
        if (presenter == null) {
            presenter = SpeedOrderPresenterImpl(
                getContext(),
                this
            )
        }
        return presenter!!
    }

    /**
     * Does nothing unless resumed. Sets navigatingHome on the interactor before launching;
     * CLEAR_TOP together with NEW_TASK brings an existing HomeActivity up and closes the
     * activities above it.
     */
    override fun navigateHome() {
        if (isResumed()) {
            (presenter as SpeedOrderPresenterImpl).interactor.navigatingHome = true
            val intent = Intent(activity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * The adapter holds a single group at DEFAULT_INDEX, so collapsing that group and hiding the
     * selector closes the whole list.
     */
    fun collapseCafeList() {
        cafeListView.collapseGroup(DEFAULT_INDEX)
        cafeSelectorView.visibility = View.GONE
    }

    /**
     * Opens the cafe selector. Only while resumed, it refreshes the pickup entries, rebuilds the
     * adapter's one group from the interactor's cafes and selected index, and expands that group.
     */
    fun populateCafeList() {
        if (isResumed()) {
            cafeSelectorView.visibility = View.VISIBLE
            val interactor = (presenter as SpeedOrderPresenterImpl).interactor
            val cafeList: List<SpeedOrderCafe>? = interactor.cafes
            if (cafeList != null) {
                // pickup cafes are replaced by the cafe data the interactor already holds
                for (cafe in cafeList) {
                    // Only pickup entries are looked up by cafeId; delivery entries, and pickup
                    // entries with no match, keep their current Cafe. The SpeedOrderCafe objects
                    // are changed in place, so the interactor's own list sees the new values too.
                    if (cafe.fulfillmentType == FulfillmentType.PICKUP) {
                        val currentCafe: Cafe? = cafe.cafe
                        val realCafe = ListFormatter.findCafe(interactor, currentCafe?.cafeId)
                        if (realCafe != null) {
                            cafe.cafe = realCafe
                        }
                    }
                }
            }
            cafes = cafeList
            val adapter = getCafeListAdapter()
            val updatedCafes = cafes
            val selectedIndex = (getPresenter() as SpeedOrderPresenterImpl).interactor.selectedIndex
            // Clearing before the add keeps exactly one group at index 0 however often the list is
            // opened; a null cafe list is still wrapped into that group.
            adapter.groups.clear()
            adapter.groups.add(CafeListAdapter.CafeGroup(updatedCafes, null))
            adapter.selectedIndex = selectedIndex
            adapter.notifyDataSetChanged()
            cafeListView.expandGroup(DEFAULT_INDEX)
        }
    }

    /**
     * Created once on first use and then reused; the same instance is set on the list view in
     * setUpContent.
     */
    fun getCafeListAdapter(): CafeListAdapter {
        return if (cafeListAdapter != null) {
            cafeListAdapter!!
        } else {
            cafeListAdapter = CafeListAdapter(context, this)
            cafeListAdapter!!
        }
    }

    override fun selectCafe(selectedCafe: SpeedOrderCafe, index: Int, shouldFetch: Boolean) {
        val interactor = (getPresenter() as SpeedOrderPresenterImpl).interactor
        // Computed before selectedIndex is overwritten, this compares the new entry's fulfillment
        // type with the current one. For example, cafes [PICKUP, DELIVERY] with selectedIndex 0
        // and index 1 gives true; an empty list gives false.
        val areTypesDifferent = if (!CollectionUtils.isEmpty(interactor.cafes)) {
            !interactor.cafes[index].fulfillmentType.equals(interactor.cafes[interactor.selectedIndex].fulfillmentType)
        } else {
            false
        }

        // Each new selection resets the stored scroll position and shows the recent-cafe header.
        scrollPosition = RecyclerView.NO_POSITION
        (getPresenter() as SpeedOrderPresenterImpl).interactor.selectedIndex = index
        recentCafeView.visibility = View.VISIBLE

        // With shouldFetch false, the choice is only recorded and the list collapses. With it
        // true, a non-zero cafeId fetches that cafe, passing along whether the fulfillment type
        // changed.
        if (shouldFetch) {
            val cafeId = selectedCafe.cafe.cafeId
            if (cafeId != 0L) {
                collapseCafeList()
                (getPresenter() as SpeedOrderPresenterImpl).interactor.fetchCafe(cafeId, areTypesDifferent)
            } else {
                // A cafeId of 0 is treated as a delivery entry. The cafe is resolved through
                // DeliveryCafeFetchTask from the destination's formatted address and the cart's
                // fulfillment date, and its callback receives the interactor and the destination.
                // The list stays open on this path.
                val deliveryPresenter = getPresenter()
                val deliveryDestination: DeliveryDestination = selectedCafe.deliveryDestination
                val deliveryInteractor = (deliveryPresenter as SpeedOrderPresenterImpl).interactor
                val task = DeliveryCafeFetchTask(
                    deliveryInteractor.requestConfig.baseUrl(),
                    deliveryDestination.formattedAddress,
                    deliveryInteractor.cartModel.fulfillmentDate().toString()
                )
                task.setCallback(DeliveryCafeCallback(deliveryInteractor, deliveryDestination))
                if (!task.isRunning()) {
                    task.call()
                }
            }
        } else {
            collapseCafeList()
        }
    }

    /**
     * Created once. The first call also builds fulfillmentLayoutManager and attaches it with the
     * adapter; this is the only place in this class that sets that lateinit field, so the CTA
     * listener depends on this call having run.
     */
    fun getFulfillmentAdapter(): FulfillmentAdapter {
        return if (fulfillmentAdapter != null) {
            fulfillmentAdapter!!
        } else {
            fulfillmentAdapter = FulfillmentAdapter(context, speedOrderRepository, this)
            fulfillmentLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            fulfillmentTimeRecycler.layoutManager = fulfillmentLayoutManager
            fulfillmentTimeRecycler.adapter = fulfillmentAdapter
            return fulfillmentAdapter!!
        }
    }

    /**
     * Created once from the injected helpers and the presenter's cart. It casts the presenter
     * field directly, so getPresenter must have run before the first call. It also installs a
     * vertical layout manager on the items list.
     */
    fun getItemsAdapter(): SpeedOrderItemsAdapter {
        return if (itemsAdapter != null) {
            itemsAdapter!!
        } else {
            itemsAdapter =
                SpeedOrderItemsAdapter(
                    context,
                    cartManager,
                    (presenter as SpeedOrderPresenterImpl).cart,
                    promotionsHelper,
                    cartRepository,
                    locationProvider,
                    orderConfigRepository,
                    fulfillmentHelper,
                    this
                )
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            speedOrderItemsRecycler.layoutManager = linearLayoutManager
            speedOrderItemsRecycler.adapter = itemsAdapter
            return itemsAdapter!!
        }
    }

    /**
     * Finds the cart line that matches the displayed item and starts RemoveItemTask for it;
     * removingItem and removedPosition are left on the interactor for RemoveItemCallback.
     */
    override fun removeItem(cartItem: CartItem, position: Int) {
        val interactor = (getPresenter() as SpeedOrderPresenterImpl).interactor
        interactor.removingItem = true
        // Quantity is forced to 1 before matching, so the comparison below runs against a single
        // unit of the displayed item.
        cartItem.setQuantity(1)
        val cartModel: CartModel = interactor.cartModel
        for (item in ListFormatter.cartItems(cartModel)) {
            var optSet: OptSet? = null
            // Promotional lines need their option set from the catalog for matching; other lines
            // pass null.
            if (item.isPromotional) {
                optSet = interactor.optSetProvider.findOptSet(interactor.catalog, item.itemId)
            }
            if (interactor.itemMatcher.matches(item, cartItem, true, optSet)) {
                // The first match wins: it becomes itemToRemove and takes that line's sequenceNum.
                // With no match, itemToRemove is not assigned here and keeps whatever the
                // interactor already held.
                interactor.itemToRemove = cartItem
                cartItem.sequenceNum = item.sequenceNum
                break
            }
        }
        interactor.removedPosition = position
        // The task identifies the line by itemToRemove and the cart's id.
        val task = RemoveItemTask(interactor.itemToRemove, interactor.cartModel.cartId())
        task.setCallback(RemoveItemCallback(interactor))
        if (!task.isRunning()) {
            task.call()
        }
    }

    override fun updateCtaButton(price: String, displayMenuShowsPickupOnlyMessage: Boolean) {
        if (isResumed()) {
            // With the pickup-only message, the button becomes a select-a-time prompt whose click
            // only shows a snackbar, the time strip's selection is cleared, and timeSelected is
            // latched to true.
            if (displayMenuShowsPickupOnlyMessage) {
                timeSelected = true
                ctaButton.setActive(false)
                ctaButton.isEnabled = true
                ctaButton.isClickable = true
                ctaButton.text = getString(R.string.select_a_time)
                ctaButton.setOnClickListener(object : ClickListener() {
                    override fun onViewClicked(v: View) {
                        showSnackbar(getString(R.string.speed_order_select_pickup_time_snackbar))
                    }
                })

                // Marks the previously highlighted time button inactive and sets selectedPosition
                // to -1 so that no time is chosen. This needs the fulfillment adapter to exist,
                // which setUpContent ensures on the history path.
                val adapter = fulfillmentAdapter!!
                adapter.selectedButton?.setActive(false)
                adapter.selectedPosition = -1
                adapter.selectionCleared = true
            } else {
                if (!timeSelected) {
                    // The decision uses the cart total, while the text uses the price argument. A
                    // zero total leaves the button inactive with the default CTA text; a non-zero
                    // total with price "12.50" activates the button and formats
                    // continue_total_price with "12.50".
                    ctaButton.setActive(!(BigDecimal.ZERO == (presenter as SpeedOrderPresenterImpl).cart.calculateTotal()))
                    ctaButton.setOnClickListener(ctaClickListener)
                    ctaButton.text = if (BigDecimal.ZERO == (presenter as SpeedOrderPresenterImpl).cart.calculateTotal()) {
                        getString(R.string.speed_order_cta_text)
                    } else {
                        getString(R.string.continue_total_price, price)
                    }
                }
            }
        }
    }

    /**
     * Reactivates the button with the normal checkout listener and shows the cart total through
     * the presenter's currency formatter; unlike updateCtaButton, it checks neither timeSelected
     * nor isResumed.
     */
    fun showContinueButton() {
        ctaButton.setActive(true)
        ctaButton.setOnClickListener(ctaClickListener)
        val presenterImpl = presenter as SpeedOrderPresenterImpl
        ctaButton.text = getString(
            R.string.speed_order_continue_text,
            presenterImpl.currencyFormatter.format(presenterImpl.cart.calculateTotal())
        )
    }

    companion object {
        /**
         * Index of the single group that populateCafeList puts into the cafe adapter; also the
         * suffix of the coachmark preference key.
         */
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun hideCoachmark(fragment: SpeedOrderFragment) {
            // The key becomes SEEN_SPEED_ORDER_CAFE_COACHMARK_0, and storing true records the
            // coachmark as seen. Both coachmark views are then hidden and their click listeners
            // dropped.
            PrefsUtil.putBoolean(fragment.sharedPreferences, "SEEN_SPEED_ORDER_CAFE_COACHMARK_" + DEFAULT_INDEX, true)
            fragment.cafeCoachmarkLayout.visibility = View.GONE
            fragment.cafeCoachmarkHeader.visibility = View.GONE
            fragment.cafeCoachmarkLayout.setOnClickListener(null)
            fragment.cafeCoachmarkHeader.setOnClickListener(null)
        }
    }
}
