/*
 * Shows a grid of menu placards for a category, a pending reward or a combo, and opens the detail,
 * order or combo screen for a tapped item. The FROM_COMBO extra read in onCreate sets comboMode,
 * which picks the layout inflated, the views bound in onViewCreated and the branch onItemClick
 * takes. In the category and reward modes, onViewCreated builds a PlacardLoader and starts the
 * menu and sub category fetches. setDataInPlacardListAdapter takes a PlacardListEvent, fills the
 * shared PlacardAdapter, styles the header and then starts the messages fetch. The adapter is
 * created lazily by getPlacardAdapter and shared by the click handler, onResume and
 * PlacardGridSpanSizeLookup.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryType
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.fetchtasks.MenuReloadFetchTask
import com.telneto.bread.fetchtasks.SubCategoriesRetryFetchTask
import com.telneto.bread.network.fetchtasks.CollatingTask
import com.telneto.bread.network.fetchtasks.MessagesFetchTask
import d.a.a.c0.PlacardHost
import d.a.a.c0.TransparentLayerHost
import d.a.a.e0.AppPreferences
import d.a.a.e0.CartImageStore
import com.telneto.bread.order.CartModel
import d.a.a.e0.CategoryLoader
import d.a.a.e0.MenuLoadCallback
import d.a.a.e0.MessagesCallback
import d.a.a.e0.PlacardLoader
import d.a.a.e0.RewardHolder
import d.a.a.e0.RewardLoadCallback
import d.a.a.e0.SubCategoryCallback
import d.a.a.f0.b.ProductTracker
import d.a.a.f0.i.MessagesEvent
import d.a.a.f0.i.PlacardListEvent
import d.a.a.f0.j.EventHub
import com.telneto.bread.network.utils.RunningTaskCounter
import d.a.a.f0.o.UiHandler
import app.availability.AvailabilityChecker
import d.a.a.i0.DataRepository
import d.a.a.k0.MessagesRunnable
import d.a.a.k0.PlacardGridRunnable
import d.a.a.p.PlacardAdapter
import app.location.SnackbarStyle
import d.a.a.r.i.ClickListener
import d.a.a.r.i.ListenerHolder
import com.telneto.bread.features.cart.CartManager
import d.a.a.r.j.ConfirmDialog
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import d.a.a.r.j.OptionsHelper
import d.a.a.r.j.PlacardHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent2
import d.a.a.w.PlacardLoadedEvent
import d.f.a.b.b
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Serves as the TransparentLayerHost through hideTransparentLayout, and receives grid taps as the
 * click listener that onResume attaches through ListenerHolder.
 */
class PlacardGridFragment : BaseOmniFragment(), TransparentLayerHost, ListenerHolder.OnItemClickListener {

    /**
     * Every injected field below is also assigned in onCreate, so none of them can be used before
     * onCreate has run.
     */
    @Inject
    lateinit var sessionManager: AvailabilityChecker
    @Inject
    lateinit var bannerMessageView: BannerMessageView
    @Inject
    lateinit var menuRepository: CartManager
    @Inject
    lateinit var userManager: CartModel
    @Inject
    lateinit var collatingTask: CollatingTask
    @Inject
    lateinit var cartStore: CartImageStore
    @Inject
    lateinit var serverClock: AppPreferences
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var storeRepository: DataRepository
    @Inject
    lateinit var orderRepository: OptionsHelper
    @Inject
    lateinit var analyticsTracker: ProductTracker
    @Inject
    lateinit var comboRepository: CategoryLoader
    @Inject
    lateinit var placardHelper: PlacardHelper
    @Inject
    lateinit var performanceTracer: RunningTaskCounter
    @Inject
    lateinit var recyclerViewHelper: ListenerHolder
    @Inject
    lateinit var snackbar: SnackbarHelper
    @Inject
    lateinit var colorChecker: StringUtils

    /**
     * Captured in onCreate and later read with !!, so the view setup, click and event paths need
     * the fragment to have been attached when onCreate ran.
     */
    var fragmentContext: Context? = null
    /**
     * appBar, placardLayout, transparentLayout and bannerView are set only in the non-combo branch
     * of onViewCreated, while scrollView and nutritionTextView are set in both modes.
     */
    lateinit var appBar: OmniAppBar
    lateinit var placardLayout: ViewGroup
    var backArrow: ImageButton? = null
    var centerText: TelnetoTextView? = null
    var recyclerView: RecyclerView? = null
    lateinit var scrollView: NestedScrollView
    var gridLayoutManager: GridLayoutManager? = null
    var adapter: PlacardAdapter? = null
    var messagingDialog: ModalMessagingDialog? = null
    lateinit var bannerView: View
    lateinit var nutritionTextView: MarkDownTextView
    lateinit var transparentLayout: RelativeLayout

