/*
 * Shows the signed-in customer's favorite items in a list and lets them reorder or remove one.
 * Favorites are fetched by customer id, then passed with the cafe's schedule and stockouts through
 * a transition task before they reach the adapter. The schedule is loaded once and cached in
 * scheduleAndStockout. The fragment listens on the event bus from onCreate until onDestroy, so
 * favorites and removal events can arrive while no view exists; view and isResumed checks guard
 * the UI updates made from events and task callbacks. All of these paths update the list through
 * the same lazily created adapter.
 */
package com.telneto.bread.views

import app.auth2.AuthManager as PaneraAccountManager
import adapters.FavoritesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.fetchtasks.FavoriteItemsFetchTask
import com.telneto.bread.fetchtasks.FavoriteItemsTransitionTask
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import contracts.FavoritesContract
import eventbus.Subscriber
import rd.FavoritesUpdatedEvent as FavoritesEvent
import favoriteevents.RemoveFavoritesEvent
import fragments.RemoveFavoriteFragment
import analytics2.AnalyticsTracker as AnalyticsHelper
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.order.MenuLoader as MenuModel
import com.telneto.bread.common.utils.SnackbarHelper as Navigator
import com.telneto.bread.network.h.ScheduleAndStockoutModel as ScheduleModel
import helpers.SodiumWarningHelper
import app.availability.AvailabilityChecker2 as StockoutChecker
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject
import app.click.SingleClickListener as DebouncedClickListener
import logging.Logger
import app.auth2.AuthManager as AccountModel
import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager as FavoritesModel
import com.telneto.bread.features.menu.ComboNavigationHelper as NavigationHelper
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.order.CartModel
import models.ScheduleAndStockoutRepository as ScheduleRepository
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.network.utils.MainLoopHandler as UiHandler
import app.location.CartItemSource as CartAnimation
import app.location.SnackbarStyle
import app.payment3.FavoritesLoader as FavoritesSyncer
import tasks.RemoveFavoriteTask
import viewutils.VisibilityHelper

/**
 * Implements FavoritesContract and passes itself to FavoritesAdapter, which lets the adapter call
 * back into this fragment.
 */
class FavoritesListFragment : BaseOmniFragment(), FavoritesContract {
    @Inject
    lateinit var favoritesModel: FavoritesModel
    @Inject
    lateinit var orderModel: CartModel

    @Inject
    lateinit var accountModel: AccountModel

    @Inject
    lateinit var menuModel: MenuModel

    /**
     * Helper methods for showing a sodium warning
     */
    @Inject
    lateinit var sodiumWarningHelper: SodiumWarningHelper

    /**
     * Syncer for favorites
     */
    @Inject
    lateinit var favoritesSyncer: FavoritesSyncer
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    /**
     * Repository to get the cafe information
     */
    @Inject
    lateinit var cafeRepository: CafeRepository

    @Inject
    lateinit var scheduleModel: ScheduleModel

    @Inject
    lateinit var userSession: PaneraAccountManager

    @Inject
    lateinit var snackbar: Navigator

    @Inject
    lateinit var navigationHelper: NavigationHelper

    /**
     * Loads the schedule and stockouts of a cafe
     */
    @Inject
    lateinit var scheduleLoader: ScheduleRepository

    /**
     * Handed to FavoritesAdapter together with scheduleModel and navigationHelper when the adapter
     * is built.
     */
    @Inject
    lateinit var stockoutChecker: StockoutChecker

    /**
     * Whether the favorites have been fetched
     */
    var favoritesLoaded = false

    /**
     * Displayed when there are no favorite cart items
     */
    var emptyLayout: RelativeLayout? = null
    /**
     * The view references below are assigned in onCreateView. They stay null before that, which is
     * why the code dereferences them only after view checks or from view-time callbacks.
     */
    var scrollView: NestedScrollView? = null
    var recyclerView: RecyclerView? = null
    var useOwnCupText: TelnetoTextView? = null
    /**
     * Captured in onCreate and used later by the adapter and the confirmation dialog.
     */
    var appContext: Context? = null
    var hostFragmentManager: FragmentManager? = null
    /**
     * Once a schedule load succeeds it is cached here, and later loads skip loading the schedule
     * again.
     */
    var scheduleAndStockout: ScheduleAndStockout? = null
    var adapter: FavoritesAdapter? = null
    /**
     * Replaced, not mutated, by each fetch or transition result. It is also the list that the
     * beverage check after a removal scans.
     */
    var favoriteItems: List<FavoriteCartItem> = ArrayList()
    val favoritesAdapter: FavoritesAdapter
        get() {
            if (adapter == null) {
                adapter = FavoritesAdapter(
                    appContext,
                    favoritesModel,
                    menuModel,
                    this,
                    analyticsHelper,
                    cafeRepository,
                    scheduleModel,
                    navigationHelper,
                    stockoutChecker
                )
            }
            return adapter!!
        }

