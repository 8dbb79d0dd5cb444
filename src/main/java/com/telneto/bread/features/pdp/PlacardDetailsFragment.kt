/*
 * A product details page. It renders one menu item from a PlacardDetailsViewModel that it shares
 * with its host activity, and it sends the shopper's add or update actions back to that view
 * model. onCreate takes its services from the app component, fetches the activity-scoped view
 * model and registers three activity-result launchers. It then seeds the model from the arguments,
 * from a restored bundle, from a cart item or from a favourite. onViewCreated finds the views and
 * sets up the app bar for one of three modes: You Pick Two, Mix and Match, or a regular item.
 * onResume registers for bus events and, on the first resume only, subscribes to the view model's
 * LiveData streams, which drive the render methods (renderPlacard, updateActionPalette,
 * updateAvailability, updateIngredientsSection). onSaveInstanceState writes the quantity, opt set
 * id and side id under keys that the restore branch of onCreate reads back.
 */
package com.telneto.bread.features.pdp

import actionpalette.ActionPaletteCallback
import actionpalette.ActionPaletteClickListener
import app.adapters.IngredientAdapter
import analytics2.PriceAnalytics
import analytics2.ProductMapBuilder
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthManager
import click.ItemClickListener
import app.click.QuantityListener
import app.click.RecyclerClickSupport
import app.payment3.ComboPreferences
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.ContextHolder
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.AddButtonView
import com.telneto.bread.views.AddToOrderButtonView
import com.telneto.bread.views.AllergensButtonView
import com.telneto.bread.views.CustomizeButtonView
import com.telneto.bread.views.PlacardActionDrawer
import com.telneto.bread.views.PlacardDetailsCoachmarkLayout
import com.telneto.bread.views.ProteinUpsellView
import com.telneto.bread.TelnetoApp as App
import events.EventCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics3.OosProductAnalytics
import app.compat.ResourceColors
import app.result.ResultLauncher
import app.motion.reveal.RevealAnimator
import app.analytics.ActionTracker
import app.adapters.ActionClickListener
import listeners.ClickListener
import upsell.UpsellListener
import com.telneto.bread.common.utils.ModifierPricing
import com.telneto.bread.features.home.HomeActivity as TabbedMainActivity
import com.telneto.bread.common.models.ProductComponent as Item
import com.telneto.bread.common.views.bottomNav.BreadTheme as AppTheme
import events.EventListener
import palette.ActionPaletteSelectionListener
import callbacks.FragmentCallbacks
import coil.size.Scale
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.Variant
import palette.PaletteCallbacks
import palette.PaletteEvents
import placard.PlacardCallbacks
import placard.PlacardEvents
import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.SingleClickCallback
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.order.OrderComposition
import java.util.ArrayList
import palette.PaletteCallback
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import analytics2.MenuAnalytics
import analytics2.ScreenTrackingOverrides
import app.availability.AccessibilityAnnouncer
import app.availability.SideItemAccessibilityDelegate
import actionpalette.ActionPaletteListener
import app.availability.AccessibilityAnnouncer as VoiceOverAnnouncingHelper
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.utils.CustomizationsUtil
import coil.util.k_2
import android.content.Intent
import android.graphics.PorterDuff
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SideItem
import events.DismissEventListener
import java.math.BigDecimal
import strings.formatArgs
import actions.PlacardActionListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cart.utils.CartHelper
import cartevents.CartRefreshEvent
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.network.utils.MainLoopHandler
import app.di2.DaggerAppComponent
import events.ComboUpdatedEvent
import app.events2.ErrorWrapper
import app.events2.TextValue
import ga.b_2
import gm.a_2
import listeners.OnEventListener
import app.injection.CommonProvider as ContextFactory
import app.pricing.ProductPriceFormatter
import app.location.SnackbarStyle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.DynamicPricing
import eventbus.Subscribe
import favoriteevents.RemoveFavoritesEvent as RemoveFavoritesFailedEvent
import java.text.NumberFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import nutrition.NutrientInfoListener
import nutrition.NutritionListener
import pricing.PriceListener
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.ui.shared.SelectionsBundleReader
import actionpalette.ActionPaletteStateListener

/**
 * The Product Details fragment (also known as "Placard Details") for item customization: renders a
 * product placard from placardDetailsViewModel (title, curator credit, images, allergens, caffeine
 * warning) and adds the configured item to the cart.
 */
class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener, ItemClickListener, EventCallback, ActionPaletteCallback, QuantityListener, DismissListener, ClickListener, EventListener, ActionPaletteSelectionListener, PlacardCallbacks, PaletteCallbacks, FragmentCallbacks, PlacardEvents, PaletteEvents, SingleClickCallback, PaletteCallback, ActionPaletteListener, DismissEventListener, OnEventListener, PlacardActionListener, NutrientInfoListener, PriceListener, NutritionListener, NestedScrollView.OnScrollChangeListener, ActionPaletteStateListener, UpsellListener {
    /**
     * onCreate replaces this with a new ActionTracker built on the app component's analytics
     * provider, so the instance in use comes from onCreate and not from the injector.
     */
    @Inject
    lateinit var viewModelFactory: ActionTracker

    /**
     * Reassigned in onCreate from appComponent.cartItemFormatter(); the static
     * CartItemFormatter.buildCompositionText used for the customize sub-text does not go through
     * this instance.
     */
    @Inject
    lateinit var cartItemHelper: CartItemFormatter

    /**
     * Reassigned in onCreate from the app component. Its hasCart flag decides in onViewCreated
     * whether the add-to-order container is pinned to the bottom-start corner. onCreate also uses
     * it to spot a gift-card-only cart.
     */
    @Inject
    lateinit var cartModel: OrderCartManager

    /**
     * onCreate points this at the same ComboPreferences instance as comboPreferences.
     * onViewCreated reads the You Pick Two thumbnail image keys from its preferences, so it must
     * be assigned before the view is created.
     */
    @Inject
    lateinit var comboItemHelper: ComboPreferences

    /**
     * renderPlacard reads the cafe through placardDetailsViewModel.cafeSelectionManager, and the
     * modifier cap and cafe-full checks read currentCafeModel, not this field.
     */
    @Inject
    lateinit var cafeSelectionManager: CafeSelectionManager

    /**
     * onCreate replaces this with a plain SnackbarHelper. It shows the failed-favourite-removal
     * message and the side item name in showSnackbarFor.
     */
    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    /**
     * onCreate sets this to the same loader as dataRepository. The hero image, the app bar
     * thumbnails, both action drawers and the ingredient adapter all load through it.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var priceAnalytics: PriceAnalytics

    @Inject
    lateinit var oosProductAnalytics: OosProductAnalytics

    /**
     * A fresh RecyclerClickSupport from onCreate. Both the size drawer and the sides drawer
     * receive this one instance through configure.
     */
    @Inject
    lateinit var recyclerViewItemClickListener: RecyclerClickSupport

    @Inject
    lateinit var contextHolder: ContextHolder

    @Inject
    lateinit var stringUtils: StringUtils2

    @Inject
    lateinit var progressSpinner: OmniProgressSpinner

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var app: App

    @Inject
    lateinit var pdpAnalytics: ProductMapBuilder

    /**
     * Bundle key for the quantity. onSaveInstanceState writes under it, and onCreate reads it back
     * through quantityKey, which copies this value when the fragment is constructed.
     */
    val placardId = "PLACARD_QUANTITY"
    /**
     * Key for the selected opt set's item id in the saved bundle. A save with no opt set leaves it
     * absent, so Bundle.getLong returns 0 on restore.
     */
    val optSetIdKey = "SELECTED_OPT_SET_ID"
    /**
     * Key for the selected side's item id in the saved bundle. Like the opt set key, an absent
     * entry restores as 0.
     */
    val selectedSideIdKey = "SELECTED_SIDE_ID"
    val accessibilityModel by lazy(NoOpCallback(0))

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so this fragment and its host
     * activity hold the same instance. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    /**
     * Created in onCreate with the fragment's context. In this class it is only used by
     * dismissDialogs.
     */
    var dialogHelper: ConfirmationDialog? = null

    /**
     * Rebuilds the nutrition rows. Every existing child of contentLayout is removed, then one
     * list_item_nutrition row is inflated and added per nutrient, so an empty list leaves the
     * section empty. A null contentLayout skips the add calls, but the views are still inflated.
     */
    fun populateNutrition(list: List<Nutrient>) {
        contentLayout?.removeAllViews()
        for (nuts in list) {
            // The inflater is fetched once per nutrient. With no attached context the cast of null
            // to LayoutInflater throws, so this method needs an attached fragment.
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val nutritionView: View = inflater.inflate(R.layout.list_item_nutrition, contentLayout, false)
            val nutType = nutritionView.findViewById<TelnetoTextView>(R.id.nutrition_type)
            nutType.text = nuts.name
            val nutValue = nutritionView.findViewById<TelnetoTextView>(R.id.nutrition_value)
            // The amount is cut to a whole number toward zero, so a value of 12.7 with unit "g" is
            // shown with the number 12.
            val value = nuts.value.toInt()
            val unit = nuts.unit
            val nutVal = String.format(getString(R.string.nutrient_with_unit), value, unit)
            // Only for calories does the spoken text differ from the shown text. The same format
            // string is filled with the word "calories" in place of the "Cal" unit, so TalkBack
            // reads the word while the screen shows the abbreviation.
            if (unit == "Cal") {
                nutValue.contentDescription = String.format(getString(R.string.nutrient_with_unit), value, "calories")
            }
            nutValue.text = nutVal

            contentLayout?.addView(nutritionView)
        }
    }


    /**
     * Applies a newly chosen size. It writes the portion into the first palette section, hands the
     * opt set to the view model with a PlacardDetailsCallback, and then refreshes availability,
     * allergens, the add button text and the badge banner. The remaining work runs in a coroutine.
     */
    fun bindOptSet(item: OptSet) {
        actionPaletteView?.threeSectionFirstBodyText?.text = item.portion
        placardDetailsViewModel.selectOptSet(item, PlacardDetailsCallback(this, 6))
        placardDetailsViewModel.placardDetailsModel.refreshAvailability()
        bindAllergens()
        updateAddButtonText()
        // Setting isNutritionLoading makes isAddEnabled report true for an uncustomized, non-cart
        // item while the new size's nutrition is pending.
        placardDetailsViewModel.isNutritionLoading = true
        updateBanner()

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. Reading viewLifecycleOwner with no view throws, so bindOptSet must be called
        // while the view exists.
        viewLifecycleOwner.lifecycleScope.launch(block = ApplyOptSetLambda(this, item, null))
    }

    /**
     * Checked by updateIngredientsSection before it builds the ingredient out-of-stock dialog;
     * that dialog's dismiss listener sets it back to false.
     */
    var dialogShown: Boolean = false
    /**
     * Holds the out-of-stock product dialog. showOutOfStockDialog builds a new one only when this
     * one is not showing.
     */
    var bitmapLoader: ConfirmationDialog? = null
    /**
     * Result launcher registered in onCreate with the view model's onItemSelected callback. The
     * showNutritionEvent observer launches the nutrition screen through it.
     */
    var fragmentHelper: ActivityResultLauncher<Intent>? = null
    /**
     * Written by createSizeDrawer with the position of the current size among the placard's opt
     * sets, and passed to the drawer as its preselected row.
     */
    var selectedSizeIndex: Int = 0

    /**
     * When lazyCartState holds true, the subscription upsell drawer is shown and the page closes
     * only from its onClose callback. A false or null value closes the page at once through
     * onDismiss.
     */
    fun showUpsellOrProceed() {
        val hasSelectedAllergens = placardDetailsViewModel.lazyCartState.value == true
        if (hasSelectedAllergens) {
            subscriptionUpsellDrawer.onClose = { onDismiss() }
            subscriptionUpsellDrawer.show(childFragmentManager, SubscriptionUpsellDrawer::class.java.name)
            return
        }
        onDismiss()
    }

    /**
     * Acts only when the page edits a cart item. It turns the add-to-order button into a visible,
     * enabled "Update" button. onViewCreated sets the same label but leaves the button disabled,
     * and this call enables it.
     */
    fun updateAddToOrderButton() {
        if (placardDetailsViewModel.isFromCart) {
            addToOrderButton?.setText("Update")
            addToOrderButton?.visibility = View.VISIBLE
            addToOrderButton?.setEnabledState(true)
        }
    }

    /**
     * Returns null when the fragment has no context, so image views given this result simply get
     * no drawable.
     */
    fun getDrawableOrNull(drawableId: Int): Drawable? {
        return context?.let { ResourceColors.getDrawable(it, drawableId) }
    }

    /**
     * Index of the modifier group last visited by the loop in updateActionPalette. The spreads
     * section's click listener is built with it.
     */
    var cachedIndex: Int? = null
    /**
     * Set by updateActionPalette when the size fills the first palette section. It then sends a
     * later "prepared" group to the second section instead of the first.
     */
    var firstPaletteShown: Boolean = false


    /**
     * Holds the modifier-group-unavailable dialog built by showModGroupUnavailableDialog, which
     * checks isShowing on it before building another.
     */
    var imageCache: ConfirmationDialog? = null

    /**
     * Backing field for getIngredientAdapter. The ingredientsChangedEvent observer refreshes it
     * only once it has been created.
     */
    var caffeineIconModel: IngredientAdapter? = null

    /**
     * Creates the adapter on first use and returns the same one afterwards. The first call needs
     * an attached context, because requireContext throws otherwise, and an initialized view model
     * for its availability resolver.
     */
    fun getIngredientAdapter(): IngredientAdapter {
        if (caffeineIconModel == null){
            caffeineIconModel = IngredientAdapter(requireContext(), imageLoader, placardDetailsViewModel.availabilityResolver)
        }
        return caffeineIconModel as IngredientAdapter
    }

    /**
     * onViewCreated records the thumbnail's layout height here before collapsing the thumbnail to
     * zero. onNestedScrollChanged grows the thumbnail back toward this height as the page scrolls.
     */
    var thumbnailHeight: Int = 0

    /**
     * Makes onCartButtonAnimationFinishEvent act only on its first delivery while resumed, so the
     * upsell or close step runs once for this fragment instance.
     */
    var cartAnimationFinished: Boolean = false

    /**
     * True when the item is not customized and not a cart edit, and either the customize sub-text
     * is visible or nutrition is loading. It is also true whenever hasSelectedAllergens is true.
     * For example, nutrition loading with an uncustomized new item gives true, while the same item
     * opened from the cart gives false unless allergens are selected.
     */
    fun isAddEnabled(): Boolean {
        return ((customizeButton?.subText?.visibility == View.VISIBLE || placardDetailsViewModel.isNutritionLoading)
                && !placardDetailsViewModel.placardDetailsModel.isCustomized && !placardDetailsViewModel.isFromCart)
                || placardDetailsViewModel.hasSelectedAllergens()
    }

