/*
 * Runs one screen of a two-pick combo flow. onCreate reads its options from the nested
 * "COMBO_BUNDLE" argument, and onCreateView and onViewCreated build the app bar thumbnails, the
 * title and a two-column grid, then seed the selection held by a ComboBuilderFragment that is
 * looked up by tag in the parent fragment manager. State shared with the rest of the flow lives in
 * comboCart: its first-pick flag decides which title and thumbnail are shown and which slot a
 * returned item fills. Results arrive in onActivityResult, which fills a slot and then either
 * animates it or goes back. onCreate must run before onCreateView, which uses comboBundle,
 * comboCart and fragmentContext, and the builder fragment must already be added when onViewCreated
 * runs, since its `!!` accesses throw otherwise.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.core.adapters.ComboGridAdapter
import app.base.core.adapters.ComboPagerAdapter
import app.base.core.contracts.ComboMenuContract
import app.availability.AvailabilityChecker
import app.base.core.data.DataRepository
import app.di2.DaggerAppComponent as AppComponent2
import app.base.core.events.PlacardLoadedEvent
import app.base.core.fragments.ComboBuilderFragment
import app.base.core.listeners.ComboItemClickListener
import app.base.core.listeners.ComboResumeRunnable
import app.base.core.models.AppPreferences
import com.telneto.bread.order.CartModel
import app.base.core.models.CategoryLoader
import app.base.core.models.ComboCartState
import com.telneto.bread.features.cart.CartManager
import app.base.core.ui.helpers.ComboHelper
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import app.base.core.ui.helpers.OptionsHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import d.a.a.r.i.ClickListener
import app.base.core.ui.widgets.ListenerHolder
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.RunningTaskCounter
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.getCategoryGridBannerColor
import com.telneto.bread.common.models.getCategoryGridBannerText
import com.telneto.bread.common.models.getCategoryGridBannerTextColor
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.SlidingTabLayout
import d.f.a.b.b
import pricing.combo.value.ext.ComboPricing
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * The lateinit view fields are set in onCreateView, so any method that touches them must run after
 * the view exists.
 */
class MenuComboFragment : BaseOmniFragment(), ComboMenuContract {
    lateinit var fragmentContext: Context
    lateinit var parentManager: FragmentManager
    lateinit var comboPagerAdapter: ComboPagerAdapter
    lateinit var comboBundle: Bundle
    lateinit var categoryName: String
    lateinit var comboTabLayout: LinearLayout
    lateinit var viewPager: ViewPager
    lateinit var comboSlidingTabLayout: SlidingTabLayout
    lateinit var scrollView: NestedScrollView
    lateinit var gridView: RecyclerView
    /**
     * Created on first use by getComboAdapter, so the span lookup and the grid share one instance.
     */
    var adapter: ComboGridAdapter? = null
    lateinit var nutritionTextView: MarkDownTextView
    var fromComboSummaryReplace = false
    /**
     * 0 means no id was passed, and onCreateView then takes the id from cartItem.
     */
    var comboId: Long = 0
    var cartId: String? = null
    var cartItem: CartItem? = null
    var favoriteCartItem: FavoriteCartItem? = null
    var pastOrderCartItem: CartItem? = null
    var placardSource: PlacardSource? = null
    var fromSpeedOrder = false
    lateinit var appBar: OmniAppBar
    lateinit var backArrow: ImageButton
    lateinit var comboPlus: ImageView
    lateinit var youPickOneThumbnail: SimpleDraweeView
    lateinit var youPickTwoThumbnail: SimpleDraweeView
    lateinit var comboNameText: TextView
    var fromCartSummary = false
    /**
     * Taken from the "SUB_CATEGORY_COMBO_ID" result extra, defaulting to 0 when the extra is
     * absent.
     */
    var subCategoryComboId: Long = 0
    /**
     * Nullable because findViewById returns null when the layout lacks the id, and the "You Pick
     * Two" branch checks both before use.
     */
    var weekendYp2BannerWrapper: View? = null
    var weekendYp2Banner: TelnetoTextView? = null