    /**
     * Adds the item to the cart only when a cart exists and a cafe is selected. Otherwise the
     * pending items are replaced by just this item, and StartOrderActivity starts with the
     * recents-and-favorites flag, which lets the order setup pick it up.
     */
    fun reorderFavoriteItem(item: FavoriteCartItem) {
        if (orderModel.hasCart && orderModel.cafeSession.currentCafe != null) {
            orderModel.addItem(item.cartItem, CartAnimation.NONE)
        } else {
            // clear() before add() leaves exactly one pending item, dropping anything queued
            // earlier.
            orderModel.pendingCartItems.items.apply { clear(); add(item.cartItem) }
            val startOrderIntent = Intent(activity, StartOrderActivity::class.java)
            startOrderIntent.putExtra("FROM_RECENTS_AND_FAVORITES", true)
            startActivity(startOrderIntent)
        }
    }

    /**
     * Fills every injected field by hand from the application component, including the base class
     * fields used elsewhere, such as sharedPreferences and handler. The bus registration made here
     * is undone only in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = appComponent as AppComponentImpl
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        telnetoAccountManager = component.accountManagerProvider.get()
        // Other fields from the same component come from different accessors: some use provider
        // get() and others direct component methods. scheduleModel and the two Navigator instances
        // are created directly.
        handler = UiHandler()
        sharedPreferences = component.sharedPreferences()
        snackbarHelper = Navigator()
        cafeSearchAndHoursRepository = component.cafeSearchAndHoursRepositoryProvider.get()
        favoritesModel = component.favoritesManager()
        orderModel = component.cartModelProvider.get()
        accountModel = component.accountManagerProvider.get()
        menuModel = component.menuModel()
        sodiumWarningHelper = component.sodiumWarningHelper()
        favoritesSyncer = component.createFavoritesUseCase()
        analyticsHelper = component.analyticsProvider.get()
        cafeRepository = component.cafeRepository()
        scheduleModel = ScheduleModel()
        userSession = component.accountManagerProvider.get()
        snackbar = Navigator()
        navigationHelper = component.comboNavigationHelper()
        scheduleLoader = component.scheduleRepositoryProvider.get()
        stockoutChecker = component.availabilityChecker()
        BusProvider.getInstance().register(this)
        // The context and parent fragment manager are read once at creation time and kept for
        // later dialogs and fragment lookups.
        appContext = context
        hostFragmentManager = parentFragmentManager
        Logger.tag("FavoritesListFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
        emptyLayout = rootView.findViewById(R.id.layout_no_favorites)
        val exploreMenuButton = rootView.findViewById<TelnetoButton>(R.id.button_explore_menu_favorite)
        exploreMenuButton.setOnClickListener (object : DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                // The host activity must be a RecentsAndFavoritesActivity, otherwise the cast
                // throws. If the user came from the menu they go back; otherwise the menu category
                // screen opens.
                if ((activity as RecentsAndFavoritesActivity).fromMenu) {
                    activity?.onBackPressed()
                } else {
                    val menuIntent = Intent(activity, MenuCategoryActivity::class.java)
                    startActivity(menuIntent)
                }
            }
        })

        scrollView = rootView.findViewById<NestedScrollView>(R.id.favorites_item_scroll_view)
        recyclerView = rootView.findViewById(R.id.favorites_list_view)
        // Nested scrolling is turned off because the list sits inside favorites_item_scroll_view.
        recyclerView!!.isNestedScrollingEnabled = false
        useOwnCupText = rootView.findViewById(R.id.use_my_own_cup_text_view)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    @Subscriber
    fun onFavoritesEvent(favoritesEvent: FavoritesEvent) {
        if (!favoritesLoaded) {
            loadFavorites()
        }
    }

    @Subscriber
    fun onRemoveFavoritesEvent(removeFavoritesEvent: RemoveFavoritesEvent) {
        // Events that arrive while the fragment is not resumed are dropped, so neither the list
        // nor the error is updated for them.
        if (!isResumed) {
            return
        }
        val error = removeFavoritesEvent.error
        if (error != null) {
            // On error the list is left unchanged and only the error's display string is shown.
            snackbar.showResource(
                view,
                resources,
                error.displayStringId,
                SnackbarStyle.DARK
            )
        } else {
            val adapter = favoritesAdapter
            // Removes whatever the adapter holds as pendingRemoval, then clears it so the next
            // removal starts from null.
            adapter.items.remove(adapter.pendingRemoval)
            adapter.pendingRemoval = null
            adapter.notifyDataSetChanged()
            val count = favoritesAdapter.itemCount
            // When the last item is removed, the empty layout replaces the scroll view.
            if (count == 0) {
                emptyLayout!!.visibility = View.VISIBLE
                scrollView!!.visibility = View.GONE
            }

            // The own-cup hint stays visible only while some item in favoriteItems is a beverage.
            val hasBeverage = favoriteItems.any { faveItem: FavoriteCartItem -> faveItem.isBeverage }
            useOwnCupText!!.visibility = VisibilityHelper.toVisibility(hasBeverage)
        }
    }

    /**
     * Resets the adapter's selection on each resume. For a logged-in user it also passes the
     * current cart state and order type to the adapter before loading.
     */
    override fun onResume() {
        super.onResume()
        val adapter = favoritesAdapter
        adapter.selectedItems = HashSet()
        adapter.notifyDataSetChanged()
        if (userSession.isLoggedIn()) {
            val adapter1 = favoritesAdapter
            val hasOrder: Boolean = orderModel.hasCart
            val orderType = orderModel.orderType
            adapter1.hasActiveOrder = hasOrder
            adapter1.orderType = orderType

            // Once the FAVORITES_LOADED preference is true, favorites are fetched right away.
            // Otherwise this path only asks favoritesSyncer to fetch for the current cafe and
            // customer, and loadFavorites runs later only through onFavoritesEvent.
            if (sharedPreferences.getBoolean("FAVORITES_LOADED", false)) {
                loadFavorites()
            } else {
                favoritesSyncer.fetchFavorites(orderModel.cafeSession.currentCafeId, userSession.accountStore.customerId)
            }
        }
    }