    /**
     * Builds, but does not show, the size drawer. The placard's opt sets are copied into
     * sizeOptSets and into the drawer's item list, the current size's position becomes the
     * preselected row, and this fragment becomes the drawer's dialog listener.
     */
    fun createSizeDrawer(): PlacardActionDrawer {
        sizeOptSets = placardDetailsViewModel.placardDetailsModel.optSets?.toMutableList() ?: ArrayList()
        val items = ArrayList<OptSet>(sizeOptSets.size)
        items.addAll(sizeOptSets)
        val drawer = PlacardActionDrawer()
        val viewModel = placardDetailsViewModel
        // Position of the selected opt set among the available sizes, 0 when not found
        val itemIds = ArrayList<Long>()
        // itemIds keeps the opt sets' order, so an index found in it is also the drawer row. For
        // example, ids [11, 12, 13] with opt set 12 selected give index 1.
        viewModel.placardDetailsModel.optSets?.forEach { itemIds.add(it.itemId) }
        // With no opt set selected, 0 is searched for instead. That lands on index 0 unless an opt
        // set actually has item id 0, in which case that opt set's position is used.
        val selectedItemId: Long? = if (viewModel.getOptSet() != null) viewModel.getOptSet()?.itemId else 0L
        selectedSizeIndex = if (itemIds.contains(selectedItemId)) itemIds.indexOf(selectedItemId) else 0
        // The "size" argument tags the drawer's group, the same way showSidesDrawer passes
        // "sides".
        drawer.configure(activity, imageLoader, recyclerViewItemClickListener, selectedSizeIndex, "size")
        drawer.upsellItems = items
        drawer.dialogListener = this
        return drawer
    }

    /**
     * Shows the sides drawer, but only when the second palette section is bound to the "sides"
     * group; otherwise nothing happens. The drawer lists the sorted side items, preselects the
     * view model's selected side index, and takes its headline and optional sub-copy from that
     * palette.
     */
    fun showSidesDrawer() {
        val secondLayoutActionPalette = actionPaletteView?.secondLayoutActionPalette
        if (secondLayoutActionPalette != null && secondLayoutActionPalette.group == "sides") {
            val sides = placardDetailsViewModel.placardDetailsModel.getSortedSideItems()
            val items = ArrayList<Any>(sides.size)
            items.addAll(sides)
            val drawer = PlacardActionDrawer()
            drawer.configure(activity, imageLoader, recyclerViewItemClickListener, placardDetailsViewModel.getSelectedSideIndex(), "sides")
            val selectedItems = drawer.extraItems
            // The drawer's extra items are cleared before the selected sides are added, so they
            // hold exactly the current selections and nothing left from an earlier configuration.
            selectedItems.clear()
            selectedItems.addAll(placardDetailsViewModel.getSelectedSides())
            drawer.setHeadline(secondLayoutActionPalette.messageI18n)
            secondLayoutActionPalette.messageSubCopyI18n?.let { drawer.subCopy = it }
            drawer.upsellItems = items
            drawer.dialogListener = this
            drawer.show(parentFragmentManager, drawer.tag)
        }
    }

    var placardTag: String? = null

    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    var intentLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set from the PLACARD_SHOW_ALLERGEN argument in onCreate. onResume posts the allergens drawer
     * data when it is set and then clears it, so the drawer opens at most once from this flag.
     */
    var allergensPending: Boolean = false

    /**
     * onResume runs on every return to the page. This flag limits the LiveData subscriptions to
     * the first resume, so observers are not added twice.
     */
    var isFirstLaunch: Boolean = true

    var savedBundle: Bundle? = null
    var modifierGroup: ModifierGroup? = null
    /**
     * Filled from the COMBO_ITEM argument only on the You Pick Two combo summary path of onCreate.
     */
    var cartItem: CartItem? = null
    var placardName: String? = null
    var selectedSideId: String? = null
    var placardItemId: Long = 0
    var modifierItems: List<Any> = ArrayList()
    /**
     * Replaced with a copy of the placard's opt sets each time createSizeDrawer runs.
     */
    var sizeOptSets: List<OptSet> = ArrayList()
    var displayItems: List<Any> = emptyList()

    var scrollView: NestedScrollView? = null
    var imageCacheHelper: ConfirmationDialog? = null
    internal var detailedIngredientsController: RevealAnimator? = null
    var allergensButton: AllergensButtonView? = null
    var disclaimerTextView: MarkDownTextView? = null
    var badgeImageView: ComposeView? = null
    var nutrientInfoExpandLayout: LinearLayout? = null
    var coachmarkLayout: PlacardDetailsCoachmarkLayout? = null
    var footerLayout: LinearLayout? = null
    var emptyStateView: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    var customizeButton: CustomizeButtonView? = null
    var badgeImage: ImageView? = null
    var leftCaret: ImageView? = null
    var contentLayout: LinearLayout? = null
    var heroImage: ImageView? = null
    var caloriesText: TelnetoTextView? = null
    var descriptionView: TelnetoTextView? = null
    var priceText: TelnetoTextView? = null
    var detailedIngredientsText: TelnetoTextView? = null
    var allergensRow: LinearLayout? = null
    var caffeineWarningText: TelnetoTextView? = null
    var appBar: OmniAppBar? = null
    var nutritionContainer: LinearLayout? = null
    var addButton: AddButtonView? = null
    var addToOrderButton: AddToOrderButtonView? = null
    var actionPaletteView: ActionPaletteView? = null
    /**
     * A white ColorDrawable created in onViewCreated. onNestedScrollChanged changes its alpha with
     * scroll and sets it as the app bar background.
     */
    var placeholderDrawable: ColorDrawable? = null
    var optionTitleText: TelnetoTextView? = null
    var priceLabelText: TelnetoTextView? = null
    var inventoryAlertText: TelnetoTextView? = null
    var specialInstructionsText: TelnetoTextView? = null
    var composeBanner: ComposeView? = null
    var headerComposeView: ComposeView? = null
    var footerComposeView: ComposeView? = null
    var upsellComposeView: ComposeView? = null
    var infoComposeView: ComposeView? = null
    var footerText: TelnetoTextView? = null
    var labelText: TelnetoTextView? = null
    /**
     * onCreate sets this to the number of cart lines minus one when the page edits several lines,
     * and setSelectedPosThirdLayoutActionPalette overwrites it with a palette position.
     */
    var minQuantity: Int = 0
    var maxQuantity: Int = 0
    var proteinUpsellView: ProteinUpsellView? = null

    /**
     * One drawer per fragment. showUpsellOrProceed sets its onClose before each show.
     */
    val subscriptionUpsellDrawer = SubscriptionUpsellDrawer()

    /**
     * The lazy block runs once, on first access, and casts the PlacardDetailsCallback result to an
     * iterator of entries. The same iterator is then reused, so each call to
     * showModGroupUnavailableDialog continues from the entry after the last one taken instead of
     * starting over.
     */
    val lazyUpsellController = lazy { @Suppress("UNCHECKED_CAST") (PlacardDetailsCallback(this, 5)() as Iterator<Map.Entry<String?, String?>>) }

    private var lastGroupIndex = 0