    // Injections
    @Inject lateinit var availabilityChecker: AvailabilityChecker
    @Inject lateinit var cartModel: CartModel
    @Inject lateinit var cartManager: CartManager
    @Inject lateinit var comboCart: ComboCartState
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var fragmentTransactionHelper: FragmentNavigator
    @Inject lateinit var dataRepository: DataRepository
    @Inject lateinit var categoryLoader: CategoryLoader
    @Inject lateinit var optionsHelper: OptionsHelper
    @Inject lateinit var comboHelper: ComboHelper
    @Inject lateinit var listenerHolder: ListenerHolder
    @Inject lateinit var runningTaskCounter: RunningTaskCounter
    @Inject lateinit var stringUtils: StringUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = context!!
        parentManager = parentFragmentManager
        // Throws a NullPointerException if the arguments or the nested "COMBO_BUNDLE" are missing,
        // so callers must always supply it.
        comboBundle = arguments!!.getBundle("COMBO_BUNDLE")!!
        comboId = comboBundle.getLong("COMBO_ID", 0)
        cartId = comboBundle.getString("EXTRA_CART_ID", null)
        // A missing key yields null, while a value of another type would throw ClassCastException
        // at this cast.
        placardSource = comboBundle.get("PLACARD_SOURCE") as PlacardSource?
        categoryName = comboBundle.getString("CATEGORY_NAME", "")
        fromComboSummaryReplace = comboBundle.getBoolean("FROM_COMBO_SUMMARY_REPLACE", false)
        fromCartSummary = comboBundle.getBoolean("FROM_CART_SUMMARY", false)
        fromSpeedOrder = comboBundle.getBoolean("FROM_SPEED_ORDER", false)
        // The same "CART_ITEM" key is read again in onCreateView as the past-order item.
        cartItem = comboBundle.getParcelable("CART_ITEM")

