package com.telneto.bread.features.pdp

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.views.AddButtonView
import com.telneto.bread.views.PlacardDetailsCoachmarkLayout
import eventbus.Subscribe
import favorites.RemoveFavoritesFailedEvent
import app.adapters.IngredientAdapter
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nutrition.NutrientInfoListener
import nutrition.NutritionListener
import pdpactions.ActionPaletteClickListener
import app.click.QuantityListener
import pricing.PriceListener
import app.result.ResultLauncher
import app.location.SnackbarStyle

/**
 * The Product Details fragment (also known as "Placard Details") for item customization.
 */
class PlacardDetailsFragment : BaseOmniFragment(),
    ActionPaletteClickListener,
    NutrientInfoListener, PriceListener, QuantityListener, NutritionListener, DismissListener {

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel
    var fragmentHelper: ResultLauncher? = null
    var appBar: OmniAppBar? = null
    var addButton: AddButtonView? = null
    var actionPaletteView: ActionPaletteView? = null
    var recyclerView: RecyclerView? = null
    var specialInstructionsText: TelnetoTextView? = null
    var nutrientInfoExpandLayout: LinearLayout? = null
    var badgeImage: ImageView? = null
    var leftCaret: ImageView? = null
    var caffeineIconModel: IngredientAdapter? = null
    var inventoryAlertText: TelnetoTextView? = null
    var allergensRow: LinearLayout? = null
    var coachmarkLayout: PlacardDetailsCoachmarkLayout? = null
    var allergensPending = false

    val placardId = "placardId"
    val optSetIdKey = "optSetIdKey"
    val selectedSideIdKey = "selectedSideIdKey"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_placard_details, container, false)

        // A null activity is allowed and skips the animation; an activity of another type throws
        // ClassCastException.
        val activity = activity as PlacardDetailsActivity?
        activity?.animateViewEnterRight(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewModel = placardDetailsViewModel
        // Stops any running fetch so its result no longer reaches the view model after the
        // fragment is destroyed.
        RoboAsyncTask.cancelFetchTaskIfRunning(viewModel.loader.fetchTask)
        val pricingListener = viewModel.pricingListener
        if (pricingListener != null) {
            // DynamicPricing.listeners outlives this fragment, so the listener is removed here and
            // the reference cleared below.
            DynamicPricing.listeners.remove(pricingListener)
        }
        viewModel.pricingListener = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so bus events such as a failed favorites
        // removal arrive only while resumed.
        EnforcerProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onRemoveFavoritesFailedEvent(removeFavoritesEvent: RemoveFavoritesFailedEvent)
    {
        val error = removeFavoritesEvent.error
        // The isResumed check also drops an event that arrives during the pause transition.
        if (isResumed && error != null) {
            snackbarHelper.showResourceFor(view, resources, error.displayStringId, SnackbarStyle.DARK)
        }
    }

    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)

        // Update the button text, in case something in the placard has changed.
        if (placardDetailsViewModel.getPlacardDetailsModel().cartItem == null ||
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

        trackProductView(null, null)

        // The adapter is refreshed only once the loader calls back with data.
        placardDetailsViewModel.ensureDataLoaded {
            recyclerView?.adapter?.notifyDataSetChanged()
        }

        // Show a coach mark if there's nothing in the customization menu.
        val model = placardDetailsViewModel.getPlacardDetailsModel()
        if (model.componentDraft != null) {
            val orderSelection = model.orderSelection
            // The coach mark needs a draft, a modified selection, a signed-in user and a
            // non-You-Pick-Two item.
            if (orderSelection != null && orderSelection.modified && placardDetailsViewModel.isSignedIn && !placardDetailsViewModel.isYouPickTwo) {
                // Only for logged in users
                val sharedPreferences = placardDetailsViewModel.sharedPreferences
                // The flag defaults to false and is set true as soon as the coach mark is added,
                // so it appears at most once while the preference is kept.
                if (!sharedPreferences.getBoolean("COACH_MARK", false) &&
                    model.sideSelectionValid && model.selectedCustomizations().isEmpty()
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
                    // Centre of the menu icon, in window pixels; integer division rounds down, so
                    // x 900 and width 49 give 900 + 24 = 924.
                    val mRad = location[0] + ((appBar?.endImageButton?.width ?: 0) / 2)

                    // Y is the y of the menu icon + 1/2 height of the menu icon
                    val mTopRad = location[1] + ((appBar?.endImageButton?.height ?: 0) / 2)

                    // X radius, based on density
                    val xRad: Int =
                        when (rtl.densityDpi) {
                            // 240 dpi gets 30, 280 and 320 dpi get 40, and every other density,
                            // lower or higher, falls to 60.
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
                    coachmarkLayout?.setCoordinates(mRad, mTopRad, xRad)

                    // Setup the got it button.
                    coachmarkLayout?.gotIt?.setOnClickListener { view ->
                        (view.parent as ViewGroup).takeIf { it.indexOfChild(view) != -1 }?.removeView(view)
                    }
                }
            }
        }

        lifecycle.addObserver(placardDetailsViewModel)

        // Observe state from the view model.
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
        placardDetailsViewModel.loadingState.observe(this) { loading ->
            if (loading) {
                (activity as BaseOmniActivity).showPageLoadingSpinner()
            } else {
                (activity as BaseOmniActivity).hidePageLoadingSpinner()
            }
        }
        // Mirrors the view model's cart sync flag into the shared cart manager.
        placardDetailsViewModel.isCartSyncEnabled.observe(viewLifecycleOwner) { enable ->
            TelnetoCartManager.instance.isCartSyncEnabled = enable
        }
        placardDetailsViewModel.detailsNavigationEvents.observe(this) { event ->
            when (event) {
                is DetailsNavigationEvent.SideItem -> {
                    // Nutrition price bounds are set only when calories are enabled.
                    if (placardDetailsViewModel.isCaloriesEnabled) {
                        NutritionPriceModel.setMinMaxNutritionPrice(
                            event.category.minCalories,
                            event.category.maxCalories,
                            event.item.calories,
                            placardDetailsViewModel.isCaloriesEnabled
                        )
                    }

                    val placardDetailsModel = placardDetailsViewModel.getPlacardDetailsModel()
                    // Starts null, so an invalid side selection yields no alternate item.
                    var sideAlternateItem: ItemEntry? = null
                    if (placardDetailsModel.sideSelectionValid && event.item != null) {
                        sideAlternateItem = event.item
                    }

                    if (event.item != null) {
                        // Clears the item when the side selection is not valid and leaves it
                        // unchanged otherwise; a null item stays null.
                        event.item = sideAlternateItem
                    }
                }
                is DetailsNavigationEvent.NoCustomization -> {
                    goBack()
                }
            }
        }
        placardDetailsViewModel.isCustomizerOpen.observe(viewLifecycleOwner) { canNavigate ->
            if (canNavigate != null && canNavigate) {
                placardDetailsViewModel.performAction(showCustomizer = true)
                placardDetailsViewModel.toggleCustomizerOpen()
                // The customizer flag was toggled above; it is reset 1000 ms later so the observer
                // can react to a later true value.
                GlobalScope.launch {
                    delay(1000)
                    placardDetailsViewModel.resetCustomizationOpen()
                }
            }
        }
        placardDetailsViewModel.snackbarManager.addListener {
            placardDetailsViewModel.performAction(cartActionItem = it)
        }
        placardDetailsViewModel.cartNavigationEvents.observe(this) {
            when (it) {
                is CartFragmentNavEvent -> {
                    // Go to the cart if the user requested sign in and an add to cart operation terminated the flow.
                    val intent = Intent(requireContext(), TabbedMainActivity::class.java)
                    // Set before the activity starts, so the flag is already true when the main
                    // activity runs.
                    GlobalData.cartActivityRequested = true
                    (context as PlacardDetailsActivity).startActivity(intent)
                }
            }
        }
        placardDetailsViewModel.nutritionBadgeEvent.observe(this) {
            if (it != null) {
                nutrientInfoExpandLayout?.let { layout ->
                    PlacardNutrientBinding.bindBadge(layout, it)
                }
                allergensRow?.let { row ->
                    PlacardNutrientBinding.bindAllergens(row, it)
                }
                // A null badge event hides the badge without touching the bound layouts.
                badgeImage?.visibility = View.VISIBLE
            } else {
                badgeImage?.visibility = View.GONE
            }
        }
        placardDetailsViewModel.showNutritionEvent.observe(this) {
            // The cart item is handed to the activity before the nutrition screen is launched.
            val activity = requireActivity() as PlacardDetailsActivity
            activity.cartItem = placardDetailsViewModel.getCartItem()
            fragmentHelper?.show(PlacardNutritionActivity::class.java, NutritionRequestContract.createRequest())
        }
        placardDetailsViewModel.sidePickerEvent.observe(this) {
            // get currentOpt Sets ids from model
            val currentOptSetIdArr = it.currentOpSetItemIdArr
            var side = false
            var currentSelectedOptSetIdArr: LongArray? = null
            // The side flag defaults to false, so any other action type opens the beverage picker.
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
                // Side pickers stop here; anything else falls through to the beverage picker.
                return@observe
            }

            startBeveragePickerActivity(currentOptSetIdArr, it.sidePickerRequestCode, currentSelectedOptSetIdArr)
        }
        placardDetailsViewModel.inventoryAlertEvent.observe(this) { message ->
            inventoryAlertText?.text = message
        }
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
            if (hidden) {
                nutrientInfoExpandLayout?.visibility = View.GONE
                allergensRow?.visibility = View.GONE
            }
        }
        placardDetailsViewModel.buttonLiveData.observe(this) { state ->
            if (state != null) {
                addButton?.apply {
                    configure(state)
                    setIsEnabled(true)
                }
            } else {
                addButton?.apply {
                    val more = ContextCompat.getString(context, R.string.more_info)
                    configure(AddButtonState(true, more))
                    setIsEnabled(false)
                }
            }
        }
        placardDetailsViewModel.priceLabelLiveData.observe(this) { priceNumber ->
            // Set the cart button.
            if (priceNumber > 0F) {
                // Uses the default locale, e.g. 7.49 becomes "$7.49" in a US locale.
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
        placardDetailsViewModel.customizationRequiredEvent.observe(this) {
            // A non-null value disables the button and rotates its arrow to show customization is
            // required.
            it?.let {
                addButton?.setIsEnabled(false)
                addButton?.rotateArrow(true)
            }
        }
        placardDetailsViewModel.errorMessageEvent.observe(this) {
            addButton?.setIsEnabled(true)
            // The button is re-enabled for every event; the dialog appears only for a non-null,
            // non-empty message.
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
        placardDetailsViewModel.additionsPickerEvent.observe(this) {
            // get currentOpt Sets ids from model
            var currentOptSetIdArr: LongArray? = null
            var selectedIdArr: LongArray? = null
            // Both arrays stay null unless the action is CheckPickerIsSelected, so the picker then
            // receives null extras.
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
            // Additions always send IS_SIDE false and the addition request id, unlike the side
            // picker's request code.
            intent.putExtra(ADDITIONS_REQUEST_ID, placardDetailsViewModel.REQUEST_ID_ADDITION)

            BinderGridLauncherHelper.getMInstance().activityResultLauncherForSide?.launch(intent)
        }

        placardDetailsViewModel.allergensDrawerData.observe(this) {
            // An open drawer is refreshed with the new data instead of a second one being shown
            // under the same tag.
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

        placardDetailsViewModel.allergensButtonLiveData.observe(this) {
            // The row is shown only when the nutrient layout exists and the flag is true;
            // otherwise it is hidden.
            if (nutrientInfoExpandLayout != null && it && allergensRow != null) {
                allergensRow?.visibility = View.VISIBLE
            } else if (allergensRow != null) {
                allergensRow?.visibility = View.GONE
            }
        }

        placardDetailsViewModel.dialogLiveData.observe(this) {
            MaterialDialog.Builder(requireActivity())
                .content(
                    it.message
                )
                .positiveText(it.positiveMessage)
                .negativeText(it.negativeMessage)
                .stacked(true)
                .onPositive { _, _ ->
                    it.positiveListener()
                }
                .onNegative { _, _ ->
                    it.negativeListener()
                }
                .show()
        }

        placardDetailsViewModel.viewEvents.observe(viewLifecycleOwner) {
            when(it) {
                is PDPViewLoadingEvent -> {
                    (activity as BaseOmniActivity).showPageLoadingSpinner()
                }

                is PDPViewLoadingCompleteEvent -> {
                    (activity as BaseOmniActivity).hidePageLoadingSpinner()
                }
            }
        }

        placardDetailsViewModel.cancelEvents.observe(this) {
            goBack()
        }

        placardDetailsViewModel.saveBundleEvent.observe(this) {
            placardDetailsViewModel.performAction(placardSaveBundle = it)
        }

        // Allergen data requested before the observers existed is rebuilt and posted now; the flag
        // is then cleared so it is posted once.
        if (allergensPending) {
            placardDetailsViewModel.allergensDrawerData.setValue(placardDetailsViewModel.buildAllergensDrawerData())
        }

        allergensPending = false
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The quantity is stored under the placardId key.
        savedInstanceState.putInt(placardId, placardDetailsViewModel.getPlacardDetailsModel().quantity)
        // The opt set and side ids are written only when present, so these keys may be missing on
        // restore.
        placardDetailsViewModel.getSelectedOptSet()?.let {
            savedInstanceState.putLong(optSetIdKey, it.itemId)
        }
        placardDetailsViewModel.getPlacardDetailsModel().sideItem?.let {
            savedInstanceState.putLong(selectedSideIdKey, it.itemId)
        }

        // The view model values are written before the superclass saves its own state.
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object
}