    /**
     * Fills the three-section action palette from the model. You Pick Two and Mix and Match items
     * get only a size section, or no palette at all. Other items always get the quantity section,
     * then a side section, a size section and up to the modifier groups that carry "prepared" or
     * "spreads" palettes. It finally decides whether the customize button stays visible.
     */
    fun updateActionPalette() {
        val paletteView = actionPaletteView
        val placardModel = placardDetailsViewModel.placardDetailsModel.placardState

        if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
            if (placardModel?.actionPalette != null && placardDetailsViewModel.getOptSet() != null) {

                paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE

                paletteView?.threeSectionFirstTitleText?.setText(R.string.action_palette_size)

                paletteView?.threeSectionFirstBodyText?.text =
                    placardDetailsViewModel.getOptSet()?.portion.toString()
                // invalidate forces the body text to redraw after its text changes.
                paletteView?.threeSectionFirstBodyText?.invalidate()
                paletteView?.firstLayoutActionPalette = placardModel.actionPalette!!
                return
            }

            // For combo items a missing placard palette or a missing opt set hides the whole
            // palette, and the method ends here.
            paletteView?.visibility = View.GONE

        } else {
            val model = placardDetailsViewModel.placardDetailsModel
            val customizationInformation = model.customizationInformation
            paletteView?.threeSectionThirdLayout?.visibility = View.VISIBLE
            paletteView?.threeSectionThirdTitleText?.setText(R.string.quantity)
            // The quantity section shows the model's quantity; setQuantity updates the same text
            // later.
            paletteView?.threeSectionThirdBodyText?.text = placardDetailsViewModel.placardDetailsModel.quantity.toString()
            paletteView?.threeSectionThirdBodyText?.invalidate()

            // The side section is filled only when the item has sides and the sides carry a
            // palette. A missing side item shows an empty body.
            if (customizationInformation != null && customizationInformation.hasSides()) {
                val actionPalette = customizationInformation.sides?.actionPalette
                if (actionPalette != null) {
                    paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                    paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                    paletteView?.threeSectionSecondTitleText?.setText(R.string.action_palette_side)
                    val sideItemName = placardDetailsViewModel.placardDetailsModel.sideItem?.name ?: ""
                    paletteView?.threeSectionSecondBodyText?.text = sideItemName

                    placardDetailsViewModel.placardDetailsModel.sideItem?.let { sideItemModel ->
                        paletteView?.setFreeImageVisibility(sideItemModel)
                    }

                    paletteView?.threeSectionSecondBodyText?.invalidate()
                    paletteView?.secondLayoutActionPalette = actionPalette
                    // Each palette refresh re-runs the side allergen check and the combo price
                    // update for the current side, through onSideItemSelected.
                    onSideItemSelected(placardDetailsViewModel.placardDetailsModel.sideItem)
                }
            }

            var customizable = true

            // For regular items the size section also sets firstPaletteShown, which moves a later
            // "prepared" group into the second section.
            if (placardModel?.actionPalette != null && placardDetailsViewModel.getOptSet() != null) {
                paletteView?.firstSecondLayoutSeparator?.visibility = View.VISIBLE
                paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE
                paletteView?.threeSectionFirstTitleText?.setText(R.string.action_palette_size)
                paletteView?.threeSectionFirstBodyText?.text = placardDetailsViewModel.getOptSet()?.portion
                paletteView?.threeSectionFirstBodyText?.invalidate()
                paletteView?.firstLayoutActionPalette = placardModel.actionPalette!!
                firstPaletteShown = true
            }

            if (customizationInformation != null) {
                // number of modifier groups placed into the palette
                var paletteGroupCount = 0
                // modifierGroup and cachedIndex are fields that are overwritten on every pass, so
                // after the loop they hold the last group and its index.
                for (index in 0 until customizationInformation.modifierGroups.size) {
                    modifierGroup = customizationInformation.modifierGroups[index]
                    cachedIndex = index
                    // Groups with no palette group, or with choice disabled, are skipped and not
                    // counted. They therefore keep the customize button needed.
                    if (modifierGroup?.actionPalette?.group != null && modifierGroup?.isChoiceDisabled != true) {

                        val actionPalette = modifierGroup?.actionPalette

                        when (modifierGroup?.actionPalette?.group) {
                            "prepared" -> {
                                // The prepared choice takes the second section when the size
                                // already holds the first; otherwise it takes the first section.
                                if (firstPaletteShown) {
                                    paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                                    paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                                    paletteView?.threeSectionSecondTitleText?.text = getString(R.string.action_palette_prepared)
                                    paletteView?.threeSectionSecondBodyText?.text =
                                        placardDetailsViewModel.placardDetailsModel.preparedModifierItem?.name.toString()
                                    paletteView?.threeSectionSecondBodyText?.invalidate()
                                    paletteView?.secondLayoutActionPalette = actionPalette!!
                                } else {
                                    paletteView?.firstSecondLayoutSeparator?.visibility = View.VISIBLE
                                    paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE
                                    paletteView?.threeSectionFirstTitleText?.text = getString(R.string.action_palette_prepared)
                                    paletteView?.threeSectionFirstBodyText?.text =
                                        placardDetailsViewModel.placardDetailsModel.preparedModifierItem?.name.toString()
                                    paletteView?.threeSectionFirstBodyText?.invalidate()
                                    paletteView?.firstLayoutActionPalette = actionPalette!!
                                }
                            }

                            "spreads" -> {
                                paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                                paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                                paletteView?.threeSectionSecondTitleText?.let {
                                    it.text = modifierGroup?.name
                                }
                                // The chosen spreads are shown one per line and read aloud
                                // comma-separated. For example, candidates "Honey" and "Butter"
                                // give the text "Honey\r\nButter" and the description "Honey,
                                // Butter".
                                if (placardDetailsViewModel.placardDetailsModel.variantCandidates.isNotEmpty()) {
                                    paletteView?.threeSectionSecondBodyText?.let {
                                        it.text = placardDetailsViewModel.placardDetailsModel.variantCandidates.joinToString("\r\n") { item ->
                                            item?.name.toString()
                                        }
                                    }
                                    paletteView?.threeSectionSecondBodyText?.let {
                                        it.contentDescription = placardDetailsViewModel.placardDetailsModel.variantCandidates.joinToString { item ->
                                            item?.name.toString()
                                        }
                                    }
                                } else {
                                    // With no spread chosen, the section offers "Add" and hides
                                    // the free-item tag.
                                    paletteView?.threeSectionSecondBodyText?.text = getString(R.string.add)
                                    paletteView?.threeSectionSecondBodyText?.contentDescription = getString(R.string.add)
                                    paletteView?.actionPaletteFreeItemTag?.visibility = View.GONE
                                    paletteView?.threeSectionSecondBodyText?.text = getString(R.string.add)
                                    paletteView?.threeSectionSecondBodyText?.contentDescription = getString(R.string.add)
                                }
                                paletteView?.threeSectionSecondBodyText?.invalidate()
                                // The click listener receives the view model and this group's
                                // index from cachedIndex, read at this point in the loop, so each
                                // spreads section points at its own group.
                                paletteView?.threeSectionSecondLayout?.setOnClickListener(
                                    ActionClickListener(
                                        13,
                                        placardDetailsViewModel,
                                        cachedIndex,
                                        false
                                    )
                                )
                                paletteView?.secondLayoutActionPalette = actionPalette!!
                            }
                            else -> {
                                // not an actionPalette handler.  continue
                                continue
                            }
                        }
                        // Only "prepared" and "spreads" groups reach this point, because every
                        // other palette group continues the loop before the count.
                        paletteGroupCount++
                    }
                }

                customizeButton?.let { customizeBtn ->
                    val placardState = placardDetailsViewModel.placardDetailsModel.placardState
                    // If every modifier group went into the palette, there is nothing left to
                    // customize. For example, 2 groups both placed gives a count of 2, which
                    // equals the size, so customizable becomes false. A placard not marked
                    // customizable has the same effect.
                    if (paletteGroupCount == customizationInformation.modifierGroups.size ||
                        placardState?.isCustomizable != true
                    ) {
                        customizable = false
                    }

                    // The button still shows for items that are unavailable by time or not
                    // available, since updateAvailability writes the availability message into
                    // this button.
                    customizeBtn.visibility =
                        if (placardDetailsViewModel.getProductAvailability().isUnAvailableInTime ||
                            customizable ||
                            !placardDetailsViewModel.isProductAvailable()
                        )
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        }
    }

    lateinit var composeHeader: ComposeView

    /**
     * Names the same layout that onCreateView inflates.
     */
    override fun getLayout(): Int = R.layout.fragment_placard_details

    /**
     * Applies a protein upsell check or uncheck to the order selection and then logs it. Adding is
     * refused when the modifier cap test is on and the cap is reached; the refused variant is sent
     * through the parent view's modifierCapEvent instead. The analytics event is sent in every
     * case, including a refused add or a null variant.
     */
    override fun updateUpsellSelection(upsellVariant: Variant?, checked: Boolean) {
        val viewModel = placardDetailsViewModel
        if (upsellVariant != null) {
            // The cap check uses the model's availability resolver, order selection and stockout
            // schedule. With the cap test off, every add is allowed.
            val model = viewModel.getPlacardDetailsModel()
            // Adding is only limited while the modifier cap test is running
            val canAdd = if (currentCafeModel.isModifierCapTestEnabled) {
                val itemConfiguration = model.orderSelection
                val scheduleAndStockout = model.stockout
                val userLocation = model.availabilityResolver
                model.customizationsUtil.isWithinModifierCap(userLocation, itemConfiguration, scheduleAndStockout, true, false)
            } else {
                true
            }
            // Only adds are blocked by the cap; unchecking always goes ahead and edits the
            // components.
            if (checked && !canAdd) {
                model.view?.let { parentViewModel ->
                    parentViewModel.modifierCapEvent.send(upsellVariant)
                }
            } else {
                // The edit works on a mutable copy of the components. If the selection or its
                // components are null, applyComponents receives null.
                val components = model.orderSelection?.components?.toMutableList()
                if (components != null) {
                    for (component in components) {
                        if (checked) {
                            // Replace any selection from the same modifier item
                            if (upsellVariant.parentModifierItem == component.variant?.parentModifierItem) {
                                // The loop breaks right after each removal, so the list is never
                                // iterated again after it changes.
                                components.remove(component)
                                break
                            }
                        } else if (component.variant == upsellVariant) {
                            components.remove(component)
                            // Fall back to the default variant of a default modifier item
                            if (upsellVariant.parentModifierItem.isDefault) {
                                // Unchecking a variant of a default modifier item puts that item's
                                // default variant back with quantity 1, so the item does not lose
                                // its default choice.
                                components.add(ProductComponent(upsellVariant.parentModifierItem.defaultVariant, 1))
                            }
                            break
                        }
                    }
                }
                // A checked variant is appended after any same-item selection was removed, with
                // quantity 1.
                if (checked && components != null) {
                    components.add(ProductComponent(upsellVariant, 1))
                }
                model.applyComponents(components)
            }
        }

        // The logged price is the base price plus or minus the variant's net price. For example, a
        // base of 8.99 and a variant of 1.50 give 10.49 on add and 7.49 on remove. A null base
        // price leaves the price slot empty.
        val variantPrice = ModifierPricing.variantNetPrice(upsellVariant)
        val optSet = viewModel.getOptSet()
        val menuAnalytics = viewModel.analyticsHelper
        val itemId = optSet?.itemId?.toString() ?: ""
        val basePrice = viewModel.getPlacardDetailsModel().basePrice
        val upsellItemId = upsellVariant?.itemId?.toString() ?: ""
        val eventName = if (checked) "Protein Upsell Add" else "Protein Upsell Remove"
        val newPrice = if (checked) basePrice?.add(variantPrice) else basePrice?.subtract(variantPrice)
        // Product string format: opt set item id, the new price and the upsell item id under
        // evar48, separated by the ";;" groups shown.
        val data = mapOf("&&products" to "$itemId;;${newPrice ?: ""};;evar48=$upsellItemId")
        menuAnalytics.sendEvent(eventName, data)
    }

    /**
     * Either view model flag hides the button; only when both are false is it shown.
     */
    fun updateCustomizeButtonVisibility() {
        customizeButton?.let { button ->
            val visibility = when {
                placardDetailsViewModel.shouldHideCustomizeButton -> View.GONE
                placardDetailsViewModel.shouldShowEditButton -> View.GONE
                else -> View.VISIBLE
            }
            button.visibility = visibility
        }
    }

    /**
     * The hero image and back arrow are set only while the fragment is resumed. A missing image
     * key is passed as an empty string, and the loader falls back to the hero placeholder
     * drawable.
     */
    fun loadProductImages() {
        val viewModel = placardDetailsViewModel
        val baseImageName = viewModel.getPlacardDetailsModel().imageKey ?: ""
        if (isResumed) {
            heroImage?.let {
                imageLoader.loadImageWithDefaults(
                    vw = it,
                    resource = imageLoader.placardDetailsImageUri,
                    itemId = baseImageName,
                    fileType = ".jpg",
                    defaultImageId = R.drawable.ic_placeholder_hero_pdp,
                    scale = Scale.FIT
                )
            }
            // Making back arrow visible
            appBar?.backArrow?.visibility = View.VISIBLE
        }

        // Cart edits skip the app bar thumbnail; other entries load it, again only while resumed.
        if (!viewModel.isFromCart) {
            val thumbnailName = viewModel.getPlacardDetailsModel().imageKey ?: ""
            if (isResumed) {
                appBar?.thumbnail?.let { thumbnail: ImageView ->
                    imageLoader.loadProductImage(thumbnail, thumbnailName, null)
                }
            }
        }
    }

    private var confirmationDialog: ConfirmationDialog? = null

    private var revealAnimator: RevealAnimator? = null

    private var selectedItemId: String? = null

    /**
     * Rebuilds the ingredient list from the order selection and sorts some named components into
     * the model's variant candidates and prepared choice. It updates the customize sub-text, may
     * show one of the stock dialogs, and sets the visibility and reveal animation of the
     * detailed-ingredients footer. With no customization info or selection, only the stock check
     * and the footer steps run.
     */
    private fun updateIngredientsSection() {
        var hasCustomization = false
        val customizationInformation = placardDetailsViewModel.getPlacardDetailsModel().customizationInformation
        val orderComposition = placardDetailsViewModel.getPlacardDetailsModel().orderSelection

        if (customizationInformation != null && orderComposition != null) {
            val components: ArrayList<ProductComponent> =
                orderComposition.components?.toCollection(ArrayList()) ?: arrayListOf()

            if (!CollectionUtils.isEmpty(components)) {

                val isGrid = customizationInformation.product.ingredientDisplayStyle == "image"
                // The "image" display style gives a 3-column grid of ingredient tiles; any other
                // style gives a vertical list.
                recyclerView?.layoutManager = if (isGrid) {
                    GridLayoutManager(context, 3)
                } else {
                    LinearLayoutManager(context)
                }
                recyclerView?.adapter = getIngredientAdapter()

                val stockout = placardDetailsViewModel.getPlacardDetailsModel().stockout
                // variantCandidates is cleared first, so repeated calls rebuild it instead of
                // adding the same components again.
                placardDetailsViewModel.getPlacardDetailsModel().variantCandidates.clear()
                var i = 0
                while (i < components.size) {
                    val component = components.getOrNull(i)
                    // Components are matched by display name against string resources, so a
                    // component is routed only when its name equals the localized resource text.
                    when (component?.name) {
                        getString(R.string.cream_cheeses) ->
                            component?.let { placardDetailsViewModel.getPlacardDetailsModel().variantCandidates.add(it) }
                        getString(R.string.spreads) -> {
                            customizeButton?.subText?.visibility = View.GONE
                            component?.let { placardDetailsViewModel.getPlacardDetailsModel().variantCandidates.add(it) }
                        }
                        // The toast-and-slice component becomes the prepared choice and is removed
                        // from the list, so the adapter never shows it. For example, [A, Toast,
                        // B]: at i = 1 Toast is removed, i steps back to 0, then i++ makes it 1,
                        // and B, now at index 1, is processed.
                        getString(R.string.toast_and_slice) -> {
                            placardDetailsViewModel.getPlacardDetailsModel().preparedModifierItem =
                                component?.takeIf { component != null && it.variant != null }?.variant?.parentModifierItem
                            components.remove(component)
                            // Step back so the element shifted into this slot is not skipped
                            i--
                        }
                    }
                    i++
                }

                // Runs after the loop, so the combo price and allergen check see the freshly
                // rebuilt candidates.
                updateAllergensAndPrice()
                getIngredientAdapter().apply {
                    ingredients.clear()
                    // The adapter receives the stockout schedule and the layout style before its
                    // list is replaced, so rows drawn by notifyDataSetChanged use both.
                    this.schedule = stockout
                    this.isGrid = isGrid
                    ingredients.addAll(components)
                    notifyDataSetChanged()
                }
            }

            // Measured after the removal, so a selection holding only the toast-and-slice
            // component counts as no customization.
            hasCustomization = !CollectionUtils.isEmpty(components)
            val isAssortmentItem = placardDetailsViewModel.isAssortment()

            val hasExpanded = !orderComposition.expandedComponents.isNullOrEmpty()
            val hasRemaining = !orderComposition.remainingComponents.isNullOrEmpty()

            // The sub-text is hidden when there are no expanded or remaining components, unless
            // the item is an assortment. Otherwise it lists the matched, expanded and remaining
            // component labels.
            if (!hasExpanded && !hasRemaining && !isAssortmentItem) {
                customizeButton?.subText?.visibility = View.GONE
            } else {
                customizeButton?.let { customizeButton ->
                    val matchedLabels = OrderComposition.describeComponents(orderComposition.matchedRoots, isAssortmentItem)
                    val expandedLabels = OrderComposition.describeComponents(orderComposition.expandedComponents, isAssortmentItem)
                    val remainingLabels = OrderComposition.describeComponents(orderComposition.remainingComponents, isAssortmentItem)
                    customizeButton.setCustomizationSubText(
                        CartItemFormatter.buildCompositionText(isAssortmentItem, matchedLabels, expandedLabels, remainingLabels)
                    )
                }
            }
        }

        // isOrderInProgress acts once: it is cleared and the customizations screen opens, and the
        // stock dialogs are skipped for this pass.
        if (placardDetailsViewModel.isOrderInProgress) {
            placardDetailsViewModel.isOrderInProgress = false
            placardDetailsViewModel.openCustomizations(null)
        } else if (placardDetailsViewModel.isProductAvailable()) {
            // The labelled block lets return@outOfStockCheck leave only the stock check, so the
            // footer code below still runs.
            run outOfStockCheck@{
                val outOfStockIngredients = placardDetailsViewModel.getPlacardDetailsModel().getComponentNames()
                val isEmpty = outOfStockIngredients.isEmpty()
                val isCustomizable = placardDetailsViewModel.getPlacardDetailsModel().placardState?.isCustomizable ?: false

                // The ingredient dialog needs a customizable placard with some component names and
                // no dialog already marked as shown. Items unavailable by time skip it.
                if (isCustomizable && !isEmpty && !dialogShown) {
                    val productAvailability = placardDetailsViewModel.getProductAvailability()
                    if (!productAvailability.isUnAvailableInTime()) {
                        if (confirmationDialog != null && confirmationDialog!!.isShowing) {
                            return@outOfStockCheck
                        }
                        confirmationDialog = ConfirmationDialog(this.context)
                        // The title names the product only when exactly one item is listed. For
                        // example, ["Tomato"] gives "Tomato", while ["Tomato", "Onion"] gives an
                        // empty name, plural count 2 and the body list "Tomato,Onion".
                        val productName: String = if (placardDetailsViewModel.getPlacardItems().size == 1) {
                            placardDetailsViewModel.getPlacardItems()[0]
                        } else {
                            ""
                        }
                        val ingredientText = StringResource(
                            true, R.plurals.ingredient_outOfStock_title, placardDetailsViewModel.getPlacardItems().size, productName
                        )
                        var bodyText = StringResource(
                            true, R.plurals.ingredient_outOfStock_body, placardDetailsViewModel.getPlacardItems().size,
                            placardDetailsViewModel.getPlacardItems().joinToString(",")
                        )
                        val primaryCta = getString(R.string.ingredient_outOfStock_primary_cta)
                        val secondaryCta = getString(R.string.ingredient_outOfStock_secondary_cta)
                        // When required components are missing, the body switches to the
                        // required-ingredient message, and the dialog below offers only one
                        // button.
                        if (placardDetailsViewModel.hasMissingComponents()) {
                            bodyText = StringResource(
                                R.string.required_ingredient_outOfStock_body
                            )
                        }
                        // The primary action swaps the ingredient and the link opens the
                        // learn-more flow. Dismissing clears dialogShown.
                        confirmationDialog?.setActionListener { placardDetailsViewModel.onSwapIngredient() }
                        confirmationDialog?.setLinkListener(placardDetailsViewModel::onLearnMoreIngredients)
                        confirmationDialog?.setOnDismissListener {
                            dialogShown = false
                        }
                        // Optional ingredients get both call-to-action buttons and are logged
                        // through trackIngredientModalView. Required ones get only the secondary
                        // text as the single button and a separate "Required Ingredient" event.
                        if (!placardDetailsViewModel.hasMissingComponents()) {
                            confirmationDialog?.applyContent(
                                k_2.R(ingredientText, context),
                                k_2.R(ingredientText, context),
                                k_2.R(bodyText, context),
                                k_2.R(bodyText, context),
                                primaryCta,
                                primaryCta,
                                secondaryCta,
                                secondaryCta,
                                null,
                                true
                            )
                            placardDetailsViewModel.outOfStockIngredientModalAnalytics.trackIngredientModalView(
                                placardDetailsViewModel.getPlacardItems(),
                                "PDP",
                                listOf(placardDetailsViewModel.getPlacardDetailsModel().placardState?.placardId?.toString()?.wrapWithSemicolons() ?: ""),
                                placardDetailsViewModel.getOptSet()?.name ?: "",
                            )
                        } else
                        {
                            val outOfStockAnalytics = placardDetailsViewModel.outOfStockIngredientModalAnalytics
                            val selectedProductName = placardDetailsViewModel.getOptSet()?.name ?: ""
                            val ingredientNames = placardDetailsViewModel.getPlacardItems()
                            val productIds = listOf(
                                placardDetailsViewModel.getPlacardDetailsModel().placardState?.placardId?.toString()?.wrapWithSemicolons() ?: ""
                            )
                            // Only non-empty values are sent with the event
                            val contextData = mapOf(
                                "cd.appPageName" to "PDP",
                                "cd.appProductName" to selectedProductName,
                                "cd.appIngredientsList" to TextUtils.join(",", ingredientNames),
                                "&&.products" to TextUtils.join(",", productIds)
                            ).filterValues { it.isNotEmpty() }
                            // For example, with no opt set the product name is empty and is
                            // dropped from the context data, while the page name "PDP" stays.
                            outOfStockAnalytics.analyticsClient.sendEvent(
                                "OOS Ingredient Modal View - Required Ingredient",
                                contextData
                            )
                            confirmationDialog?.applyContent(
                                k_2.R(ingredientText, context),
                                k_2.R(ingredientText, context),
                                k_2.R(bodyText, context),
                                k_2.R(bodyText, context),
                                secondaryCta,
                                secondaryCta,
                                null,
                                null,
                                null,
                                true
                            )
                        }
                        return@outOfStockCheck
                    }
                }

                // Reached only when the ingredient dialog branch was not entered. Any stocked-out
                // ingredient entry then brings up the modifier-group dialog instead.
                if (placardDetailsViewModel.getPlacardDetailsModel().stockedOutIngredients.entries.isNotEmpty()) {
                    showModGroupUnavailableDialog()
                }
            }
        }

        // Detailed ingredient text comes from the resolved opt set. Blank text hides the footer
        // and clears the text view.
        val detailedIngredients = placardDetailsViewModel.getPlacardDetailsModel().resolveOptSet()?.detailedIngredients ?: ""
        val emptyStateVisible = StringUtils2.isBlank(detailedIngredients)
        // The container shows when there is either an ingredient list or detailed text, and hides
        // only when both are absent.
        emptyStateView?.visibility = if (hasCustomization || !emptyStateVisible) View.VISIBLE else View.GONE
        footerLayout?.visibility = if (!emptyStateVisible) View.VISIBLE else View.GONE
        detailedIngredientsText?.text = if (emptyStateVisible) "" else detailedIngredients

        // With text and no list, the footer reveals at once, but only if the animator already
        // knows its height (totalPixels greater than 0).
        if (!emptyStateVisible && !hasCustomization && revealAnimator?.let { it.totalPixels > 0 } == true) {
            revealAnimator?.apply {
                setIntValues(0, totalPixels)
                start()
            }
        }

        footerText?.visibility = if (hasCustomization) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (hasCustomization) View.VISIBLE else View.GONE
        allergensRow?.visibility = if (hasCustomization && !emptyStateVisible) View.VISIBLE else View.GONE
        // A totalPixels of 0 means the footer has not been measured yet. The reveal then waits for
        // the next global layout and animates to the footer's measured height; the listener
        // removes itself, so it fires once.
        val firstLayout =
            revealAnimator != null && revealAnimator!!.totalPixels == 0
        if (!emptyStateVisible && hasCustomization && firstLayout) {
            footerLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    footerLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    revealAnimator?.apply {
                        setIntValues(0, footerLayout?.measuredHeight ?: 0)
                        start()
                    }
                }
            })
        }
    }

    @Inject
    lateinit var menuAnalytics: MenuAnalytics

    @Inject
    lateinit var customizationsUtil: CustomizationsUtil

    var secondaryTextView: TelnetoTextView? = null

    var secondaryImageView: ImageView? = null

    var category: String? = null

    var itemDescription: String? = null

    var announcer: VoiceOverAnnouncingHelper? = null

    var isFirstLoad = false

    /**
     * Shows the placard description and, for curated items only, a credit line built from styled
     * spans. Both texts are written only while the fragment is resumed.
     */
    fun bindCuratorCredit() {
        val placardDetailsModel = placardDetailsViewModel.placardDetailsModel
        val placardDescription = placardDetailsModel.placard?.description ?: ""

        if (isResumed) {
            descriptionView?.text = placardDescription
        }

        val placardModel = placardDetailsModel.placardState

        if (placardModel?.menuItemType == MenuItemType.CURATED) {
            val authorName = placardModel?.curation?.authorName
            val authorTitle = placardDetailsViewModel.placardDetailsModel.placardState?.curation?.authorTitle

            if (isResumed) {
                context?.let { context ->
                    val finalText = SpannableStringBuilder()
                    val firstPart = "Special customizations by "
                    val firstPartSpan = SpannableString(firstPart)

                    firstPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        firstPart.length,
                        0
                    )

                    finalText.append(firstPartSpan)

                    // A null author name gives an empty span with a range of 0 to 0. The same
                    // holds for a null title below.
                    val secondPartSpan = SpannableString(authorName ?: "").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, authorName?.length ?: 0, 0)
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_grey)),
                            0,
                            authorName?.length ?: 0,
                            0
                        )
                    }

                    // For example, author "Chef" and title "Lead" produce "Special customizations
                    // by Chef, Lead", with only "Chef" bold and dark grey and the rest medium
                    // grey.
                    finalText.append(secondPartSpan)

                    val thirdPart = ", "
                    val thirdPartSpan = SpannableString(thirdPart)

                    thirdPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        thirdPart.length,
                        0
                    )

                    finalText.append(thirdPartSpan)

                    val fourthPart = authorTitle
                    val fourthPartSpan = SpannableString(fourthPart ?: "")
                    fourthPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        fourthPart?.length ?: 0,
                        0
                    )

                    finalText.append(fourthPartSpan)

                    // The SPANNABLE buffer type keeps the colour and bold spans on the text view.
                    caloriesText?.setTextForWithoutSpacing(finalText, TextView.BufferType.SPANNABLE)
                    caloriesText?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the contains, may-contain and equipment allergen lines, and hides each line whose text
     * is blank. Without a root view it returns at once.
     */
    fun bindAllergens() {
        val rootView = view ?: return
        val containsText = rootView.findViewById(R.id.allergens_contains_text_view) as TelnetoTextView
        val mayContainText = rootView.findViewById(R.id.allergens_maycontain_text_view) as TelnetoTextView
        val equipmentText = rootView.findViewById(R.id.allergens_equipment_text_view) as TelnetoTextView

        val placardDetailsModel = placardDetailsViewModel.placardDetailsModel

        val containsAllergenText = placardDetailsModel.containsAllergenText
        val mayContainAllergenText = placardDetailsModel.mayContainAllergenText
        val equipmentAllergenText = placardDetailsModel.equipmentAllergenText

        // The allergen layout is hidden only when every allergen text is blank
        var allEmpty = false

        // For example, blank contains text with may-contain "Milk" sets allEmpty to true and then
        // back to false, so the layout shows. All three blank leaves it true.
        if (!StringUtils2.isBlank(containsAllergenText)) {
            containsText.text = "${getString(R.string.placard_allergen_contains)}$containsAllergenText"
        } else {
            containsText.visibility = View.GONE

            allEmpty = true
        }

        if (!StringUtils2.isBlank(mayContainAllergenText)) {
            mayContainText.text = "${getString(R.string.placard_allergen_may_contain)}$mayContainAllergenText"
            allEmpty = false
        } else {
            mayContainText.visibility = View.GONE
        }

        if (!StringUtils2.isBlank(equipmentAllergenText)) {
            equipmentText.text = "${getString(R.string.placard_allergen_equipment)}$equipmentAllergenText"
            allEmpty = false
        } else {
            equipmentText.visibility = View.GONE
        }

        (rootView.findViewById(R.id.allergens_text_layout) as LinearLayout).visibility = if (allEmpty) View.GONE else View.VISIBLE

        val speacialText = rootView.findViewById(R.id.allergens_special_messaging_text_layout) as LinearLayout
        // The special messaging layout is only made visible here, when the model's flag is set.
        if (placardDetailsViewModel.placardDetailsModel.hasAllergenSpecialMessaging) {
            speacialText.visibility = View.VISIBLE
        }
    }

    /**
     * The main render pass: the title, with an appended icon when the cafe check passes, then
     * credit, images, availability, allergen button, palette, protein upsell, the hero's spoken
     * summary and the caffeine warning, in that order.
     */
    fun renderPlacard() {
        val placardTitle = placardDetailsViewModel.getPlacardTitle()

        if (isResumed) {
            val menuCafe = placardDetailsViewModel.cafeSelectionManager.cafeModel

            if ((menuCafe != null) && h_2.X(menuCafe, placardDetailsViewModel.getOptSet())) {
                // Appends the sugar warning icon after the title
                val icon = ImageSpan(requireContext(), R.drawable.ic_sugar_warning, ImageSpan.ALIGN_BOTTOM)
                // The title gets two trailing spaces and the icon span covers only the last one,
                // leaving one space before the icon. For example, "Latte" becomes length 7 with
                // the span at 6 to 7.
                val spanTxt: Spannable = SpannableStringBuilder("$placardTitle  ")
                spanTxt.setSpan(icon, spanTxt.length - 1, spanTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                labelText?.text = spanTxt
            } else {
                labelText?.text = placardTitle
            }
        }

        bindCuratorCredit()
        loadProductImages()
        updateAvailability(placardDetailsViewModel.getProductAvailability())
        allergensButton?.bind(placardDetailsViewModel.buildAllergensButtonData())
        updateActionPalette()
        updateProteinUpsell()
        // The spoken summary is the title, prefixed with the exclusive item name prefix when the
        // opt set is marked exclusive, followed directly by the placard message's accessible text
        // with no separator between them.
        var voAnnouncement = "${k_2.R(StringResource(placardDetailsViewModel.placardDetailsModel.optSet?.let { it ->
            if (it.isCyreRixExclusive) {
                "${placardDetailsViewModel.globalConfigModel.cyreRixExclusiveData?.itemNamePrefix} ${placardDetailsViewModel.getPlacardTitle()}"
            } else {
                placardDetailsViewModel.getPlacardTitle()
            }
        } ?: placardDetailsViewModel.getPlacardTitle()), context)}${placardDetailsViewModel.placardDetailsModel.buildPlacardMessage()?.ada.orEmpty()}"
        // The hero image both announces the summary at once and keeps it as its content
        // description, so the summary is read again when the image gets focus.
        heroImage?.run {
            announceForAccessibility(voAnnouncement)
            contentDescription = voAnnouncement

            ViewCompat.setAccessibilityDelegate(this, SideItemAccessibilityDelegate(false))
        }
        bindCaffeineWarning()
    }

    /**
     * Shows the placard message text with its accessible description. When there is no text, the
     * view is left as it was.
     */
    fun bindCaffeineWarning() {
        val warningItem = placardDetailsViewModel.placardDetailsModel.buildPlacardMessage()
        val spannedText = warningItem?.text ?: ""

        if (spannedText.isNotEmpty()) {
            g_2.Y(caffeineWarningText)
            caffeineWarningText?.text = spannedText
            val acc = warningItem?.ada ?: ""
            caffeineWarningText?.contentDescription = acc
        }
    }

    /**
     * Logs a screen view named after the opt set. Product context data is sent only when an opt
     * set is given, category and subcategory are added only when set, and a products entry is
     * added only with a cart item. onResume calls this with nulls, which sends an empty map.
     */
    fun sendAnalyticsTrackProductView(item: CartItem?, optSet: OptSet?) {
        menuAnalytics.analytics.trackScreen(
            PlacardDetailsFragment::class.java.simpleName,
            ScreenTrackingOverrides(
                screenName = optSet?.name,
                additionalContextData = @Suppress("UNCHECKED_CAST") (optSet?.let {
                    // The map holds nullable values and is cast to a non-null value type; the name
                    // from the opt set may be null.
                    mutableMapOf<String, Any?>(
                        "cd.appProductView" to "1",
                        "cd.appProductID" to it.itemId.toString(),
                        "cd.appProductName" to it.name
                    ).apply {
                        category?.let { cat ->
                            put("cd.appProductCategory", cat)
                        }
                        itemDescription?.let { subcategory ->
                            put("cd.appProductSubCategory", subcategory)
                        }

                        item?.let { cartItem ->
                            put(
                                "&&products",
                                i_2.N(listOf(cartItem), null)
                            )
                        }
                    }
                } ?: emptyMap()) as Map<String, Any>
            )
        )
    }

    var composeBanner2: ComposeView? = null

    private var comboItems: List<*>? = null

    @Inject
    lateinit var outOfStockProductModalAnalytics: OosProductAnalytics

    /**
     * Shows stock alerts and applies an availability status to the buttons. The whole method does
     * nothing unless the fragment is resumed. Stock comes from the view model's quantity rules,
     * and the status decides which controls stay usable.
     */
    fun updateAvailability(availability: ProductAvailability?) {
        if (!isResumed) return
        val availabilityManager = placardDetailsViewModel.getQuantityRules()
        // With no stock left, entries from outside the cart get the out-of-stock dialog. Cart
        // edits get only the low-stock alert, which shows quantityLimit because the source is CART
        // in that branch.
        if (availabilityManager.remainingCount <= 0) {
            if (placardDetailsViewModel.getPlacardDetailsModel().placardSource != PlacardSource.CART) {
                showOutOfStockDialog()
            } else {
                if (availabilityManager.isLowStock) {
                    inventoryAlertText?.let { textView ->
                        textView.text = formatArgs(
                            getString(R.string.real_time_inventory_alert_message),
                            if (placardDetailsViewModel.getPlacardDetailsModel().placardSource == PlacardSource.CART) availabilityManager.quantityLimit else availabilityManager.remainingCount
                        )
                    }
                    inventoryAlertText?.visibility = View.VISIBLE

                }
            }
        } else if (availabilityManager.isLowStock) {
            inventoryAlertText?.let { textView ->
                textView.text = formatArgs(
                    getString(R.string.real_time_inventory_alert_message),
                    if (placardDetailsViewModel.getPlacardDetailsModel().placardSource == PlacardSource.CART) availabilityManager.quantityLimit else availabilityManager.remainingCount
                )
            }
            inventoryAlertText?.visibility = View.VISIBLE
        }

        if (availability != null) {
            // Orderable items re-enable customizing. Combo items swap the add-to-order button for
            // the add button; other items show the palette and the Update state when editing from
            // the cart.
            if (availability.isAvailableToAddToOrder) {
                placardDetailsViewModel.pendingCustomization = true
                customizeButton?.isClickable = true
                if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
                    addToOrderButton?.visibility = View.GONE
                    addButton?.apply {
                        visibility = View.VISIBLE
                        isClickable = true
                    }
                } else {
                    actionPaletteView?.visibility = View.VISIBLE
                    updateAddToOrderButton()
                }

                val isCafeFull = currentCafeModel.isCafeFull()
                val selectedOptSet = placardDetailsViewModel.getOptSet()
                // Special instructions show only when the opt set allows them and the cafe is not
                // full.
                if (selectedOptSet != null && selectedOptSet.isAllowSpecialInstructions && !isCafeFull) {
                    specialInstructionsText?.visibility = View.VISIBLE
                } else {
                    specialInstructionsText?.visibility = View.GONE
                }
            } else {
                when (availability) {
                    // A stocked-out ingredient keeps the page but disables add-to-order for
                    // non-combo items and routes its tap to the modifier-group dialog.
                    ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT -> {
                        placardDetailsViewModel.pendingCustomization = false
                        if (!placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
                            addToOrderButton?.setEnabledState(false)
                            addToOrderButton?.setOnClickListener { showModGroupUnavailableDialog() }
                        }
                    }

                    else -> {
                        placardDetailsViewModel.pendingCustomization = true
                        if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
                            if (placardDetailsViewModel.getPlacardDetailsModel().placardState?.actionPalette != null) {
                                actionPaletteView?.visibility = View.GONE
                            }
                            addButton?.visibility = View.GONE
                        } else {
                            actionPaletteView?.visibility = View.GONE
                            addToOrderButton?.visibility = View.GONE
                            this.appBar?.backArrow?.setImageDrawable(getDrawableOrNull(R.drawable.back_dark))
                            this.appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(R.drawable.favorite_dark_empty))
                        }
                        context?.let {
                            heroImage?.setColorFilter(ContextCompat.getColor(it, R.color.dim_grey), PorterDuff.Mode.MULTIPLY) }
                        customizeButton?.visibility = View.VISIBLE
                        customizeButton?.isClickable = false
                        // Time-based unavailability asks the resolver for a message built from the
                        // opt set and the stockout schedule; other statuses use the status's own
                        // string resource.
                        val availabilityMessage = if (availability.isUnAvailableInTime) {
                            placardDetailsViewModel.availabilityResolver.getAvailabilityMessage(
                                availability,
                                placardDetailsViewModel.getOptSet(),
                                placardDetailsViewModel.getPlacardDetailsModel()
                                    .stockout
                            )
                        } else {
                            getString(availability.messageStringId)
                        }
                        customizeButton?.setCustomizationTitleText(availabilityMessage)
                        context?.let {
                            customizeButton?.customizationTitleText?.setTextColor(ContextCompat.getColor(it, R.color.grey_disabled))
                        }
                        specialInstructionsText?.visibility = View.GONE
                    }
                }
            }
        }
        // Any unavailable status also asks for the out-of-stock dialog. showOutOfStockDialog
        // builds no second dialog while one is showing, but it logs its analytics on each call.
        if (availability != null && !availability.isAvailableToAddToOrder)
            showOutOfStockDialog()
    }

    /**
     * The badge ComposeView shows the placard tag while one exists and is hidden when the tag is
     * null.
     */
    fun updateBanner() {
        if (placardDetailsViewModel.getPlacardTag() != null) {
            badgeImageView?.visibility = View.VISIBLE
            badgeImageView?.setContent {
                BadgeImageView(
                    this@PlacardDetailsFragment,
                    imageTag = placardDetailsViewModel.getPlacardTag()
                )
            }
        } else {
            badgeImageView?.visibility = View.GONE
        }
    }

    /**
     * The icon is set to true when the subscription price is shown, and to false when subscription
     * pricing is active and covers this opt set. In any other case the icon is left as it was.
     */
    fun updateSubscriberPricingIcon() {
        if (placardDetailsViewModel.shouldShowSubscriptionPrice()) {
            addToOrderButton?.setupSubscriberPricingIcon(true)
        } else if (placardDetailsViewModel.subscriberPricingHelper.isSubscriptionPricingActive() &&
            placardDetailsViewModel.subscriberPricingHelper.hasSubscriptionForOptSet(placardDetailsViewModel.getOptSet())
        ) {
            addToOrderButton?.setupSubscriberPricingIcon(false)
        }

    }

    /**
     * Shown and bound when no allergens are selected, the product is available and it is
     * customizable. Hidden when allergens are selected or the product is unavailable. A
     * non-customizable available item leaves the view as it was.
     */
    fun updateProteinUpsell() {
        if (!placardDetailsViewModel.hasSelectedAllergens() && placardDetailsViewModel.isProductAvailable()) {
            if (placardDetailsViewModel.isCustomizable()) {
                proteinUpsellView?.visibility = View.VISIBLE
                proteinUpsellView?.setData(this, placardDetailsViewModel.getPlacardDetailsModel().getVariantSelection())
            }
        } else {
            proteinUpsellView?.visibility = View.GONE
        }
    }

    /**
     * Shows a leave-or-cancel confirmation; only the leave action runs customizationRemoval.
     */
    fun showLeaveCustomizationsDialog(customizationRemoval: () -> Any?) {
        val dialog = ConfirmationDialog(context)
        dialog.setActionListener { customizationRemoval() }
        dialog.showMessage(true, getString(R.string.leave_customizations_title), null,
            getString(R.string.leave_button), getString(R.string.cancel_button))
    }

    /**
     * Logs the out-of-stock product view and then shows the not-available dialog. A missing
     * placard id turns into the text "null" before it is wrapped in semicolons.
     */
    fun showOutOfStockDialog() {
        val placardState = placardDetailsViewModel.getPlacardDetailsModel().placardState
        outOfStockProductModalAnalytics.trackOosProductModalView(
            screenName = "PDP",
            productName = placardDetailsViewModel.getPlacardTitle(),
            products = listOf(placardState?.placardId.toString().wrapWithSemicolons())
        )
        if (bitmapLoader?.isShowing != true) {
            bitmapLoader = ConfirmationDialog(context)
            // Both buttons only dismiss the dialog.
            bitmapLoader?.setActionListener { bitmapLoader?.dismiss() }
            bitmapLoader?.setLinkListener { bitmapLoader?.dismiss() }
            bitmapLoader?.showMessage(
                true, getString(R.string.item_not_available_header),
                getString(R.string.item_not_available_at_this_cafe),
                getString(R.string.choose_different_item),
                getString(R.string.change_cafe)
            )
        }
    }

    /**
     * Takes the next stocked-out entry from lazyUpsellController. The entry's value goes into the
     * title; its key and the matching addedIngredients value go into the body. Confirming runs
     * onConfirmed, which defaults to the view model's handler. Nothing is shown when the iterator
     * is exhausted or this dialog is already showing.
     */
    fun showModGroupUnavailableDialog(onConfirmed: () -> Any? = placardDetailsViewModel::onModGroupUnavailableConfirmed) {
        val excludedAddOnIngredient = lazyUpsellController.value
        if (excludedAddOnIngredient.hasNext()) {
            val pair = excludedAddOnIngredient.next()
            if (imageCache?.isShowing != true) {
                imageCache = ConfirmationDialog(context)
                val title = getString(
                    R.string.mod_group_unavailable_header,
                    pair.value)
                val body = getString(
                    R.string.mod_group_unavailable_body,
                    pair.key,
                    placardDetailsViewModel.getPlacardDetailsModel().addedIngredients[pair.key]
                )
                imageCache?.setActionListener(onConfirmed)
                imageCache?.applyContent(
                    title,
                    title,
                    body,
                    body,
                    getString(R.string.mod_group_unavailable_cta),
                    getString(R.string.mod_group_unavailable_cta),
                    null,
                    null,
                    null,
                    true
                )

            }
        }
    }

    /**
     * Closes the page only when hosted by PlacardDetailsActivity. It sets the activity result with
     * an empty Intent and then goes back through the back-press dispatcher, so other hosts are
     * left untouched.
     */
    override fun onDismiss() {
        if (activity is PlacardDetailsActivity) {
            (activity as PlacardDetailsActivity).run {
                setResult(100000322, Intent())
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Only a You Pick Two item that is editing an existing cart item gets the "Update" label, with
     * slightly tighter letter spacing.
     */
    fun updateAddButtonText() {
        if (placardDetailsViewModel.isYouPickTwo()) {
            if (placardDetailsViewModel.getPlacardDetailsModel().editedCartItem != null) {
                addButton?.apply {
                    setAddButtonText(getString(R.string.update))
                    addButtonTextView?.letterSpacing = -.01f
                }

            }
        }
    }

    /**
     * For a non-null side, checks its allergens; the second callback then sends
     * UserSelectedVariant to the view model's action runner and the first refreshes the
     * add-to-order button. The combo price update below runs even for a null side.
     */
    fun onSideItemSelected(
        sideItem: SideItem?) {
            sideItem?.let {
                placardDetailsViewModel.checkAllergensThen(
                    it.getItemAllergensNames(),
                    { updateAddToOrderButton() },
                    { placardDetailsViewModel.getActionRunner().invoke(ComponentsModalAction.UserSelectedVariant(sideItem)) }
                )
            }

        // Update allergens and price for the selected components
        updateAllergensAndPrice()
    }

    fun updateAllergensAndPrice() {
        // Does nothing when there are no variant candidates. Otherwise it collects their allergens
        // and the sum of their prices, and hands the total to the view model's action runner after
        // the allergen check.
        if (placardDetailsViewModel.getPlacardDetailsModel().variantCandidates.isNotEmpty()) {
            val selectedComboItems = placardDetailsViewModel.getPlacardDetailsModel().variantCandidates

            // Collect allergens
            val allergens = selectedComboItems.flatMap { it?.variant?.parentModifierItem?.getItemAllergensNames() ?: emptyList() }

            // Calculate total price
            var totalPrice = BigDecimal.valueOf(0L)
            // Missing variants or prices add zero. For example, 0.50 and 0.75 give a total of
            // 1.25.
            selectedComboItems.forEach { comboItem ->
                val price = comboItem?.variant?.price ?: BigDecimal.ZERO
                totalPrice = totalPrice.add(price)
            }

            // Check allergens before applying the total price
            placardDetailsViewModel.checkAllergensThen(
                allergens,
                { updateAddToOrderButton() }, { placardDetailsViewModel.getActionRunner().invoke(
                    ComponentsModalAction.UpdateTotalPrice(
                    totalPrice
                ))
                }
            )
        }
    }

    @JvmField
    var placardArguments: Bundle? = null

    /**
     * onCreate sets this to a new OosProductAnalytics and copies it into
     * outOfStockProductModalAnalytics, which showOutOfStockDialog uses.
     */
    @Inject
    @JvmField
    var dataRepository2: OosProductAnalytics? = null

    @Inject
    @JvmField
    var globalConfig: GlobalConfigModel? = null

    @Inject
    @JvmField
    var preferencesStore: ContextHolder? = null

    @JvmField
    var categoryName: String? = null

    @Inject
    @JvmField
    var telnetoAccountManager2: AuthManager? = null

    /**
     * Set in onCreate from the app component's image loader provider and copied into imageLoader,
     * which every image call uses.
     */
    @Inject
    @JvmField
    var dataRepository: ImageLoader? = null

    /**
     * Reassigned in onCreate from the app component. It supplies the modifier cap test flag, the
     * cafe-full check and the current cafe id for new placards.
     */
    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var placardSnackbarHelper: SnackbarHelper

    /**
     * Set in onCreate from the app component and copied into comboItemHelper.
     */
    @Inject
    @JvmField
    var comboPreferences: ComboPreferences? = null

    @Inject
    @JvmField
    var networkClient: ProductPriceFormatter? = null

    @JvmField
    var subCategory: String? = null

    @Inject
    @JvmField
    var cartObserver: ProductMapBuilder? = null

    @Inject
    @JvmField
    var cartRepository: PriceAnalytics? = null

    @JvmField
    var pphBanner: ComposeView? = null

    @JvmField
    var secondaryDialogHelper: ConfirmationDialog? = null

    /**
     * Copies placardId when the fragment is constructed. onCreate reads the saved quantity under
     * this key.
     */
    @JvmField
    val quantityKey: String = placardId

    @JvmField
    var titleText: TelnetoTextView? = null

    @JvmField
    var composeFooter: ComposeView? = null

    @JvmField
    var cartItems: List<*>? = null

    /**
     * The placard's item id from the PLACARD_ID argument, passed to setPlacardContext on the
     * restore and regular paths.
     */
    @JvmField
    var itemId: Long = 0

    /**
     * Acts on the first cart refresh event while resumed. When lazyCartState is false, a bakery
     * upsell is requested for the item's customizations; otherwise the page goes to the
     * subscription drawer or closes. lazyCartState must hold a value here, because the !! throws
     * on null.
     */
    @b_2
    fun onCartButtonAnimationFinishEvent(cartButtonAnimationFinishEvent: CartRefreshEvent?) {
        if (isResumed && !cartAnimationFinished) {
            cartAnimationFinished = true
            if (!placardDetailsViewModel.lazyCartState.getValue()!!) {
                placardDetailsViewModel.upsellModel
                    .requestUpsell(placardDetailsViewModel.placardDetailsModel.customizationInformation, ProductDetailsCallback(this@PlacardDetailsFragment, 20))
            } else {
                showUpsellOrProceed()
            }
        }
    }

    /**
     * Shows the event's text in a phone dialog while resumed. Events with no text are ignored.
     */
    @b_2
    fun onCartExceptionEvent(cartExceptionEvent: TextValue) {
        if (isResumed && cartExceptionEvent.text != null) {
            ConfirmationDialog(context).showPhoneDialog(null, cartExceptionEvent.text)
        }
    }

    /**
     * A failed cart update shows the generic retry snackbar while resumed.
     */
    @b_2
    fun onCartUpdateFailedEvent(event: ErrorWrapper?) {
        if (isResumed) {
            SnackbarHelper.showResourceFor(
                placardSnackbarHelper,
                view,
                resources,
                R.string.generic_error_with_retry,
                SnackbarStyle.DARK
            )
        }
    }

    /**
     * A combo update while resumed sends the add-to-order action again.
     */
    @b_2
    fun onComboUpdatedEvent(comboUpdatedEvent: ComboUpdatedEvent?) {
        if (isResumed) {
            placardDetailsViewModel.onAddToOrderClicked()
        }
    }

    /**
     * scroll position to transition the appbar
     */
    override fun onNestedScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int) {
        // Ties the app bar to the scroll position for regular items. The ratio is the scroll
        // clamped to the app bar height, divided by that height. For example, a height of 200 and
        // a scroll of 50 give 0.25, so a 120 px thumbnail becomes 30 px and the alpha 63. A scroll
        // of 300 clamps to 1.0.
        if (!placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
            val totalHeight = if (appBar != null) appBar!!.getHeight() else 0
            val scrollRatio = if (totalHeight > 0) scrollY.coerceAtLeast(0).coerceAtMost(totalHeight).toFloat() / totalHeight else 0f
            val iconSize: Int = (scrollRatio * thumbnailHeight).toInt()
            // Only a size change triggers requestLayout, so scrolling without a size change does
            // no layout pass.
            if (appBar?.thumbnail?.getLayoutParams()?.height == null || appBar?.thumbnail?.getLayoutParams()?.height != iconSize) {
                appBar?.thumbnail?.getLayoutParams()?.height = iconSize
                appBar?.thumbnail?.getLayoutParams()?.width = iconSize
                appBar?.thumbnail?.requestLayout()
            }
            placeholderDrawable?.alpha = (255 * scrollRatio).toInt()
            appBar?.background = placeholderDrawable
            appBar?.thumbnail?.setImageAlpha((255 * scrollRatio).toInt())

            // cross fade from dark->light using scroll value
            appBar?.backArrow?.setImageDrawable(getDrawableOrNull(if (scrollRatio > 0.5) R.drawable.back_dark else R.drawable.back_light))
            appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(if (scrollRatio > 0.5) R.drawable.favorite_dark_empty else R.drawable.favorite_light_empty))
        }
    }

    /**
     * Sets up services, the view model and the result launchers, then seeds the model in one of
     * four ways: from a restored bundle, from cart lines being edited, from a past order or a Mix
     * and Match favourite, or for a favourite, a You Pick Two combo summary or a plain new item.
     * The early returns leave category unset.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Services are read straight from the app component, so they are all in place before the
        // view model or arguments are touched.
        val appComponent = getAppComponent() as DaggerAppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent
            .globalConfigModelProvider.get()
        telnetoAccountManager = appComponent
            .telnetoAccountManagerProvider.get()
        handler = MainLoopHandler()

        sharedPreferences = appComponent.sharedPreferences()
        snackbarHelper = SnackbarHelper()

        cafeSearchAndHoursRepository = appComponent
            .cafeSearchAndHoursRepositoryProvider.get()

        viewModelFactory = ActionTracker(appComponent.analyticsProvider.get())
        cartItemHelper = appComponent
            .cartItemFormatter()

        cartModel = appComponent
            .cartModelProvider.get()

        comboPreferences = appComponent
            .comboPreferencesProvider.get()

        currentCafeModel = appComponent
            .currentCafeModelProvider.get()

        preferencesStore = ContextHolder(
            ContextFactory.provideContext(appComponent.appModule)
        )

        dataRepository = appComponent.imageLoaderProvider.get()
        cartRepository = appComponent.priceAnalytics()
        telnetoAccountManager2 = appComponent.telnetoAccountManagerProvider.get()
        recyclerViewItemClickListener = RecyclerClickSupport()
        placardSnackbarHelper = SnackbarHelper()
        stringUtils = StringUtils2()
        progressSpinner = OmniProgressSpinner()
        globalConfig = appComponent.globalConfigModelProvider.get()

        dataRepository2 = OosProductAnalytics(appComponent.analyticsProvider.get())
        networkClient = appComponent.productPriceFormatter()
        cartObserver = ProductMapBuilder(appComponent.analyticsProvider.get())
        menuAnalytics = MenuAnalytics(appComponent.analyticsProvider.get())
        customizationsUtil = CustomizationsUtil()
        // The same services under the names the page's other members read.
        imageLoader = dataRepository!!
        comboItemHelper = comboPreferences!!
        outOfStockProductModalAnalytics = dataRepository2!!
        a_2.a.h(PlacardDetailsFragment::class.java.simpleName)
        // Scoped to the activity, so the fragment and activity share it. This requires the host to
        // be a ViewModelStoreOwner.
        placardDetailsViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
            PlacardDetailsViewModel::class.java)
        // AndroidX allows registerForActivityResult only before the fragment is started, which is
        // why all three launchers are registered here and not in onResume or a click handler.
        activityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onDismiss)
        fragmentHelper = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onItemSelected)
        intentLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onOptionChanged)
        val arguments = getArguments()
        placardArguments = arguments
        if (arguments != null) {
            // The branches below read placardSource, so it is set from the PLACARD_SOURCE argument
            // first.
            placardDetailsViewModel.setPlacardSource(arguments["PLACARD_SOURCE"] as PlacardSource?)
            itemId = arguments.getLong("PLACARD_ID")
            if (arguments.getBoolean("FROM_DEEP_LINK", false)) {
                // A deep link must carry SELECTED_OPTSET_ID, because the cast of a missing value
                // to Long throws.
                placardDetailsViewModel.placardDetailsModel.optSetId = arguments["SELECTED_OPTSET_ID"] as Long
            }

            allergensPending = arguments.getBoolean("PLACARD_SHOW_ALLERGEN")
            placardDetailsViewModel.isFromMenuSearchCustomize = arguments.getBoolean("FROM_MENU_SEARCH_CUSTOMIZE")
        }
        categoryName = placardArguments?.getString("CATEGORY_NAME", "")
        // Marks a You Pick Two favourite only when the category name is exactly "You Pick Two".
        placardDetailsViewModel.placardDetailsModel.isFavoritesYouPickTwo =
            categoryName != null && categoryName == "You Pick Two"

        // Check if the placard was brought up from the combo  order summary view
        placardDetailsViewModel.placardDetailsModel.fromComboSummary =
            placardArguments?.getBoolean("FROM_COMBO_SUMMARY_VIEW", false) ?: false
        dialogHelper = ConfirmationDialog(context)
        secondaryDialogHelper = ConfirmationDialog(context)

        // A mix-and-match placard opened with an existing cart item
        val cartItem: CartItem? = placardArguments?.getParcelable("CART_ITEM")
        // Mix and Match with a passed cart item follows the past-order path below and loads from
        // that item.
        val isYPTFavorite =
            placardDetailsViewModel.placardDetailsModel.placardSource == PlacardSource.MIX_AND_MATCH && cartItem != null

        // Set the itemId based on the state of the viewmodel placardDetailsModel
        if (bundle != null) {
            // Restored values come back under the keys used by onSaveInstanceState. A save with no
            // opt set or side gives 0 here, because Bundle.getLong returns 0 for a missing key.
            val quantity = bundle.getInt(quantityKey)
            val componentOptionSetId = bundle.getLong(optSetIdKey)
            val componentItemId = bundle.getLong(selectedSideIdKey)
            var savedComponents: ArrayList<ProductComponentPersist>? = bundle.getParcelableArrayList("PRODUCT_COMPONENTS")
            // Gift-card-only carts use a fixed cafe id
            val cafeId = if (CartHelper.isGiftCardOnlyCart(cartModel)) 500000L else (placardArguments?.getLong("CAFE_ID") ?: 0L)
            // Carts other than gift-card-only ones use the CAFE_ID argument, or 0 when there are
            // no arguments. A missing component list becomes an empty one.
            if (savedComponents == null) {
                savedComponents = ArrayList<ProductComponentPersist>()
            }
            placardDetailsViewModel.placardDetailsModel.setPlacardContext(itemId, cafeId, placardDetailsViewModel.placardDetailsModel.placardSource)
            placardDetailsViewModel.placardDetailsModel.quantity = quantity
            // The pending cart item is cleared on restore so that the saved components and ids
            // drive the model.
            placardDetailsViewModel.placardDetailsModel.pendingCartItem = null
            placardDetailsViewModel.placardDetailsModel.optSetId = componentOptionSetId
            placardDetailsViewModel.placardDetailsModel.sideItemId = componentItemId
            placardDetailsViewModel.placardDetailsModel.pendingComponents = savedComponents
            placardDetailsViewModel.placardDetailsModel.cafeId = cafeId
        } else if (placardDetailsViewModel.isFromCart) {
            // Placard is meant to edit a cart item
            val cartSequenceNumber = placardArguments?.getLong("SEQUENCE_NUMBER")
            val cartSequenceNumbers = placardArguments?.getLongArray("EXTRA_SEQUENCE_NUMBER_LIST")
            // Editing several cart lines sets the quantity to the number of lines and refreshes
            // the price. For example, 3 lines give quantity 3 and minQuantity 2.
            if (cartSequenceNumbers != null && cartSequenceNumbers.isNotEmpty()) {
                placardDetailsViewModel.placardDetailsModel.quantity = cartSequenceNumbers.size
                placardDetailsViewModel.refreshPrice()
                minQuantity = cartSequenceNumbers.size - 1
                val sequenceNumberList = ArrayList<Long?>()

                for (value in cartSequenceNumbers) {
                    sequenceNumberList.add(value)
                }

                placardDetailsViewModel.placardDetailsModel.loadFromSequenceNumbers(sequenceNumberList,
                    placardDetailsViewModel.placardDetailsModel.placardSource)
            } else if (cartSequenceNumber != null) {
                // getLong gives 0 when the key is missing, so cartSequenceNumber is null only
                // without arguments; a single-line edit loads that one sequence number.
                val placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                val sequenceNumberList = ArrayList<Long?>()
                sequenceNumberList.add(cartSequenceNumber)
                placardDetailsViewModel.placardDetailsModel.sequenceNum = cartSequenceNumber
                placardDetailsViewModel.placardDetailsModel.loadFromSequenceNumbers(sequenceNumberList, placardSource)
            }
        } else if (placardDetailsViewModel.placardDetailsModel.placardSource == PlacardSource.PAST_ORDER || isYPTFavorite) {
            // Load the placard from the passed cart item
            placardDetailsViewModel.placardDetailsModel.loadFromCartItem(cartItem)
            // Returns before category and the placard context are set; loadFromCartItem provides
            // the item.
            return
        } else {
            // Favourites load from the FAVORITE argument's cart item and keep its favourite id. A
            // missing favourite loads nothing, and the method still returns.
            if (placardDetailsViewModel.placardDetailsModel.placardSource?.isFavorite() == true) {
                val favorite = placardArguments?.getParcelable<FavoriteCartItem>("FAVORITE")
                if (favorite != null) {
                    placardDetailsViewModel.placardDetailsModel.placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                    placardDetailsViewModel.placardDetailsModel.favId = favorite.favoriteId
                    placardDetailsViewModel.placardDetailsModel.loadFromCartItem(favorite.cartItem)
                    var special = favorite.cartItem.specialInstructions
                    // Empty special instructions become null, which makes onResume offer "add"
                    // rather than "change".
                    special = if (!TextUtils.isEmpty(special)) {
                        special
                    } else {
                        null
                    }
                    placardDetailsViewModel.placardDetailsModel.specialInstructions = special
                }
                return
            } else if (placardDetailsViewModel.isYouPickTwo()) {
                // From the combo summary, the COMBO_ITEM argument is loaded and its total becomes
                // the price override, or zero when the argument is missing.
                if (placardDetailsViewModel.placardDetailsModel.fromComboSummary) {
                    this.cartItem = placardArguments?.getParcelable<CartItem>("COMBO_ITEM")
                    val comboItem: CartItem? = this.cartItem
                    placardDetailsViewModel.placardDetailsModel.placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                    placardDetailsViewModel.placardDetailsModel.priceOverride = if (comboItem != null) comboItem.totalPrice else BigDecimal.ZERO
                    placardDetailsViewModel.placardDetailsModel.loadFromCartItem(comboItem)
                    return
                }
            }
            // category feeds the product view analytics in sendAnalyticsTrackProductView.
            category = placardArguments?.getString("CATEGORY_NAME")
            subCategory = placardArguments?.getString("SUB_CATEGORY_NAME")
            // New placards take the currently selected cafe's id.
            val cafeId = currentCafeModel.currentCafeId
            placardDetailsViewModel.placardDetailsModel.setPlacardContext(itemId, cafeId, placardDetailsViewModel.placardDetailsModel.placardSource)
        }
    }

    /**
     * Inflates the same layout that getLayout names. The enter animation runs when the host is
     * PlacardDetailsActivity; the nullable cast expects that activity or no activity at all.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_placard_details, container, false)

        val activity = activity as PlacardDetailsActivity?
        activity?.animateViewEnterRight(view)

        return view
    }

    /**
     * Cancels a running fetch task and takes the view model's pricing listener off the static
     * DynamicPricing list, then clears the reference so it is not removed twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        val viewModel = placardDetailsViewModel
        RoboAsyncTask.cancelFetchTaskIfRunning(viewModel.loader.fetchTask)
        val pricingListener = viewModel.pricingListener
        if (pricingListener != null) {
            DynamicPricing.listeners.remove(pricingListener)
        }
        viewModel.pricingListener = null
    }

    /**
     * Pairs with the register call in onResume, so bus events reach this fragment only between
     * resume and pause.
     */
    override fun onPause() {
        super.onPause()
        EnforcerProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onRemoveFavoritesFailedEvent(removeFavoritesEvent: RemoveFavoritesFailedEvent)
    {
        val error = removeFavoritesEvent.error
        if (isResumed && error != null) {
            snackbarHelper.showResource(view, resources, error.displayStringId, SnackbarStyle.DARK)
        }
    }

    /**
     * Refreshes labels, listeners and analytics on every resume, may show the coach mark, and on
     * the first resume subscribes to the view model's events.
     */
    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)

        // Update the button text, in case something in the placard has changed.
        if (placardDetailsViewModel.getPlacardDetailsModel().pendingCartItem == null ||
            placardDetailsViewModel.getPlacardDetailsModel().specialInstructions == null
        ) {
            specialInstructionsText?.setText(getString(R.string.add_special_instructions))
        } else {
            specialInstructionsText?.setText(getString(R.string.change_special_instructions))
        }

        context?.let { ctx ->
            leftCaret?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ico_caret_small_dkgrey))
            badgeImage?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ico_caret_small_dkgrey))
        }
        nutrientInfoExpandLayout?.setOnClickListener { view -> showNutritionActivity(view) }
        allergensRow?.setOnClickListener { view -> showNutritionActivity(view) }

        // Logs a screen view with no opt set, so only the screen name is sent.
        sendAnalyticsTrackProductView(null, null)

        placardDetailsViewModel.ensureDataLoaded {
            recyclerView?.adapter?.notifyDataSetChanged()
        }

        // Show a coach mark if there's nothing in the customization menu.
        val model = placardDetailsViewModel.getPlacardDetailsModel()
        // The coach mark needs a component draft, a modified selection, a signed-in user, an item
        // that is not You Pick Two, the COACH_MARK preference unset, a valid side selection and no
        // selected components.
        if (model.componentDraft != null) {
            val orderSelection = model.orderSelection
            if (orderSelection != null && orderSelection.modified && placardDetailsViewModel.isSignedIn() && !placardDetailsViewModel.isYouPickTwo()) {
                // Only for logged in users
                val sharedPreferences = placardDetailsViewModel.sharedPreferences
                // The preference is written right after the overlay is added, so the coach mark
                // appears once per install unless the preference is cleared.
                if (!sharedPreferences.getBoolean("COACH_MARK", false) &&
                    model.sideSelectionValid && model.selectedComponents.isEmpty()
                ) {
                    coachmarkLayout = PlacardDetailsCoachmarkLayout(context)
                    (requireActivity().window.decorView as ViewGroup).addView(
                        coachmarkLayout,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Remember that the coach mark has been shown.
                    androidx.compose.material.j0_2.A(sharedPreferences, "COACH_MARK", true)

                    val location = IntArray(2)
                    appBar?.endImageButton?.getLocationInWindow(location)

                    // Put the view at the appbar
                    //
                    // X is the x of the menu icon + 1/2 width of the menu icon
                    val rtl = resources.configuration
                    // The circle centres on the favourite button. For example, a button at x = 900
                    // that is 96 px wide gives 948.
                    val mRad = location[0] + ((appBar?.endImageButton?.width ?: 0) / 2)

                    // Y is the y of the menu icon + 1/2 height of the menu icon
                    val mTopRad = location[1] + ((appBar?.endImageButton?.height ?: 0) / 2)

                    // X radius, based on density
                    val xRad: Int =
                        when (rtl.densityDpi) {
                            DisplayMetrics.DENSITY_HIGH -> {
                                30
                            }
                            DisplayMetrics.DENSITY_280,
                            DisplayMetrics.DENSITY_XHIGH -> {
                                40
                            }
                            else -> {
                                60
                            }
                        }
                    // The radius depends on density: 30 for high density, 40 for 280 dpi and
                    // extra-high, and 60 for all others. The got-it button removes the overlay
                    // from the decor view.
                    coachmarkLayout?.setCoordinates(mRad, mTopRad, xRad)

                    // Setup the got it button.
                    coachmarkLayout?.gotIt?.setOnClickListener { view ->
                        (coachmarkLayout?.parent as? ViewGroup)?.removeView(coachmarkLayout)
                    }
                }
            }
        }

        // Added on each resume; LifecycleRegistry ignores an observer that is already registered.
        lifecycle.addObserver(placardDetailsViewModel)

        // Observe state from the view model, once per fragment instance.
        if (isFirstLaunch) {
        // Cleared before subscribing, so the block below runs once per fragment instance.
        isFirstLaunch = false
        // Sign-in prompt: only the positive choice asks the view model to present sign-in.
        placardDetailsViewModel.signInRequiredEvent.observe(this) {
            MaterialDialog.Builder(requireContext())
                .content(R.string.sign_in_with_credentials)
                .positiveText(R.string.ok)
                .negativeText(R.string.no_thanks)
                .stacked(true)
                .onPositive { _, _ ->
                    placardDetailsViewModel.performAction(presentSignIn = true)
                }
                .show()
        }
        // The spinner follows the loading state. This requires the host to be a BaseOmniActivity.
        placardDetailsViewModel.loadingState.observe(this) { loading ->
            if (loading) {
                (activity as BaseOmniActivity).updateSpinnerVisibility(true)
            } else {
                (activity as BaseOmniActivity).updateSpinnerVisibility(false)
            }
        }
        // Observed with the view lifecycle, unlike most streams here, which use the fragment
        // lifecycle.
        placardDetailsViewModel.isCartSyncEnabled.observe(viewLifecycleOwner) { enable ->
            TelnetoCartManager.instance.isCartSyncEnabled = enable
        }
        // Side events set the min and max nutrition values when calories are enabled, and drop the
        // event's item when the model's side selection is invalid. NoCustomization goes back;
        // NavigationData returns a result.
        placardDetailsViewModel.detailsNavigationEvents.observe(this) { event ->
            when (event) {
                is DetailsNavigationEvent.SideItem -> {
                    if (placardDetailsViewModel.isCaloriesEnabled) {
                        NutritionPriceModel.setMinMaxNutritionPrice(
                            event.category.minCalories,
                            event.category.maxCalories,
                            event.item.calories,
                            placardDetailsViewModel.isCaloriesEnabled
                        )
                    }

                    val placardDetailsModel = placardDetailsViewModel.getPlacardDetailsModel()
                    var sideAlternateItem: ItemEntry? = null
                    if (placardDetailsModel.sideSelectionValid && event.item != null) {
                        sideAlternateItem = event.item
                    }

                    if (event.item != null) {
                        event.item = sideAlternateItem
                    }
                }
                is DetailsNavigationEvent.NoCustomization -> {
                    goBack()
                }
                // You Pick Two / Mix and Match: the built item and its combo values go back to the screen that opened the page.
                is com.telneto.bread.common.models.NavigationData -> {
                    // Returns RESULT_OK with the event's bundle as extras and finishes the
                    // activity.
                    requireActivity().setResult(android.app.Activity.RESULT_OK, Intent().putExtras(event.getBundle(requireContext())))
                    requireActivity().finish()
                }
            }
        }
        // A true value opens the customizer, toggles the open flag and resets it after 1000 ms in
        // a GlobalScope coroutine.
        placardDetailsViewModel.isCustomizerOpen.observe(viewLifecycleOwner) { canNavigate ->
            if (canNavigate != null && canNavigate) {
                placardDetailsViewModel.performAction(showCustomizer = true)
                placardDetailsViewModel.toggleCustomizerOpen()
                GlobalScope.launch {
                    delay(1000)
                    placardDetailsViewModel.resetCustomizationOpen()
                }
            }
        }
        // Snackbar actions go back to the view model as a cart action.
        placardDetailsViewModel.snackbarManager.setHandler {
            placardDetailsViewModel.performAction(cartActionItem = it)
        }
        // Sets the global cart-requested flag before starting the home activity. This requires the
        // context to be PlacardDetailsActivity.
        placardDetailsViewModel.cartNavigationEvents.observe(this) {
            when (it) {
                is CartFragmentNavEvent -> {
                    // Go to the cart if the user requested sign in and an add to cart operation terminated the flow.
                    val intent = Intent(requireContext(), TabbedMainActivity::class.java)
                    GlobalData.cartActivityRequested = true
                    (context as PlacardDetailsActivity).startActivity(intent)
                }
            }
        }
        // A badge value binds the nutrient and allergen rows and shows the arrow; null hides the
        // arrow.
        placardDetailsViewModel.nutritionBadgeEvent.observe(this) {
            if (it != null) {
                nutrientInfoExpandLayout?.let { layout ->
                    PlacardNutrientBinding.bindBadge(layout, it)
                }
                allergensRow?.let { row ->
                    PlacardNutrientBinding.bindAllergens(row, it)
                }
                badgeImage?.visibility = View.VISIBLE
            } else {
                badgeImage?.visibility = View.GONE
            }
        }
        // The activity's cart item is updated before the nutrition screen launches with the
        // current nutrients.
        placardDetailsViewModel.showNutritionEvent.observe(this) {
            val activity = requireActivity() as PlacardDetailsActivity
            activity.cartItem = placardDetailsViewModel.getCartItem()
            fragmentHelper?.show(PlacardNutritionActivity::class.java, NutritionRequestContract.createRequest(placardDetailsViewModel.nutrientsLiveData.value))
        }
        // Only CheckPickerIsSelected actions carry the side flag and the selected ids. Sides open
        // SidePickerActivity flagged as a side; everything else goes to
        // startBeveragePickerActivity.
        placardDetailsViewModel.sidePickerEvent.observe(this) {
            // get currentOpt Sets ids from model
            val currentOptSetIdArr = it.currentOpSetItemIdArr
            var side = false
            var currentSelectedOptSetIdArr: LongArray? = null
            if (it.placardAction is CheckPickerIsSelected) {
                side = (it.placardAction as CheckPickerIsSelected).isSide
                currentSelectedOptSetIdArr = (it.placardAction as CheckPickerIsSelected).currentSelectedAdditions
            }
            if (side) {
                val intent = Intent(activity, SidePickerActivity::class.java)
                intent.putExtra(KEY_CURRENT_OPTSET_PRODUCT_ID_ARR, currentOptSetIdArr)
                intent.putExtra(KEY_CURRENT_SELECTED_OPTSET_ID_ARR, currentSelectedOptSetIdArr)
                // Flag to display title
                intent.putExtra(IS_SIDE, true)
                intent.putExtra(REQUEST_CODE, it.sidePickerRequestCode)
                BinderGridLauncherHelper.getMInstance().activityResultLauncherForSide?.launch(intent)
                return@observe
            }

            startBeveragePickerActivity(currentOptSetIdArr, it.sidePickerRequestCode, currentSelectedOptSetIdArr)
        }
        placardDetailsViewModel.inventoryAlertEvent.observe(this) { message ->
            inventoryAlertText?.text = message
        }
        placardDetailsViewModel.snackbarEvent.observe(this) { PlacardDetailsEventHandler(this, 1).invoke(it) }
        placardDetailsViewModel.actionPaletteEvent.observe(this) { visible ->
            actionPaletteView?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        placardDetailsViewModel.ingredientsChangedEvent.observe(this) {
            caffeineIconModel?.notifyDataSetChanged()
        }
        placardDetailsViewModel.specialInstructionsEvent.observe(this) { text ->
            specialInstructionsText?.text = text
        }
        placardDetailsViewModel.nutrientListEvent.observe(this) {
            if (it != null) {
                PlacardNutrientBinding.bindNutrients(
                    recyclerView,
                    it
                )
            }
        }
        placardDetailsViewModel.nutrientsLiveData.observe(this) {
            if (it != null) {
                PlacardNutrientBinding.bindCalories(
                    nutrientInfoExpandLayout,
                    it
                )
            }
        }
        placardDetailsViewModel.nutritionHiddenEvent.observe(this) { hidden ->
            if (hidden != null) {
                nutrientInfoExpandLayout?.visibility = View.GONE
                allergensRow?.visibility = View.GONE
            }
        }
        // A null state shows a disabled "more info" button; any state enables it.
        placardDetailsViewModel.buttonLiveData.observe(this) { state ->
            if (state != null) {
                addButton?.apply {
                    configure(state)
                    setEnabled(true)
                }
            } else {
                addButton?.apply {
                    val more = ContextCompat.getString(context, R.string.more_info)
                    configure(AddButtonState(true, more))
                    setEnabled(false)
                }
            }
        }
        // Prices above zero are formatted in the device locale's currency, for example 8.5 shown
        // as "$8.50" in a US locale. Zero or less shows the label without parentheses and no
        // price.
        placardDetailsViewModel.priceLabelLiveData.observe(this) { priceNumber ->
            // Set the cart button.
            if (priceNumber > 0F) {
                val priceLabel = NumberFormat.getCurrencyInstance().format(priceNumber)
                context?.let {
                    setAddToCartButtonLabelAndPrice(
                        ContextCompat.getString(requireContext(), R.string.add_to_cart),
                        priceLabel
                    )
                }
            } else {
                setAddToCartButtonLabelAndPrice(
                    ContextCompat.getString(requireContext(), R.string.add_to_cart_no_parentheses),
                    ""
                )
            }
        }
        // Required customization disables the add button and turns its arrow.
        placardDetailsViewModel.customizationRequiredEvent.observe(this) {
            it?.let {
                addButton?.setEnabled(false)
                addButton?.rotateArrow(true)
            }
        }
        // Errors re-enable the add button; a dialog appears only for non-empty text.
        placardDetailsViewModel.errorMessageEvent.observe(this) {
            addButton?.setEnabled(true)
            if (it != null && it != "") {
                MaterialDialog.Builder(requireContext())
                    .title(it)
                    .positiveText(R.string.placard_ok)
                    .show()
            }
        }
        placardDetailsViewModel.addToCartAnimationEvent.observe(this) {
            addButton?.playAnimation {
                // End of animation.
                addButton?.stopAnimating()
            }
        }
        placardDetailsViewModel.finishEvent.observe(this) {
            requireActivity().finish()
        }
        placardDetailsViewModel.customizeEvent.observe(this) {
            customizeShowCustomizer(it)
        }
        placardDetailsViewModel.alternateEvent.observe(this) {
            customizeShowAlternate(it)
        }
        // For actions other than CheckPickerIsSelected, both id arrays are sent as null.
        placardDetailsViewModel.additionsPickerEvent.observe(this) {
            // get currentOpt Sets ids from model
            var currentOptSetIdArr: LongArray? = null
            var selectedIdArr: LongArray? = null
            if (it.placardAction is CheckPickerIsSelected) {
                currentOptSetIdArr = it.currentOpSetItemIdArr
                selectedIdArr =
                    (it.placardAction as CheckPickerIsSelected).currentSelectedAdditions
            }
            val intent = Intent(activity, AdditionsPickerActivity::class.java)
            intent.putExtra(KEY_CURRENT_OPTSET_PRODUCT_ID_ARR, currentOptSetIdArr)
            intent.putExtra(KEY_CURRENT_SELECTED_OPTSET_ID_ARR, selectedIdArr)
            // Flag to display title
            intent.putExtra(IS_SIDE, false)
            intent.putExtra(ADDITIONS_REQUEST_ID, placardDetailsViewModel.REQUEST_ID_ADDITION)

            BinderGridLauncherHelper.getMInstance().activityResultLauncherForSide?.launch(intent)
        }

        // The allergens drawer is found by tag, so a second event refreshes the open drawer
        // instead of stacking another.
        placardDetailsViewModel.allergensDrawerEvent.observe(this) {
            if (requireActivity().supportFragmentManager.findFragmentByTag(BaseAllergensFragment.TAG) == null) {
                val alFormatter = AllergensFormatter(requireContext())
                BaseAllergensFragment
                    .create(it, alFormatter, true, null)
                    .show(requireActivity().supportFragmentManager, BaseAllergensFragment.TAG)
            }
            else {
                (requireActivity().supportFragmentManager.findFragmentByTag(BaseAllergensFragment.TAG) as BaseAllergensFragment).refresh(it)
            }
        }

        // The allergens row shows only when both layouts exist and data arrived; otherwise it is
        // hidden.
        placardDetailsViewModel.allergensButtonLiveData.observe(this) {
            if (nutrientInfoExpandLayout != null && it != null && allergensRow != null) {
                allergensRow?.visibility = View.VISIBLE
            } else if (allergensRow != null) {
                allergensRow?.visibility = View.GONE
            }
        }

        // The dialog's buttons forward to the event's single-click listeners, called with the root
        // view.
        placardDetailsViewModel.dialogLiveData.observe(this) {
            MaterialDialog.Builder(requireActivity())
                .content(
                    k_2.R(it.subText, context)
                )
                .positiveText(k_2.R(it.buttonText, context))
                .negativeText(k_2.R(it.linkText, context))
                .stacked(true)
                .onPositive { _, _ ->
                    it.buttonClickListener.telnetoSingleClickListener.onSingleClick(requireView())
                }
                .onNegative { _, _ ->
                    it.textLinkClickListener.telnetoSingleClickListener.onSingleClick(requireView())
                }
                .show()
        }

        // The loading events switch the activity's spinner on and off.
        placardDetailsViewModel.viewEvents.observe(viewLifecycleOwner) {
            when(it) {
                is PDPViewLoadingEvent -> {
                    (activity as BaseOmniActivity).updateSpinnerVisibility(true)
                }

                is PDPViewLoadingCompleteEvent -> {
                    (activity as BaseOmniActivity).updateSpinnerVisibility(false)
                }
            }
        }

        // Cancel goes back through the back-press dispatcher.
        placardDetailsViewModel.cancelEvents.observe(this) {
            goBack()
        }

        // Saved bundle data goes back to the view model through performAction.
        placardDetailsViewModel.saveBundleEvent.observe(this) {
            placardDetailsViewModel.performAction(placardSaveBundle = it)
        }

        // The placard and its stock loaded: the page shows them, with its footer.
        placardDetailsViewModel.refreshEvent.observe(this) { _: Any? ->
            PlacardDetailsCallback(this, 1)()
        }
        // The customizations arrived: the palette and its customize button show them.
        placardDetailsViewModel.customizationsReadyEvent.observe(this, ProductDetailsCallback(this, 9))
        // The page's screens (customizations, special instructions, favourites, start order) open from here.
        placardDetailsViewModel.navigationEvent.observe(this, ProductDetailsCallback(this, 28))
        }

        // Posted after the observers are registered, so the allergens drawer observer receives it
        // on this same resume.
        if (allergensPending) {
            placardDetailsViewModel.allergensDrawerEvent.setValue(placardDetailsViewModel.buildAllergensDrawerData())
        }

        allergensPending = false
    }

    /** The nutrition row and the allergens row open the nutrition screen. */
    fun showNutritionActivity(view: View) {
        // The observer in onResume handles the event, so the tapped view is not used.
        placardDetailsViewModel.showNutritionEvent.trigger()
    }

    /**
     * Sets the add button's label and price together.
     */
    fun setAddToCartButtonLabelAndPrice(label: String, price: String) {
        addButton?.setButtonTextAndPrice(label, price)
    }

    /**
     * Opens customizations with no preselected group; the event payload is not used.
     */
    fun customizeShowCustomizer(unit: Unit?) {
        placardDetailsViewModel.openCustomizations(null)
    }

    /** Shows the size that was held back while the item was customized. */
    fun customizeShowAlternate(unit: Unit?) {
        placardDetailsViewModel.getPlacardDetailsModel().alternateOptSet?.let { bindOptSet(it) }
    }

    /** Opens the picker for a beverage: the side picker's screen, not flagged as a side. */
    fun startBeveragePickerActivity(currentOptSetIdArr: LongArray?, requestCode: Int, selectedIdArr: LongArray?) {
        val intent = Intent(activity, SidePickerActivity::class.java)
        intent.putExtra(KEY_CURRENT_OPTSET_PRODUCT_ID_ARR, currentOptSetIdArr)
        intent.putExtra(KEY_CURRENT_SELECTED_OPTSET_ID_ARR, selectedIdArr)
        intent.putExtra(IS_SIDE, false)
        intent.putExtra(REQUEST_CODE, requestCode)
        BinderGridLauncherHelper.getMInstance().activityResultLauncherForSide?.launch(intent)
    }

    /** Set once a drawer of this page was dismissed; later nutrition updates are then skipped. */
    var isDrawerDismissed = false

    /** The nutrients last shown (the first five fill the nutrition rows). */
    var allergenList: List<Nutrient> = emptyList()

    /** The "see all" link under the nutrition rows, when the layout has one. */
    var seeAllText: TextView? = null

    /**
     * Shows up to the first five nutrients in allergenList.
     */
    fun updateNutritionDetails() {
        populateNutrition(allergenList.take(5))
    }

    /** Re-reads the protein upsell's checks from the presenter's selection. */
    fun refreshSelectionState() {
        proteinUpsellView?.setData(this, placardDetailsViewModel.getPlacardDetailsModel().getVariantSelection())
    }

    /** With no bakery upsell to offer, the page goes on to the subscription sign-up drawer, or closes. */
    fun showSignUpDrawerPlaceholder() {
        showUpsellOrProceed()
    }

    /**
     * Reruns the full renderPlacard pass.
     */
    fun refreshProductDetails() {
        renderPlacard()
    }

    /** Tells that the side changed to [sideItem]. */
    fun showSnackbarFor(sideItem: SideItem?) {
        sideItem?.name?.let { snackbarHelper.showText(view, resources, it, SnackbarStyle.DARK) }
    }

    /**
     * Dismisses each held dialog that exists; null ones are skipped.
     */
    fun dismissDialogs() {
        dialogHelper?.dismiss()
        secondaryDialogHelper?.dismiss()
        confirmationDialog?.dismiss()
        imageCache?.dismiss()
    }

    /** The footer button: adds the item as configured. */
    fun handleAddToCartClicked() {
        placardDetailsViewModel.onAddToOrderClicked()
    }

    /**
     * Leaves through the back-press dispatcher, so registered back callbacks still run.
     */
    fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Saves the quantity, plus the opt set and side ids when present, under the keys that the
     * restore branch of onCreate reads.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt(placardId, placardDetailsViewModel.getPlacardDetailsModel().quantity)
        placardDetailsViewModel.getOptSet()?.let {
            savedInstanceState.putLong(optSetIdKey, it.itemId)
        }
        placardDetailsViewModel.getPlacardDetailsModel().sideItem?.let {
            savedInstanceState.putLong(selectedSideIdKey, it.itemId)
        }

        super.onSaveInstanceState(savedInstanceState)
    }

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    private var badgeTextView: ComposeView? = null

    private var ingredients: List<Item>? = null

    private var labelText1: TelnetoTextView? = null

    private var labelText2: TelnetoTextView? = null

    /**
     * Binds the layout's views and sets up the app bar for You Pick Two, Mix and Match or a
     * regular item. It wires the add, customize, favourite and special instruction controls, and
     * creates the reveal animator for the detailed-ingredients footer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelText = view.findViewById(R.id.productNameText)
        caffeineWarningText = view.findViewById(R.id.caffeineWarningText)
        badgeTextView = view.findViewById(R.id.badgeText)
        badgeImageView = view.findViewById(R.id.badgeImage)
        composeBanner = view.findViewById(R.id.sodiumWarningView)
        composeHeader = view.findViewById(R.id.sugar_warning_view)
        inventoryAlertText = view.findViewById(R.id.realTimeQuantityAlertText)
        composeFooter = view.findViewById(R.id.makeItYp2Button)
        appBar = view.findViewById(R.id.appbar)
        customizeButton = view.findViewById(R.id.customizeButton)
        actionPaletteView = view.findViewById(R.id.actionPaletteView)
        addToOrderButton = view.findViewById(R.id.addToOrderButton)
        addButton = view.findViewById(R.id.addButtonView)
        specialInstructionsText = view.findViewById(R.id.specialInstructionsText)
        recyclerView = view.findViewById(R.id.ingredientList)
        emptyStateView = view.findViewById(R.id.ingredientContainer)
        footerLayout = view.findViewById(R.id.detailedIngredientsContainer)
        scrollView = view.findViewById(R.id.scrollview)
        composeBanner2 = view.findViewById(R.id.costCaloriesTextView)
        leftCaret = view.findViewById(R.id.nutrientsDownArrow)
        badgeImage = view.findViewById(R.id.ingredientsDownArrow)
        nutrientInfoExpandLayout = view.findViewById(R.id.nutrientInfoExpandLayout)
        priceLabelText = view.findViewById(R.id.seeMoreNutrients)
        allergensRow = view.findViewById(R.id.detailedIngredientsExpandContainer)
        optionTitleText = view.findViewById(R.id.seeAllDetailedIngredients)
        allergensButton = view.findViewById(R.id.selectAllergensButton)
        labelText1 = view.findViewById(R.id.placardDetailsInfoBody)
        labelText2 = view.findViewById(R.id.curatedPlacardInfoBody)
        nutritionContainer = view.findViewById(R.id.nutritionContainer)
        heroImage = view.findViewById(R.id.placardImage)
        proteinUpsellView = view.findViewById(R.id.proteinUpsellView)
        detailedIngredientsText = view.findViewById(R.id.detailedIngredientsText)
        footerText = view.findViewById(R.id.ingredientTitleText)
        contentLayout = view.findViewById(R.id.nutritionList)
        priceText = view.findViewById(R.id.use_my_own_cup_text_view)
        disclaimerTextView = view.findViewById(R.id.disclaimer_text_view)

        labelText?.setBaselineAligned(true)
        placeholderDrawable = ColorDrawable(Color.WHITE)

        context?.let {
            appBar?.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
        }

        appBar?.backArrow?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        appBar?.endImageButton?.setImageResource(R.drawable.favorite_dark_empty)

        // The favourite button appears only for signed-in users on items that are not You Pick
        // Two; a favourite source shows the filled icon.
        placardDetailsViewModel.also {
            if (!it.isYouPickTwo() && telnetoAccountManager.isLoggedIn) {
                if (it.placardDetailsModel.placardSource?.isFavorite == true) {
                    appBar?.endImageButton?.setImageResource(R.drawable.favorite_dark_filled)
                    appBar?.endImageButton?.contentDescription =
                        getString(R.string.placard_selected_as_favorite_description)
                } else {
                    appBar?.endImageButton?.contentDescription =
                        getString(R.string.placard_save_as_favorite_description)
                    appBar?.endImageButton?.setImageResource(R.drawable.favorite_dark_empty)
                }
                appBar?.endImageButton?.isVisible = true
            } else {
                appBar?.endImageButton?.isVisible = false
            }
        }

        appBar?.endImageButton?.setOnClickListener {
            placardDetailsViewModel.toggleFavoriteState()
        }

        // You Pick Two shows both combo thumbnails and places the scroll view below the app bar.
        // Regular items record the thumbnail height and collapse it to zero so that scrolling
        // grows it.
        if (!placardDetailsViewModel.isMixAndMatch()) {
            if (placardDetailsViewModel.isYouPickTwo()) {
                if (placardDetailsViewModel.isYouPickTwo()) {
                    appBar?.youPickOneThumbnail?.isVisible = true
                    appBar?.comboPlus?.setImageDrawable(getDrawableOrNull(R.drawable.ico_plus_yp2_green))
                    appBar?.comboPlus?.isVisible = true
                    appBar?.youPickTwoThumbnail?.isVisible = true

                    context?.let {
                        appBar?.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
                    }

                    // getString falls back to "", so the loader gets an empty key when no image
                    // was stored.
                    comboItemHelper.preferences.getString("pick_one_image_key", "").let { imageUrl ->
                        appBar?.youPickOneThumbnail?.let { thumbnail ->
                            imageUrl?.let {
                                imageLoader.loadProductImage(thumbnail, imageUrl, null)
                            }
                        }
                    }

                    comboItemHelper.preferences.getString("pick_two_image_key", "").let { imageUrl ->
                        appBar?.youPickTwoThumbnail?.let { thumbnail ->
                            imageUrl?.let {
                                imageLoader.loadProductImage(thumbnail, imageUrl, null)
                            }
                        }
                    }
                }

                (scrollView?.layoutParams as android.widget.RelativeLayout.LayoutParams).also {
                    // A rule subject of 0 turns ALIGN_PARENT_TOP off, so the scroll view starts
                    // below the app bar instead of under it.
                    it.addRule(android.widget.RelativeLayout.BELOW, appBar?.id ?: 0)
                    it.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP, 0)
                    scrollView?.layoutParams = it
                }
            } else {
                thumbnailHeight = appBar?.thumbnail?.layoutParams?.height ?: 0
                appBar?.thumbnail?.layoutParams?.height = 0
                appBar?.thumbnail?.layoutParams?.width = 0
                appBar?.thumbnail?.isVisible = true
            }
        }
        actionPaletteView?.setActionPaletteClickListener(this)
        val addToOrderContainer =
            view.findViewById<LinearLayout>(R.id.addToOrderLayout)
        // With a cart, new items outside combos pin the add-to-order container to the bottom-start
        // corner. For example, a density of 2.0 gives margins of 20 px bottom and 48 px start.
        if (cartModel.hasCart) {
            if (!placardDetailsViewModel.isYouPickTwo() || placardDetailsViewModel.isFromComboSummary) {
                if (!placardDetailsViewModel.isFromCart && !placardDetailsViewModel.isMixAndMatch()) {
                    val scale = context?.resources?.displayMetrics?.density ?: 1f
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.ALIGN_PARENT_START)
                    params.bottomMargin = (10 * scale).toInt()
                    params.marginStart = (24 * scale).toInt()
                    addToOrderContainer.layoutParams = params
                }
            }
        }

        // Cart edits start with a disabled "Update" button; updateAddToOrderButton enables it once
        // the item is available.
        if (placardDetailsViewModel.isFromCart) {
            addToOrderButton?.setText("Update")
            addToOrderButton?.setEnabledState(false)
        }
        updateAddButtonText()
        addButton?.setupContinueButton(context)
        // The add button adds the model's current quantity.
        addButton?.setOnClickListener {
            placardDetailsViewModel.addItemToCart(placardDetailsViewModel.placardDetailsModel.quantity)
        }
        // Combo items hide the favourite and add-to-order buttons and use the add button. You Pick
        // Two relabels it "return to summary" and aligns it to the start.
        with(placardDetailsViewModel) {
            if (isYouPickTwoOrMixAndMatch()) {
                appBar?.endImageButton?.isVisible = false
                addToOrderButton?.isVisible = false
                addButton?.isVisible = true
                addButton?.setClickable(true)
                if (placardDetailsViewModel.isYouPickTwo()) {
                    addButton?.setAddButtonText(getString(R.string.return_to_summary))
                    (addButton?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                        Gravity.START
                    (addButton?.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
                        resources.getDimension(R.dimen.form_field_margin).toInt()
                    addButton?.addButtonTextView?.letterSpacing = -0.01f
                }
            }
        }

        // The customize button starts hidden; updateActionPalette and updateAvailability decide
        // whether it shows.
        customizeButton?.setupCustomizeButton()
        customizeButton?.setCustomizationTitleText(getString(R.string.customize))
        customizeButton?.setOnClickListener {
            placardDetailsViewModel.onModifierSelected(modifierGroup = null)
        }
        customizeButton?.isVisible = false
        // Special instructions are tappable only when the modifier cap test is off.
        if (!currentCafeModel.isModifierCapTestEnabled) {
            specialInstructionsText?.setUnderlined()
            specialInstructionsText?.setOnClickListener {
                placardDetailsViewModel.placardSpecialInstructionClick()
            }
        }

        // Nested scrolling is disabled so that the ingredient list scrolls with the outer
        // NestedScrollView.
        recyclerView?.isNestedScrollingEnabled = false

        emptyStateView?.isVisible = false

        // The footer must exist here, because the cast of a null footerLayout to LinearLayout
        // throws.
        detailedIngredientsController = RevealAnimator(footerLayout as LinearLayout)
        revealAnimator = detailedIngredientsController

        scrollView?.setOnScrollChangeListener(this)

        appBar?.bringToFront()

        // You Pick Two uses dark icons on its white app bar, regular items light icons over the
        // hero, and Mix and Match a Compose navigation bar in place of the back arrow.
        when {
            placardDetailsViewModel.isYouPickTwo() -> {
                appBar?.backArrow?.setImageDrawable(getDrawableOrNull(R.drawable.back_dark))
                appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(R.drawable.favorite_dark_empty))
            }

            placardDetailsViewModel.isMixAndMatch() -> {

                appBar?.backArrow?.isVisible = false
                // API 34 and later read the selections through SelectionsBundleReader; older
                // versions use the deprecated getParcelableArrayList.
                val mixAndMatchSelections = arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        SelectionsBundleReader.Api34.readSelections(it)
                    else
                        @Suppress("DEPRECATION")
                        it.getParcelableArrayList<Parcelable?>(ARGUMENT_MIX_AND_MATCH_SELECTIONS)
                }

                appBar?.mixAndMatchNavBar?.apply {
                    setContent {
                        AppTheme {
                            // With saved selections the navigation bar receives them; otherwise it
                            // is built without any.
                            mixAndMatchSelections?.let {
                                MixAndMatchNavBar(
                                    savedSelections = mixAndMatchSelections,
                                    onViewFavoritesClick = {
                                        activity?.onOptionSelectedClick(BottomNavOption.Favorites)
                                        placardDetailsViewModel.finish()
                                    }, onBackClick = {
                                        placardDetailsViewModel.handleTelnetoBackButtonPress()
                                    }, onOrderCartClick = {

                                    })
                            } ?: run {
                                MixAndMatchNavBar(onViewFavoritesClick = {
                                    activity?.onOptionSelectedClick(BottomNavOption.Favorites)
                                    placardDetailsViewModel.finish()
                                }, onBackClick = {
                                    placardDetailsViewModel.handleTelnetoBackButtonPress()
                                }, onOrderCartClick = {

                                })
                            }
                        }
                    }
                    isVisible = true
                }

            }

            else -> {
                appBar?.backArrow?.setImageDrawable(getDrawableOrNull(R.drawable.back_light))
                appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(R.drawable.favorite_light_empty))
            }
        }

        context?.let {
            // The title is white. A later scroll does not change it, but the icon drawables do
            // cross-fade.
            labelText?.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    /**
     * Stores the palette position in minQuantity.
     */
    override fun setSelectedPosThirdLayoutActionPalette(position: Int) {
        minQuantity = position
    }

    /**
     * Updates the model quantity, reprices and shows the new number in the quantity section.
     */
    override fun setQuantity(quantity: Int) {
        this.placardDetailsViewModel.placardDetailsModel.quantity = quantity
        this.placardDetailsViewModel.refreshPrice()
        actionPaletteView?.threeSectionThirdBodyText?.text = quantity.toString()
    }

    companion object {
        /**
         * Argument key for the Mix and Match selections read in onViewCreated on API levels below
         * 34.
         */
        const val ARGUMENT_MIX_AND_MATCH_SELECTIONS = "MIX_AND_MATCH_SELECTIONS"
        const val DEFAULT_INDEX = 0
    }
}