        // Throws ClassCastException if the fragment's component is not this generated type.
        val appComponent = this.appComponent as AppComponent2

        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = AnalyticsTracker()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        // The @Inject fields are filled here by hand from the component's providers or with new
        // instances, and later lifecycle methods rely on every one of them being set.
        availabilityChecker = appComponent.availabilityChecker()
        cartModel = appComponent.cartModelProvider.get()
        cartManager = appComponent.cartManager()
        comboCart = appComponent.comboCartStateProvider.get()
        appPreferences = appComponent.appPreferencesProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        dataRepository = appComponent.dataRepository()
        categoryLoader = appComponent.categoryLoaderProvider.get()
        optionsHelper = OptionsHelper()
        comboHelper = ComboHelper()
        listenerHolder = ListenerHolder()
        runningTaskCounter = RunningTaskCounter()
        stringUtils = StringUtils()
        // Paired with the unregister in onDestroy, so onPlacardLoadedEvent can fire for as long as
        // the fragment exists.
        EventBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_menu_combo, container, false)
        (activity as MenuComboActivity?)!!.animateViewEnterRight(rootView)
        // Example: a bundle without "COMBO_ID" gives 0, so a cart item with itemId 42 makes
        // comboId 42.
        if (comboId == 0L && cartItem != null) {
            comboId = cartItem!!.itemId
        }
        // The "FAVORITE" parcel is read only for favorite placards, and onViewCreated later
        // dereferences it with `!!`.
        if (placardSource != null && placardSource!!.isFavorite) {
            favoriteCartItem = comboBundle.getParcelable("FAVORITE")
        }
        if (placardSource != null && placardSource!!.isPastOrder) {
            pastOrderCartItem = comboBundle.getParcelable("CART_ITEM")
        }

        // Setup combo app bar
        appBar = rootView.findViewById(R.id.appbar_combo)
        backArrow = appBar.backArrow
        backArrow.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                activity!!.onBackPressed()
            }
        })
        backArrow.visibility = View.VISIBLE
        youPickOneThumbnail = appBar.youPickOneThumbnail
        youPickOneThumbnail.visibility = View.VISIBLE
        comboPlus = appBar.comboPlus
        comboPlus.setImageDrawable(fragmentContext.getDrawable(R.drawable.ico_plus_yp2_green))
        comboPlus.visibility = View.VISIBLE
        youPickTwoThumbnail = appBar.youPickTwoThumbnail
        youPickTwoThumbnail.visibility = View.VISIBLE
        comboNameText = rootView.findViewById(R.id.textview_combo_name)
        weekendYp2BannerWrapper = rootView.findViewById(R.id.weekendYP2BannerWrapper)
        weekendYp2Banner = rootView.findViewById(R.id.weekendYP2Banner)
        // Matching is on the exact category string, and any name not listed gets the generic
        // first-pick title.
        when (categoryName) {
            "Bowl Meal" -> comboNameText.text = getString(R.string.pick_one_bowl)
            "Pasta Meal" -> comboNameText.text = getString(R.string.pick_one_pasta)
            "Flatbread Combo", "Two Flatbreads" -> comboNameText.text = getString(R.string.pick_one_flatbread)
            "You Pick Two" -> {
                comboNameText.text = getString(R.string.you_pick_one)
                val bannerWrapper = weekendYp2BannerWrapper
                val bannerText = weekendYp2Banner
                if (bannerWrapper != null && bannerText != null) {
                    // comboFragment is dereferenced with `!!`, so this branch needs the builder
                    // fragment already added to parentManager.
                    bannerWrapper!!.visibility = if (comboFragment!!.showsWeekendBanner(categoryName)) View.VISIBLE else View.GONE
                    bannerText!!.text = getCategoryGridBannerText(comboFragment!!.weekendYp2Source.currentData())
                    bannerText.setBackgroundColor(getCategoryGridBannerColor(comboFragment!!.weekendYp2Source.currentData()))
                    bannerText.setTextColor(getCategoryGridBannerTextColor(comboFragment!!.weekendYp2Source.currentData()))
                }
            }
            else -> comboNameText.text = getString(R.string.you_pick_one)
        }
        // Once the first pick is done, the title moves to second-pick wording and the first item's
        // thumbnail is shown. The description comes from the saved image key, and is empty if none
        // was saved.
        if (!comboCart.isFirstPick()) {
            setComboTitle()
            loadThumbnail(youPickOneThumbnail, comboCart.firstItem())
            youPickOneThumbnail.contentDescription = comboCart.preferences.getString("pick_one_image_key", "")
        } else if (fromComboSummaryReplace) {
            loadThumbnail(youPickTwoThumbnail, comboCart.secondItem())
            youPickTwoThumbnail.contentDescription = comboCart.preferences.getString("pick_two_image_key", "")
        }
        comboTabLayout = rootView.findViewById(R.id.combo_tab_layout)
        viewPager = rootView.findViewById(R.id.combo_view_pager)
        // Built on the parent fragment manager instead of childFragmentManager, so its pages are
        // added alongside this fragment.
        comboPagerAdapter = ComboPagerAdapter(parentManager)
        viewPager.adapter = comboPagerAdapter
        comboSlidingTabLayout = rootView.findViewById(R.id.combo_sliding_tab_layout)
        comboSlidingTabLayout.setSelectedIndicatorColors(fragmentContext.getColor(R.color.medium_green))
        scrollView = rootView.findViewById(R.id.scroll_view_combo_grid)
        gridView = rootView.findViewById(R.id.combo_gridview)
        nutritionTextView = rootView.findViewById(R.id.nutrition_text_view)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listenerHolder.detach(gridView)
        EventBus.getInstance().unregister(this)
    }

    @b
    fun onPlacardLoadedEvent(event: PlacardLoadedEvent?) {
        nutritionTextView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Hands resume work to ComboResumeRunnable, which receives this fragment. runOnUiThread
        // runs it at once when already on the UI thread and posts it otherwise.
        activity!!.runOnUiThread(ComboResumeRunnable(this))
    }

    fun getComboAdapter(): ComboGridAdapter? {
        // The adapter is built once from fragmentContext and the injected helpers, so onCreate
        // must have run first.
        if (adapter == null) {
            adapter = ComboGridAdapter(fragmentContext, cartManager, dataRepository, optionsHelper, comboHelper, categoryLoader, availabilityChecker, runningTaskCounter, stringUtils)
        }
        return adapter
    }

    /**
     * Writes both slots and their image keys before asking the builder to refresh, so
     * comboCart.items must have at least two slots and the builder must be present.
     */
    fun setComboItems(item1: CartItem, item2: CartItem) {
        comboCart.items[0] = item1
        comboCart.saveFirstImageKey(item1.imageKey)
        comboCart.items[1] = item2
        comboCart.saveSecondImageKey(item2.imageKey)
        comboFragment!!.refreshItems()
    }

    fun loadThumbnail(thumbnail: SimpleDraweeView, item: CartItem?) {
        // With a null item nothing is loaded and the thumbnail keeps whatever image it had.
        if (item != null) {
            // The gray-out filter applies only when the builder exists and reports the item
            // unavailable, and a missing builder means no filter.
            val showColorFilter = comboFragment != null && comboFragment!!.isItemUnavailable(item.itemId)
            dataRepository.loadImage(thumbnail, item.imageKey, showColorFilter)
        }
    }

    fun animateThumbnail(thumbnail: SimpleDraweeView, isPickOne: Boolean) {
        // The listener below swaps in the new image when the pop begins, so the animation shows
        // the newly chosen item.
        val ypAnimation = AnimationUtils.loadAnimation(fragmentContext, R.anim.placard_thumbnail_pop)
        thumbnail.startAnimation(ypAnimation)
        ypAnimation.duration = 500
        ypAnimation.interpolator = AccelerateInterpolator()
        ypAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Picks the slot matching isPickOne, so the first thumbnail shows the first item
                // and the second shows the second.
                loadThumbnail(thumbnail, if (isPickOne) comboCart.firstItem() else comboCart.secondItem())
            }

            override fun onAnimationEnd(animation: Animation) {
                // Only finishing the second pick moves on, opening the combo summary with an empty
                // bundle.
                if (!isPickOne) {
                    (activity as MenuComboActivity?)!!.showComboSummary(Bundle())
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Mirrors the category table in onCreateView, but with the second-pick strings.
     */
    fun setComboTitle() {
        when (categoryName) {
            "Bowl Meal" -> comboNameText.text = getString(R.string.pick_two_bowl)
            "Pasta Meal" -> comboNameText.text = getString(R.string.pick_two_pasta)
            "Flatbread Combo", "Two Flatbreads" -> comboNameText.text = getString(R.string.pick_two_flatbread)
            "You Pick Two" -> comboNameText.text = getString(R.string.you_pick_two)
            else -> comboNameText.text = getString(R.string.you_pick_two)
        }
    }

    fun updateComboValue() {
        // Can run before the view or the builder exists, so it quietly does nothing in that case.
        if (view == null || comboFragment == null) return
        val comboValueText = view!!.findViewById<TelnetoTextView>(R.id.comboValueTextView)
        if (comboValueText == null) return

        val comboValue = comboFragment!!.comboSelection()
        // Shown only when the base value price is above zero. A base of 0 hides it, and 3.456 is
        // shown as 3.46 through HALF_UP rounding at scale 2.
        comboValueText.visibility =
                if (ComboPricing.nullSafeValuePriceBase(comboValue).compareTo(BigDecimal.ZERO) > 0) View.VISIBLE
                else View.GONE
        val builderFragment = comboFragment!!
        // getString on the builder needs a context, so a builder that is not attached gets empty
        // text instead.
        comboValueText.text = if (builderFragment.context != null) {
            String.format(
                    builderFragment.getString(R.string.combo_value_subheader),
                    ComboPricing.nullSafeValuePriceBase(builderFragment.comboSelection()).setScale(2, RoundingMode.HALF_UP)
            )
        } else {
            ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateComboValue()
        // The start and finish calls with the same simple-name key bracket the grid and selection
        // setup below.
        runningTaskCounter.start(MenuComboFragment::class.java.simpleName)
        if (this.view != null) {
            val ypLayoutManager = GridLayoutManager(activity, 2)
            // The grid has two columns. View types 0, 2, 3 and 4 span the full row, while type 1
            // takes one column, so two type-1 items share a row.
            ypLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getComboAdapter()!!.getItemViewType(position)) {
                        0, 2, 3, 4 -> 2
                        1 -> 1
                        else -> -1
                    }
                }
            }
            gridView.setLayoutManager(ypLayoutManager)
            gridView.setAdapter(getComboAdapter())
            gridView.setNestedScrollingEnabled(false)
            // attach returns the holder for gridView, and its item-click listener routes taps back
            // into this fragment.
            listenerHolder.attach(gridView).onItemClickListener = ComboItemClickListener(this)
        }

        // The selection source is checked in a fixed order: cart summary or speed order first,
        // then a favorite placard, then a past order, and otherwise a fresh combo keyed by comboId
        // and the current store. A favorite opened from speed order therefore takes the first
        // branch.
        if (fromCartSummary || fromSpeedOrder) {
            comboFragment!!.comboSelection().loadCartItem(cartItem)
            comboFragment!!.fromSpeedOrder = fromSpeedOrder
            // The side item is found again by loading the combo for the cart item's id and
            // searching it for the side's itemId.
            if (cartItem != null && cartItem!!.sideItem != null) {
                val combo = categoryLoader.comboForItem(cartItem!!.itemId)
                comboFragment!!.selectSideItem(combo.findSideItem(cartItem!!.sideItem.itemId))
            }
        } else if (placardSource != null && placardSource!!.isFavorite) {
            val selection = comboFragment!!.comboSelection()
            // Requires the "FAVORITE" parcel to be present for favorite placards, otherwise `!!`
            // throws.
            selection.favoriteId = favoriteCartItem!!.favoriteId
            selection.loadCartItem(favoriteCartItem!!.cartItem)
        } else if (placardSource != null && placardSource!!.isPastOrder) {
            comboFragment!!.comboSelection().loadCartItem(pastOrderCartItem)
        } else {
            val selection = comboFragment!!.comboSelection()
            selection.comboId = comboId
            selection.storeId = appPreferences.storeId()
        }
        // Copied only after the selection is seeded, so the builder sees both the source and the
        // summary flag.
        comboFragment!!.placardSource = placardSource
        comboFragment!!.fromCartSummary = fromCartSummary
        runningTaskCounter.finish(MenuComboFragment::class.java.simpleName)
    }

    /**
     * Looked up by tag on every access rather than cached. It is null until a ComboBuilderFragment
     * is added under its simple class name.
     */
    val comboFragment: ComboBuilderFragment?
        get() = parentManager
                .findFragmentByTag(ComboBuilderFragment::class.java.simpleName) as ComboBuilderFragment?

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // For request code 23, a pending first pick switches the title to second-pick wording,
            // fills slot one and animates its thumbnail. Otherwise slot two is filled, and its
            // animation ends by opening the summary.
            23 -> {
                // Assumes an OK result always carries an Intent, since `!!` throws on null data.
                val comboMealCartItem = data!!.getParcelableExtra<CartItem>("CART_ITEM")
                subCategoryComboId = data.getLongExtra("SUB_CATEGORY_COMBO_ID", 0)
                if (comboCart.isFirstPick()) {
                    setComboTitle()
                    comboCart.updateFirstItem(comboMealCartItem)
                    animateThumbnail(youPickOneThumbnail, true)
                } else {
                    comboCart.updateSecondItem(comboMealCartItem)
                    animateThumbnail(youPickTwoThumbnail, false)
                }
            }
            27 -> {
                // For request code 27, the cart is marked changed and whichever slot isFirstPick
                // selects is replaced, then the screen goes back without animating.
                comboCart.setItemChanged(true)
                val ypoCartItem = data!!.getParcelableExtra<CartItem>("CART_ITEM")
                if (comboCart.isFirstPick()) {
                    comboCart.updateFirstItem(ypoCartItem)
                } else {
                    comboCart.updateSecondItem(ypoCartItem)
                }
                activity!!.onBackPressed()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