    /**
     * Stays null in combo mode and when the fragment has no arguments; the messages fetch in
     * setDataInPlacardListAdapter checks for this.
     */
    var loader: PlacardLoader? = null
    /**
     * These are filled from the fragment arguments in onViewCreated, and onSaveInstanceState
     * writes three of them back under the same keys.
     */
    var menuItemType: Int = 0
    var categoryId: Long = 0
    var subCategoryId: Long = 0
    var categoryName: String? = null
    /**
     * Defaults to true in onCreate when the activity intent has no FROM_COMBO extra, so a missing
     * extra selects the combo layout.
     */
    var comboMode: Boolean = false
    var fromComboSummaryReplace: Boolean = false
    var subCategoryComboId: Long = 0
    /**
     * Holds the list from the latest PlacardListEvent, stored even while the fragment is not
     * resumed.
     */
    var displayItems: List<DisplayableItem>? = null
    var scheduleAndStockout: ScheduleAndStockout? = null
    var placardHost: PlacardHost? = null
    var isCurated: Boolean = false
    /**
     * Evaluated once when the instance is built, so clearing the pending reward in onViewCreated
     * does not change it for this fragment.
     */
    val isRewardsFlow: Boolean = (RewardHolder.instance.isRewardPending())
    /**
     * These two values are pushed into the adapter on every getPlacardAdapter call, so a change
     * here reaches the adapter on the next call.
     */
    var subtotal: BigDecimal = BigDecimal.ZERO
    var isAdapterEnabled: Boolean = false

    /**
     * Creates the adapter on first use and returns that same instance afterwards, even after
     * onDestroy has emptied it.
     */
    fun getPlacardAdapter(): PlacardAdapter {
        if (adapter == null) {
            adapter = PlacardAdapter(fragmentContext, menuRepository, storeRepository, orderRepository, placardHelper, comboRepository, sessionManager, performanceTracer, colorChecker)
        }
        adapter?.enabled = isAdapterEnabled
        adapter?.subtotal = subtotal
        return adapter as PlacardAdapter
    }

    /**
     * transparentLayout is only initialised in the non-combo branch of onViewCreated, so this must
     * only run in that mode after the view exists.
     */
    override fun hideTransparentLayout() {
        transparentLayout.visibility = View.GONE
        transparentLayout.setOnClickListener(null)
    }