    /**
     * Attaches the layout manager and the shared adapter, then pushes any items already held. A
     * recreated view therefore shows earlier results without a new fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = linearLayoutManager
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.adapter = favoritesAdapter
        updateAdapterItems()
    }

    /**
     * Starts rendering favorite items to this view by
     * calling the adaptor and providing the necessary
     * backing data.
     */
    fun updateAdapterItems() {
        // Returns early when there is no view. Favorites can then still be stored in
        // favoriteItems, and onViewCreated calls this method again to render them.
        if (view == null) {
            return
        }
        // An empty list changes nothing here; loadFavorites handles the empty case and shows the
        // empty layout.
        if (favoriteItems.isNotEmpty()) {
            scrollView!!.visibility = View.VISIBLE
            emptyLayout!!.visibility = View.GONE
            val adapter = favoritesAdapter
            adapter.selectedItems = HashSet()
            adapter.items = favoriteItems
            adapter.itemsLoaded = true
            adapter.scheduleAndStockout = scheduleAndStockout
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fetches favorites for the current customer. An empty result shows the empty layout. A
     * non-empty result goes through runFavoritesTransition, with the cached schedule when there is
     * one, or after loading the schedule for the current cafe and fulfillment date.
     */
    fun loadFavorites() {
        val favoritesFetchTask = FavoriteItemsFetchTask(userSession.accountStore.customerId)
        favoritesFetchTask.setCallback(object:
        TaskCallback<List<FavoriteCartItem>> {
            override fun onException(exception: TelnetoException) {
                // A failed fetch leaves favoritesLoaded false, so a later FavoritesEvent can try
                // again. The error shows only while resumed.
                if (isResumed) {
                    snackbar.showResource(
                        view, resources,
                        R.string.favorites_loading_error, SnackbarStyle.DARK
                    )
                }
            }

            override fun onSuccess(favoriteCartItems: List<FavoriteCartItem>) {
                // The flag and items are stored before the view check, so a result that arrives
                // without a view is kept and does not cause another fetch.
                favoritesLoaded = true
                favoriteItems = favoriteCartItems
                // On an empty result, favoriteItems is stored, no transition runs and the empty
                // layout is shown.
                if (CollectionUtils.isEmpty(favoriteCartItems)) {
                    if (view != null) {
                        favoritesAdapter.items = favoriteItems
                        favoritesAdapter.notifyDataSetChanged()
                        emptyLayout!!.visibility = View.VISIBLE
                        scrollView!!.visibility = View.GONE
                    }
                } else {
                    val stockout = scheduleAndStockout
                    if (stockout != null) {
                        runFavoritesTransition(this@FavoritesListFragment, favoriteItems, stockout)
                    } else {
                        scheduleLoader.loadSchedule(
                            orderModel.cafeSession.currentCafeId, orderModel.fulfillmentDate, false,
                            object :
                                ScheduleRepository.Callback {
                                // The loaded schedule is cached before the transition, so the next
                                // load of this fragment skips this request.
                                override fun onScheduleLoaded(cafeSchedule: ScheduleAndStockout) {
                                    scheduleAndStockout = cafeSchedule
                                    runFavoritesTransition(
                                        this@FavoritesListFragment,
                                        favoriteItems,
                                        cafeSchedule
                                    )
                                }

                                // A failed schedule load does not stop the list. The transition
                                // still runs with the current scheduleAndStockout, which may be
                                // null.
                                override fun onException(e: TelnetoException) {
                                    runFavoritesTransition(
                                        this@FavoritesListFragment,
                                        favoriteItems,
                                        scheduleAndStockout
                                    )
                                }
                            })
                    }
                }
            }
        } as TaskCallback<Any>)
        if (!favoritesFetchTask.isRunning) {
            favoritesFetchTask.execute()
        }
    }

    /**
     * Starts targetActivity with the bundle stored under COMBO_BUNDLE when isCombo is true, and
     * under PLACARD_BUNDLE otherwise.
     */
    fun startActivityWithBundle(
        bundle: Bundle?,
        targetActivity: Class<out AppCompatActivity?>?,
        isCombo: Boolean
    ) {
        val intent = Intent(activity, targetActivity)
        if (isCombo) intent.putExtra("COMBO_BUNDLE", bundle) else intent.putExtra(
            "PLACARD_BUNDLE",
            bundle
        )
        startActivity(intent)
    }

    /**
     * Launches alert dialog listener
     *
     * @param item    [FavoriteCartItem] to remove from list
     */
    fun confirmRemoveFavorite(item: FavoriteCartItem) {
        val dialog = ConfirmationDialog(appContext)
        dialog.setActionListener(object :
            DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                val removeFragment = hostFragmentManager!!.findFragmentByTag(
                    RemoveFavoriteFragment::class.java.simpleName
                ) as RemoveFavoriteFragment
                val favoriteId = item.favoriteId
                // The remove task is created once from the fragment's own account manager and
                // favorites model, then reused for later removals.
                if (removeFragment.removeFavoriteTask == null) {
                    removeFragment.removeFavoriteTask =
                        RemoveFavoriteTask(removeFragment.accountManager, removeFragment.favoritesModel)
                }
                removeFragment.removeFavoriteTask!!.remove(favoriteId)
                dialog.dismiss()
            }
        })
        dialog.showMessage(
            true, getString(R.string.remove_favorite_header),
            null,
            getString(R.string.remove_favorites_button),
            getString(R.string.remove_favorites_link)
        )
    }

