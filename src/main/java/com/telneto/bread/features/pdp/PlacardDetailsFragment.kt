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
import core.App
import events.EventCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics3.OosProductAnalytics
import app.compat.ResourceColors
import app.result.ResultLauncher
import app.motion.reveal.RevealAnimator
import app.analytics.ActionTracker

class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener, ItemClickListener, EventCallback, ActionPaletteCallback, QuantityListener, DismissListener {
    @Inject
    lateinit var viewModelFactory: ActionTracker

    @Inject
    lateinit var cartItemHelper: CartItemFormatter

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var comboItemHelper: ComboPreferences

    @Inject
    lateinit var cafeSelectionManager: CafeSelectionManager

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var priceAnalytics: PriceAnalytics

    @Inject
    lateinit var oosProductAnalytics: OosProductAnalytics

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

    val placardId = "PLACARD_QUANTITY"
    val optSetIdKey = "SELECTED_OPT_SET_ID"
    val selectedSideIdKey = "SELECTED_SIDE_ID"
    val accessibilityModel by lazy(NoOpCallback(0))

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    var dialogHelper: ConfirmationDialog? = null

    /**
     * Rebuilds the list from scratch, one inflated row per nutrient, so calling it again replaces
     * the old rows instead of adding to them. An empty list leaves the layout empty. It must run
     * while attached: with no context the cast of the inflater fails.
     */
    fun populateNutrition(list: List<Nutrient>) {
        contentLayout?.removeAllViews()
        for (nuts in list) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val nutritionView: View = inflater.inflate(R.layout.list_item_nutrition, contentLayout, false)
            val nutType = nutritionView.findViewById<TelnetoTextView>(R.id.nutrition_type)
            nutType.text = nuts.name
            val nutValue = nutritionView.findViewById<TelnetoTextView>(R.id.nutrition_value)
            val value = nuts.value.toInt()
            val unit = nuts.unit
            val nutVal = String.format(getString(R.string.nutrient_with_unit), value, unit)
            // Only the accessibility text spells out "calories"; the visible text keeps the unit
            // as given.
            if (unit == "Cal") {
                nutValue.contentDescription = String.format(getString(R.string.nutrient_with_unit), value, "calories")
            }
            nutValue.text = nutVal

            contentLayout?.addView(nutritionView)
        }
    }


    /**
     * Order matters. The view model takes the new opt set and the model refreshes before allergens
     * and the add button read from them. Nutrition is flagged as loading before the banner update
     * and before the coroutine starts, so the banner and isAddEnabled see it as loading.
     */
    fun bindOptSet(item: OptSet) {
        actionPaletteView?.threeSectionFirstBodyText?.text = item.portion
        placardDetailsViewModel.selectOptSet(item, PlacardDetailsCallback(this, 6))
        placardDetailsViewModel.placardDetailsModel.refresh()
        bindAllergens()
        updateAddButtonText()
        placardDetailsViewModel.isNutritionLoading = true
        updateBanner()

        // Launched in the view lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ApplyOptSetLambda(this, item, null))
    }

    var dialogShown: Boolean = false
    var bitmapLoader: ConfirmationDialog? = null
    var fragmentHelper: ResultLauncher<Any>? = null
    var selectedSizeIndex: Int = 0

    /**
     * When the lazy cart state is true, onDismiss is deferred to the drawer's close callback
     * instead of running at once. Either path leads to onDismiss.
     */
    fun showUpsellOrProceed() {
        val hasSelectedAllergens = placardDetailsViewModel.lazyCartState.value
        if (hasSelectedAllergens) {
            subscriptionUpsellDrawer.onClose = { onDismiss() }
            subscriptionUpsellDrawer.show(childFragmentManager, SubscriptionUpsellDrawer::class.java.name)
            return
        }
        onDismiss()
    }

    /**
     * Only changes the button when editing an item from the cart; otherwise it is left as is.
     */
    fun updateAddToOrderButton() {
        if (placardDetailsViewModel.isFromCart) {
            addToOrderButton?.setText("Update")
            addToOrderButton?.visibility = View.VISIBLE
            addToOrderButton?.setEnabledState(true)
        }
    }

    /**
     * Returns null when the fragment has no context, for example after detaching.
     */
    fun getDrawableOrNull(drawableId: Int): Drawable? {
        return context?.let { ResourceColors.getDrawable(it, drawableId) }
    }

    var cachedIndex: Int? = null
    var firstPaletteShown: Boolean = false


    var imageCache: ConfirmationDialog? = null

    var caffeineIconModel: IngredientAdapter? = null

    /**
     * Created on first call and reused after that. Needs placardDetailsViewModel to be initialized
     * by then.
     */
    fun getIngredientAdapter(): IngredientAdapter {
        if (caffeineIconModel == null){
            caffeineIconModel = IngredientAdapter(context, imageLoader, placardDetailsViewModel.getAvailabilityResolver())
        }
        return caffeineIconModel as IngredientAdapter
    }

    var thumbnailHeight: Int = 0

    var cartAnimationFinished: Boolean = false

    /**
     * Enabled when the customize subtext is visible or nutrition is still loading, and the item is
     * neither customized nor from the cart. Selected allergens enable it whatever the rest. For
     * example, an uncustomized cart item with no allergens selected gives false.
     */
    fun isAddEnabled(): Boolean {
        return ((customizeButton?.subText?.visibility == View.VISIBLE || placardDetailsViewModel.isNutritionLoading)
                && !placardDetailsViewModel.placardDetailsModel.isCustomized && !placardDetailsViewModel.isFromCart)
                || placardDetailsViewModel.hasSelectedAllergens()
    }

    /**
     * Builds the size drawer but does not show it; the caller decides when. sizeOptSets becomes
     * empty when the model has no opt sets.
     */
    fun createSizeDrawer(): PlacardActionDrawer {
        sizeOptSets = placardDetailsViewModel.placardDetailsModel.optSets?.toMutableList() ?: ArrayList()
        // The drawer gets its own copy, separate from sizeOptSets.
        val items = ArrayList<OptSet>(sizeOptSets.size)
        items.addAll(sizeOptSets)
        val drawer = PlacardActionDrawer()
        val viewModel = placardDetailsViewModel
        // Position of the selected opt set among the available sizes, 0 when not found
        val itemIds = ArrayList<Long>()
        viewModel.placardDetailsModel.optSets?.forEach { itemIds.add(it.itemId) }
        // With no selected opt set, 0L is searched and the index falls back to 0 unless an opt set
        // has that id. For example, ids [11, 12, 13] with 13 selected give index 2.
        val selectedItemId: Long? = if (viewModel.getSelectedOptSet() != null) viewModel.getSelectedOptSet()?.itemId else 0L
        selectedSizeIndex = if (itemIds.contains(selectedItemId)) itemIds.indexOf(selectedItemId) else 0
        drawer.setup(activity, imageLoader, recyclerViewItemClickListener, selectedSizeIndex, "size")
        drawer.items = items
        drawer.listener = this
        return drawer
    }

    /**
     * Does nothing unless the second palette is the "sides" group.
     */
    fun showSidesDrawer() {
        val secondLayoutActionPalette = actionPaletteView?.secondLayoutActionPalette
        if (secondLayoutActionPalette != null && secondLayoutActionPalette.group == "sides") {
            val sides = placardDetailsViewModel.placardDetailsModel.getSideOptions()
            val items = ArrayList<Any>(sides.size)
            items.addAll(sides)
            val drawer = PlacardActionDrawer()
            drawer.setup(activity, imageLoader, recyclerViewItemClickListener, placardDetailsViewModel.getSelectedSideIndex(), "sides")
            // The drawer's selection is replaced, not merged, so it starts out matching the sides
            // chosen in the view model.
            val selectedItems = drawer.selectedItems
            selectedItems.clear()
            selectedItems.addAll(placardDetailsViewModel.getSelectedSides())
            drawer.setMessage(secondLayoutActionPalette.messageI18n)
            // The sub message is left at the drawer's default when there is no sub copy.
            secondLayoutActionPalette.messageSubCopyI18n?.let { drawer.subMessage = it }
            drawer.items = items
            drawer.listener = this
            drawer.show(parentFragmentManager, drawer.tag)
        }
    }

    var placardTag: String? = null

    var activityResultLauncher: ResultLauncher<Any>? = null

    var intentLauncher: ResultLauncher<Any>? = null

    var allergensPending: Boolean = false

    var isFirstLaunch: Boolean = true

    var savedBundle: Bundle? = null
    var modifierGroup: ModifierGroup? = null
    var cartItem: CartItem? = null
    var placardName: String? = null
    var selectedSideId: String? = null
    var placardItemId: Long = 0
    var modifierItems: List<Any> = ArrayList()
    var sizeOptSets: List<OptSet> = ArrayList()
    var displayItems: List<Any> = emptyList()

    var scrollView: NestedScrollView? = null
    var imageCacheHelper: ConfirmationDialog? = null
    var detailedIngredientsController: RevealAnimator? = null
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
    var minQuantity: Int = 0
    var maxQuantity: Int = 0
    var proteinUpsellView: ProteinUpsellView? = null

    /**
     * One drawer instance lives as long as the fragment. onClose is reassigned on each
     * showUpsellOrProceed call.
     */
    val subscriptionUpsellDrawer = SubscriptionUpsellDrawer()

    val lazyUpsellController by lazy(PlacardDetailsCallback(this, 5))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