    /**
     * position indexes the adapter's current items, so it must be taken from the same list the
     * grid is showing.
     */
    override fun onItemClick(parent: RecyclerView?, position: Int, view: View?) {
        val bundle = Bundle()
        val placardItem = getPlacardAdapter().items[position]

        // comboMode is tested first, so in combo mode the item type does not matter; outside combo
        // mode an item that is not a Placard matches no branch and the tap does nothing.
        when {
            comboMode -> {
                bundle.putSerializable("PLACARD_SOURCE", PlacardSource.COMBO)
                bundle.putLong("SUB_CATEGORY_COMBO_ID", subCategoryComboId)
                bundle.putLong("PLACARD_ID", placardItem.displayId)
                bundle.putString("PLACARD_NAME", placardItem.displayName)
                bundle.putBoolean("FROM_COMBO_SUMMARY_REPLACE", fromComboSummaryReplace)

                // In combo mode placardHost must be a MenuComboFragment, otherwise this cast
                // throws; the detail screen is started from that host, so the result goes to the
                // host.
                val menuComboFragment = (placardHost as MenuComboFragment)
                bundle.putString("CATEGORY_NAME", menuComboFragment.categoryName)
                val intent = Intent(menuComboFragment.activity, PlacardDetailsActivity::class.java)
                intent.putExtra("PLACARD_BUNDLE", bundle)

                // The request code comes from the host's fromComboSummaryReplace, while the bundle
                // carries this fragment's own flag: 27 when the host flag is set, 23 otherwise.
                if (menuComboFragment.fromComboSummaryReplace) {
                    menuComboFragment.startActivityForResult(intent, 27)
                } else {
                    menuComboFragment.startActivityForResult(intent, 23)
                }
            }
            (placardItem is Placard && placardItem.menuItemType != MenuItemType.REDIRECT) -> {
                val item = placardItem as Placard
                // Only HERO placards log the featured product analytics event; every non-redirect
                // placard still opens the details screen below.
                if (MenuItemType.HERO == item.menuItemType) {
                    val productClick = mapOf(
                            "cd.appFeaturedProductName" to placardItem.displayName,
                            "cd.appFeaturedProductClick" to "1"
                    )
                    analyticsTracker.analytics.trackEvent("Featured Product Click", productClick)
                }

                bundle.putLong("PLACARD_ID", item.placardId)
                bundle.putString("PLACARD_NAME", item.name)
                bundle.putLong("CAFE_ID", item.cafeId)
                bundle.putString("CATEGORY_NAME", categoryName)
                bundle.putString("SUB_CATEGORY_NAME", placardItem.subCategoryName)

                val intent = Intent(fragmentContext, PlacardDetailsActivity::class.java)
                intent.putExtra("PLACARD_BUNDLE", bundle)
                // In the rewards flow the details screen is started for result 4566, so an OK
                // result makes onActivityResult leave this screen as well.
                if (isRewardsFlow) {
                    startActivityForResult(intent, 4566)
                } else {
                    startActivity(intent)
                }
            }
            (placardItem is Placard && placardItem.menuItemType == MenuItemType.REDIRECT) -> {
                // The cart image store is reset before a redirect placard starts a new combo.
                cartStore.reset()
                bundle.putSerializable("PLACARD_SOURCE", PlacardSource.COMBO)
                bundle.putLong("COMBO_ID", comboRepository.getCombo(placardItem).comboId)
                bundle.putString("CATEGORY_NAME", comboRepository.getCombo(placardItem).name)
                bundle.putBoolean("FROM_COMBO_SUMMARY_REPLACE", fromComboSummaryReplace)
                // Without an active order the combo bundle goes to StartOrderActivity flagged
                // FROM_COMBO; with one, it goes straight to MenuComboActivity.
                if (!userManager.hasActiveOrder()) {
                    bundle.putBoolean("FROM_COMBO", true)
                    val intent = Intent(activity, StartOrderActivity::class.java)
                    intent.putExtra("COMBO_BUNDLE", bundle)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, MenuComboActivity::class.java)
                    intent.putExtra("COMBO_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /*
    * activity result
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                23 -> {
                    // data is dereferenced with !!, so an OK result for request 23 must carry an
                    // Intent; a missing CART_ITEM extra is skipped by the let.
                    val item = data!!.getParcelableExtra<CartItem>("CART_ITEM")
                    item?.let {
                        // The returned item fills slot 0 and the first image when the first item
                        // is selected, otherwise slot 1 and the second image.
                        if (cartStore.isFirstItemSelected()) {
                            cartStore.cartItems[0] = item
                            cartStore.setFirstItemImage(item.imageKey)
                        } else {
                            cartStore.cartItems[1] = item
                            cartStore.setSecondItemImage(item.imageKey)
                        }
                    }
                }

                // Closes this screen once the rewards details screen started with 4566 returns OK.
                4566 -> requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        comboMode = requireActivity().intent.getBooleanExtra("FROM_COMBO", true)

        // Dependencies are wired by hand from the app component
        val component = appComponent as AppComponent2
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        handler = UiHandler()
        sharedPreferences = component.sharedPreferences
        snackbarHelper = SnackbarHelper()
        sessionManager = component.availabilityChecker()
        val banner = BannerMessageView()
        banner.stringUtils = StringUtils()
        bannerMessageView = banner
        menuRepository = component.cartManager()
        userManager = component.cartModelProvider.get()
        collatingTask = CollatingTask()
        cartStore = component.cartImageStoreProvider.get()
        serverClock = component.appPreferencesProvider.get()
        dateFormatter = DateFormatter()
        storeRepository = component.dataRepository()
        orderRepository = OptionsHelper()
        analyticsTracker = component.productTracker()
        comboRepository = component.categoryLoaderProvider.get()
        placardHelper = PlacardHelper()
        performanceTracer = RunningTaskCounter()
        recyclerViewHelper = ListenerHolder()
        snackbar = SnackbarHelper()
        colorChecker = StringUtils()
        // Stored here and used through !! by the view and event code below.
        fragmentContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The placard layout is animated in by the host, which must be a PlacardGridActivity; the
        // combo layout is inflated with no animation.
        val view: View = if (comboMode.not()) {
            val placardGridView = inflater.inflate(R.layout.fragment_menu_placard_grid, container, false)
            (requireActivity() as PlacardGridActivity).animateViewEnterRight(placardGridView)
            placardGridView
        } else {
            inflater.inflate(R.layout.fragment_menu_combo_grid, container, false)
        }

        return view
    }


    override fun onDestroy() {
        super.onDestroy()

        // Empties and refreshes the adapter, then unhooks it from the grid and drops the view
        // references; the adapter object itself is kept in the field.
        val placardAdapter = adapter
        if (placardAdapter != null) {
            placardAdapter.items.clear()
            placardAdapter.notifyDataSetChanged()
        }
        recyclerView?.adapter = null
        gridLayoutManager = null
        recyclerView = null
    }

    override fun onPause() {
        super.onPause()
        // Unregisters from EventBus and detaches the click helper here, matching the register and
        // attach in onResume, so both only last while the fragment is resumed.
        EventBus.getInstance().unregister(this)
        recyclerViewHelper.detach(recyclerView)
    }

    @b
    fun onPlacardLoadedEvent(event: PlacardLoadedEvent) {
        // nutritionTextView is bound in onViewCreated, so this must not run before the view has
        // been created.
        nutritionTextView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
        // Refreshes the grid on each resume and reattaches this fragment as the grid's item click
        // listener.
        getPlacardAdapter().notifyDataSetChanged()
        recyclerViewHelper.attach(recyclerView).onItemClickListener = this
    }

    override fun onSaveInstanceState(save: Bundle) {
        super.onSaveInstanceState(save)
        // Saves the same keys that onViewCreated reads from the arguments; subCategoryId is not
        // saved.
        save.putInt("MENU_ITEM_TYPE", menuItemType)
        save.putLong("CATEGORY_ID", categoryId)
        save.putString("CATEGORY_NAME", categoryName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Combo mode binds only the scroll view and grid; the other mode also builds the app bar,
        // back arrow, title, transparent layer and banner.
        when {
            comboMode -> {
                scrollView = view.findViewById(R.id.scroll_view_combo_grid)
                recyclerView = view.findViewById(R.id.combo_gridview)
                recyclerView?.isNestedScrollingEnabled = false
            }
            else -> {
                placardLayout = view.findViewById(R.id.layout_placard_grid)
                scrollView = view.findViewById(R.id.scroll_view_placard_grid)
                recyclerView = view.findViewById(R.id.placard_gridview)
                recyclerView?.isNestedScrollingEnabled = false


                appBar = view.findViewById<View>(R.id.category_appbar) as OmniAppBar
                // A transparent app bar lets the grid show through; setDataInPlacardListAdapter
                // later recolours the title and arrow from the first loaded item.
                appBar.setBackgroundColor(fragmentContext!!.getColor(R.color.transparent))
                backArrow = appBar.backArrow
                backArrow?.visibility = View.VISIBLE

                backArrow?.setOnClickListener(object : ClickListener() {
                    override fun onClicked(view: View) {
                        requireActivity().onBackPressed()
                    }

                })
                centerText = appBar.centerText
                // The title comes from the activity intent, not from the fragment arguments that
                // set categoryName.
                val stringExtra = requireActivity().intent.getStringExtra("CATEGORY_NAME")
                centerText?.text = stringExtra
                centerText?.visibility = View.VISIBLE
                appBar.bringToFront()

                transparentLayout = view.findViewById(R.id.transparent_layout)
                // Consumes clicks so they don't reach the views underneath
                transparentLayout.setOnClickListener(object : ClickListener() {
                    override fun onClicked(view: View) {
                    }
                })


                // The banner view is inflated into placardLayout, so it only exists in the
                // non-combo mode.
                bannerView = bannerMessageView.inflateView(placardLayout, LayoutInflater.from(fragmentContext!!))
                (requireActivity() as PlacardGridActivity).cartButton.accessibilityTraversalBefore = if (comboMode.not()) R.id.scroll_view_placard_grid else R.id.scroll_view_combo_grid
            }
        }

        // runOnUiThread runs the runnable at once when already on the UI thread, as it is here, so
        // the trace below covers PlacardGridRunnable's work.
        nutritionTextView = view.findViewById(R.id.nutrition_text_view)
        performanceTracer.startTask(PlacardGridFragment::class.java.simpleName)
        requireActivity().runOnUiThread(PlacardGridRunnable(this));
        performanceTracer.endTask(PlacardGridFragment::class.java.simpleName)


        // A pending reward takes priority over the fragment arguments, and in this case the title
        // name comes from the selected reward.
        if (RewardHolder.instance.isRewardPending()) {
            categoryName = userManager.selectedReward.name
            val placardLoader = PlacardLoader(fragmentContext, handler, sessionManager, userManager, comboRepository)
            loader = placardLoader
            val reward = userManager.selectedReward
            val cafeId = serverClock.getCafeId()
            placardLoader.reward = reward
            placardLoader.cafeId = cafeId
            // The menu is loaded for the saved cafe and the cart's order time, and
            // RewardLoadCallback handles the result through the same loader.
            EventHub.instance.loadMenu(placardLoader.cafeId, placardLoader.cartModel.getOrderTime(), RewardLoadCallback(placardLoader))
            // Clearing the pending reward makes it apply once; isRewardsFlow keeps its earlier
            // value.
            RewardHolder.pendingReward = null
            snackbar.show(requireView(), resources, R.string.rewards_applied, SnackbarStyle.LIGHT)
        } else {
            // The category fetch runs only outside combo mode and only when arguments exist;
            // otherwise loader stays null.
            if (!comboMode) {
                arguments?.let {
                    // Missing arguments fall back to menu item type 3 and category 0; a missing
                    // SUB_CATEGORY_ID reads as 0.
                    menuItemType = it.getInt("MENU_ITEM_TYPE", 3)
                    categoryId = it.getLong("CATEGORY_ID", 0L)
                    categoryName = it.getString("CATEGORY_NAME")
                    subCategoryId = it.getLong("SUB_CATEGORY_ID")
                    val placardLoader = PlacardLoader(fragmentContext, handler, sessionManager, userManager, comboRepository)
                    loader = placardLoader
                    val cafeId = serverClock.getCafeId()
                    val isSubCategoryMenu = comboRepository.isSubCategoryMenu()
                    placardLoader.menuItemType = menuItemType
                    placardLoader.categoryId = categoryId
                    placardLoader.subCategoryId = subCategoryId
                    placardLoader.cafeId = cafeId
                    placardLoader.isSubCategoryMenu = isSubCategoryMenu
                    // A cafe id of 0 skips the menu load, but the sub category fetch below still
                    // runs.
                    if (placardLoader.cafeId != 0L) {
                        EventHub.instance.loadMenu(placardLoader.cafeId, placardLoader.cartModel.getOrderTime(), MenuLoadCallback(placardLoader))
                    }
                    // A sub category menu loads by category and sub category, otherwise by menu item type and category
                    val task: MenuReloadFetchTask<ArrayList<DisplayCategory>> = if (placardLoader.isSubCategoryMenu) {
                        // For example, category 12 with sub category 7 builds the task as (0, 12,
                        // 7), while a plain menu builds (menuItemType, 12, 0).
                        SubCategoriesRetryFetchTask(0, placardLoader.categoryId, placardLoader.subCategoryId)
                    } else {
                        SubCategoriesRetryFetchTask(placardLoader.menuItemType, placardLoader.categoryId, 0L)
                    }
                    // The task is marked for retry and reports through SubCategoryCallback on the
                    // same loader.
                    task.setRetryTask(true)
                    task.setCallback(SubCategoryCallback(placardLoader))
                    // A task already running is not called again.
                    if (!task.isRunning) {
                        task.call()
                    }
                }
            }
        }
    }

    // Shows the loaded placard items, or an error dialog when there are none
    @b
    fun setDataInPlacardListAdapter(event: PlacardListEvent) {
        // Traces the whole handler; endTask at the bottom runs on every path, including the error
        // dialog.
        performanceTracer.startTask(PlacardGridFragment::class.java.simpleName)

        // The list is stored before the resumed check, so a later run sees the latest items.
        displayItems = event.items
        // When the fragment is not resumed, only the stored list changes and nothing is shown.
        if (isResumed) {
            if (displayItems != null && !displayItems?.isEmpty()!!) {
                // The work is posted to the main handler, so it runs after this method returns and
                // reads displayItems at that moment.
                handler.mainHandler.post(
                        object : Runnable {
                            override fun run() {
                                // Only the first item decides the header: a curated Category gives
                                // a light back arrow and hides the title, and a HERO Placard gives
                                // a dark back arrow.
                                val item = displayItems!![0] as Any
                                if ((item is Category && item.categoryType == CategoryType.CURATED) || (item is Placard && item.menuItemType == MenuItemType.HERO)) {
                                    isCurated = item is Category && item.categoryType == CategoryType.CURATED
                                    // The title turns dark grey only when it has text.
                                    if (centerText != null && !colorChecker.isEmpty(centerText!!.text.toString())) {
                                        centerText?.setTextColor(fragmentContext!!.getColor(R.color.dark_grey))
                                    }
                                    if (isCurated) {
                                        if (backArrow != null) {
                                            backArrow?.setImageDrawable(fragmentContext!!.getDrawable(R.drawable.back_light))
                                        }
                                        if (centerText != null) {
                                            centerText?.visibility = View.GONE
                                        }
                                    } else {
                                        if (backArrow != null) {
                                            backArrow?.setImageDrawable(fragmentContext!!.getDrawable(R.drawable.back_dark))
                                        }
                                    }
                                    // appBar is never set in combo mode, so this check avoids the
                                    // uninitialised property exception there.
                                    if (::appBar.isInitialized) {
                                        appBar.bringToFront()
                                    }
                                }

                                // The adapter receives the list together with the event's schedule
                                // and stockout data.
                                getPlacardAdapter().setItems(displayItems, event.scheduleAndStockout)

                                // Scroll to the requested sub category once the grid has been laid out
                                if (subCategoryId != 0L) {
                                    // The listener removes itself on its first layout pass, so it
                                    // scrolls once; for example, a matching Category at list index
                                    // 3 makes child 3's top the scroll position.
                                    scrollView.viewTreeObserver
                                            .addOnGlobalLayoutListener(
                                                    object : ViewTreeObserver.OnGlobalLayoutListener {
                                                        override fun onGlobalLayout() {
                                                            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                                            for (`object` in displayItems!!) {
                                                                if (`object` is Category) {
                                                                    if (`object`.categoryId == subCategoryId) {
                                                                        // The list index is used as the grid's child index,
                                                                        // and only the first matching Category is used.
                                                                        val childIndex = displayItems!!.indexOf(`object`)
                                                                        val childView = recyclerView!!.getChildAt(childIndex)
                                                                        val scrollYPosition = childView.top
                                                                        scrollView.scrollY = scrollYPosition
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                            )
                                }
                            }
                        })

                // Messages are fetched only in the category flow that created a loader, never
                // in the rewards flow.
                if (loader != null && !isRewardsFlow) {
                    // load messages
                    val messagesLoader = loader!!
                    // The messages task is created once per loader and reused on later events,
                    // with its callback set again each time.
                    if (messagesLoader.messagesTask == null) {
                        messagesLoader.messagesTask = MessagesFetchTask(messagesLoader.cafeId)
                    }
                    val messagesTask = messagesLoader.messagesTask!!
                    messagesTask.setCallback(MessagesCallback(messagesLoader))
                    // A task already running is not called again.
                    if (!messagesTask.isRunning) {
                        messagesTask.call()
                    }
                }
            } else {
                // A null or empty list shows a retry error dialog whose OK button dismisses it and
                // leaves the screen.
                val dialog = ConfirmDialog(fragmentContext)
                val onClickListener = object : ClickListener() {
                    override fun onClicked(view: View) {
                        dialog.dismiss()
                        requireActivity().onBackPressed()
                    }
                }
                dialog.positiveButton.setOnClickListener(onClickListener)
                dialog.show(
                        null,
                        getString(R.string.generic_error_with_retry),
                        getString(R.string.okay),
                        null
                )
            }
        }
        performanceTracer.endTask(PlacardGridFragment::class.java.simpleName)
    }


    @b
    fun showMessages(messagesEvent: MessagesEvent) {
        // The dialog is built once and reused for later messages events.
        if (messagingDialog == null) {
            messagingDialog = ModalMessagingDialog(fragmentContext, true)
        }
        // MessagesRunnable receives this fragment and the event and runs on the UI thread.
        requireActivity().runOnUiThread(MessagesRunnable(this, messagesEvent));
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