    /**
     * requireView throws if the view does not exist, so this may only be called while the view is
     * created.
     */
    fun bindSodiumWarning() {
        sodiumWarningHelper.showWarning(
            requireView().findViewById<TelnetoTextView>(R.id.sodium_warning_text_view),
            requireView().findViewById<View>(R.id.sodium_warning_separator)
        )
    }

    companion object {
        /**
         * Takes the fragment as an argument instead of capturing it, and is static for Java
         * callers.
         */
        @JvmStatic
        fun runFavoritesTransition(
            fragment: FavoritesListFragment,
            favoriteCartItems: List<FavoriteCartItem>,
            scheduleAndStockout:
            ScheduleAndStockout?
        ) {
            val transitionTask = FavoriteItemsTransitionTask(favoriteCartItems, scheduleAndStockout)
            transitionTask.setCallback(object:
            TaskCallback<List<FavoriteCartItem>> {
                // On failure the list keeps its previous items and an error is shown if resumed.
                override fun onException(exception: TelnetoException) {
                    if (fragment.isResumed) {
                        fragment.snackbar.showResource(
                            fragment.view, fragment.resources,
                            R.string.favorites_loading_error, SnackbarStyle.DARK
                        )
                    }
                }

                /**
                 * Called when a CallbackTask successfully returns a valid object
                 * @param t the object returned by the callback task
                 */
                override fun onSuccess(t: List<FavoriteCartItem>) {
                    // The result replaces favoriteItems even without a view; updateAdapterItems
                    // then draws it only if the view exists.
                    fragment.favoriteItems = t
                    fragment.updateAdapterItems()
                }
            } as TaskCallback<Any>)

            if (!transitionTask.isRunning) {
                transitionTask.execute()
            }
        }
    }
}
