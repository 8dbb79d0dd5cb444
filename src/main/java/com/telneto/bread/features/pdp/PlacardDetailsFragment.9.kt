package com.telneto.bread.features.pdp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.AddButtonView
import com.telneto.bread.views.AddToOrderButtonView
import com.telneto.bread.views.AllergensButtonView
import com.telneto.bread.views.CustomizeButtonView
import com.telneto.bread.views.ProteinUpsellView
import app.auth2.AuthManager
import d.a.a.r.i.ClickListener
import app.click.QuantityListener
import javax.inject.Inject
import app.motion.reveal.RevealAnimator
import app.ui.shared.SelectionsBundleReader
import yf.ActionPaletteClickListener
import yf.ActionPaletteListener

// Placard details screen. Once the view exists it binds its views, then adjusts their state
// for favourites, pick-two and mix-and-match selections, the cart, and the cafe.
class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener,
    ClickListener, NestedScrollView.OnScrollChangeListener,
    ActionPaletteListener, QuantityListener, DismissListener {

    /**
     * This is the bundle key for the mix-and-match selections on releases before API 34.
     */
    companion object {
        const val ARGUMENT_MIX_AND_MATCH_SELECTIONS = "MIX_AND_MATCH_SELECTIONS"
    }

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    private var nutritionContainer: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var labelText: TelnetoTextView? = null
    private var heroImage: ImageView? = null
    private var thumbnailHeight: Int = 0
    private var specialInstructionsText: TelnetoTextView? = null
    private var badgeTextView: ComposeView? = null
    private var badgeImageView: ComposeView? = null
    private var badgeImage: ImageView? = null
    private var inventoryAlertText: TelnetoTextView? = null

    private var appBar: OmniAppBar? = null
    private var proteinUpsellView: ProteinUpsellView? = null

    private var nutrientInfoExpandLayout: LinearLayout? = null
    private var contentLayout: LinearLayout? = null
    private var priceText: TelnetoTextView? = null
    private var disclaimerTextView: MarkDownTextView? = null
    private var optionTitleText: TelnetoTextView? = null
    private var priceLabelText: TelnetoTextView? = null

    private var composeFooter: ComposeView? = null
    private var placeholderDrawable: ColorDrawable? = null

    private var modifierGroup: ModifierGroup? = null
    private var ingredients: List<Item>? = null
    private var comboItems: List<Item>? = null

    private var arguments: Bundle? = null

    private var emptyStateView: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var footerText: TelnetoTextView? = null
    private var recyclerView: RecyclerView? = null
    private var detailedIngredientsController: RevealAnimator? = null

    private var detailedIngredientsText: TelnetoTextView? = null
    private var allergensRow: LinearLayout? = null
    private var leftCaret: ImageView? = null

    private var composeHeader: ComposeView? = null
    private var composeBanner: ComposeView? = null
    private var composeBanner2: ComposeView? = null
    private var labelText1: TelnetoTextView? = null
    private var labelText2: TelnetoTextView? = null

    private var actionPaletteView: ActionPaletteView? = null
    private var caffeineWarningText: TelnetoTextView? = null
    private var addButton: AddButtonView? = null
    private var addToOrderButton: AddToOrderButtonView? = null
    private var customizeButton: CustomizeButtonView? = null
    private var allergensButton: AllergensButtonView? = null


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

        // The app bar starts transparent and is switched to white only for the pick-two thumbnail
        // header.
        context?.let {
            appBar?.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
        }

        appBar?.backArrow?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // This is the default icon. The favourites check below replaces it when the item is a
        // favourite.
        appBar?.endImageButton?.setImageResource(R.drawable.favorite_dark_empty)

        // The favourite button is offered only to signed-in users outside pick-two. Its content
        // description follows the filled or empty state so screen readers announce which one is
        // shown.
        placardDetailsViewModel.also {
            if (!it.isYouPickTwo && telnetoAccountManager.isLoggedIn) {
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

        if (!placardDetailsViewModel.isMixAndMatch) {
            if (placardDetailsViewModel.placardDetailsModel.isYouPickTwoThumbnail) {
                if (placardDetailsViewModel.placardDetailsModel.isYouPickTwoThumbnail) {
                    appBar?.youPickOneThumbnail?.isVisible = true
                    appBar?.comboPlus?.setImageDrawable(getDrawableOrNull(R.drawable.ico_plus_yp2_green))
                    appBar?.comboPlus?.isVisible = true
                    appBar?.youPickTwoThumbnail?.isVisible = true

                    context?.let {
                        appBar?.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
                    }

                    // The fallback only covers a missing key. Loading is skipped only when the
                    // stored value itself is null, so a missing key still reaches the image
                    // loader.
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
                    // With the white bar showing the pick-two thumbnails, the scroll view is
                    // placed below the app bar rather than behind it. Passing 0 to addRule clears
                    // ALIGN_PARENT_TOP, and the params are set again so the view lays itself out
                    // with the new rules.
                    it.addRule(android.widget.RelativeLayout.BELOW, appBar?.id ?: 0)
                    it.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP, 0)
                    scrollView?.layoutParams = it
                }
            } else {
                // The thumbnail's laid-out height is kept before the thumbnail is shrunk to 0 by
                // 0. It stays visible but takes no space.
                thumbnailHeight = appBar?.thumbnail?.layoutParams?.height ?: 0
                appBar?.thumbnail?.layoutParams?.height = 0
                appBar?.thumbnail?.layoutParams?.width = 0
                appBar?.thumbnail?.isVisible = true
            }
        }
        actionPaletteView?.setActionPaletteClickListener(this)
        val addToOrderContainer =
            view.findViewById<LinearLayout>(R.id.addToOrderLayout)
        if (cartModel.hasCart) {
            if (!placardDetailsViewModel.isYouPickTwo || placardDetailsViewModel.isFromComboSummary) {
                if (!placardDetailsViewModel.isFromCart && !placardDetailsViewModel.isMixAndMatch) {
                    // Margins are given in dp and converted to pixels. At density 2.625, 10
                    // becomes 26 px (26.25 truncated) and 24 becomes 63 px.
                    val scale = context?.resources?.displayMetrics?.density ?: 1f
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The add-to-order container is pinned to the bottom-start corner only when
                    // there is a cart, the item is not being edited from the cart, the screen is
                    // not mix-and-match, and it is either not pick-two or was opened from the
                    // combo summary.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.ALIGN_PARENT_START)
                    params.bottomMargin = (10 * scale).toInt()
                    params.marginStart = (24 * scale).toInt()
                    addToOrderContainer.layoutParams = params
                }
            }
        }

        // When editing an item from the cart, the button reads "Update" and starts disabled.
        if (placardDetailsViewModel.isFromCart) {
            addToOrderButton?.setText("Update")
            addToOrderButton?.setEnabledState(false)
        }
        updateAddToOrderButton2()
        addButton?.setupContinueButton(context)
        addButton?.setOnClickListener {
            // The quantity is read when the button is clicked, not when it is bound, so changes
            // made through the quantity controls are included.
            placardDetailsViewModel.addItemToCart(placardDetailsViewModel.placardDetailsModel.quantity)
        }
        with(placardDetailsViewModel) {
            // This runs after the favourites block, so in pick-two and mix-and-match it hides the
            // favourite button even when that block showed it. The add button then takes the place
            // of add-to-order.
            if (isYouPickTwoOrMixAndMatch) {
                appBar?.endImageButton?.isVisible = false
                addToOrderButton?.isVisible = false
                addButton?.isVisible = true
                addButton?.setClickable(true)
                if (placardDetailsViewModel.placardDetailsModel.isYouPickTwoThumbnail) {
                    // When returning to a pick-two summary, the button is relabelled and aligned
                    // to the start with the form field margin. The letter spacing is in ems.
                    addButton?.setAddButtonText(getString(R.string.return_to_summary))
                    (addButton?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                        Gravity.START
                    (addButton?.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
                        resources.getDimension(R.dimen.form_field_margin).toInt()
                    addButton?.addButtonTextView?.letterSpacing = -0.01f
                }
            }
        }

        customizeButton?.setupCustomizeButton()
        customizeButton?.setCustomizationTitleText(getString(R.string.customize))
        customizeButton?.setOnClickListener {
            placardDetailsViewModel.onModifierSelected(modifierGroup = null)
        }
        // The customize button is configured but starts hidden.
        customizeButton?.isVisible = false
        // Special instructions are underlined and clickable only while the modifier cap test is
        // off.
        if (!currentCafeModel.isModifierCapTestEnabled) {
            specialInstructionsText?.setUnderlined()
            specialInstructionsText?.setOnClickListener {
                placardDetailsViewModel.placardSpecialInstructionClick()
            }
        }

        // Nested scrolling is turned off so the ingredient list scrolls as part of the page.
        // Scrolling then goes through the NestedScrollView whose changes this fragment listens to.
        recyclerView?.isNestedScrollingEnabled = false

        emptyStateView?.isVisible = false

        // The cast throws if the detailed ingredients container is missing from the layout.
        detailedIngredientsController = RevealAnimator(footerLayout as LinearLayout)

        scrollView?.setOnScrollChangeListener(this)

        // Bringing the app bar to the front keeps it drawn above the scroll view, which otherwise
        // may be laid out underneath it.
        appBar?.bringToFront()

        // Pick-two is checked before mix-and-match. Pick-two uses dark icons, and the default case
        // uses light icons.
        when {
            placardDetailsViewModel.isYouPickTwo -> {
                appBar?.backArrow?.setImageDrawable(getDrawableOrNull(R.drawable.back_dark))
                appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(R.drawable.favorite_dark_empty))
            }

            placardDetailsViewModel.isMixAndMatch -> {

                appBar?.backArrow?.isVisible = false
                val mixAndMatchSelections = arguments?.let {
                    // From API 34 the selections are read through the typed reader. Older releases
                    // use the deprecated untyped lookup under ARGUMENT_MIX_AND_MATCH_SELECTIONS.
                    // With no bundle the selections are null and the nav bar is built without
                    // saved selections.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        SelectionsBundleReader.Api34.readSelections(it)
                    else
                        @Suppress("DEPRECATION")
                        it.getParcelableArrayList<Parcelable?>(ARGUMENT_MIX_AND_MATCH_SELECTIONS)
                }

                appBar?.mixAndMatchNavBar?.apply {
                    setContent {
                        AppTheme {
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
                    // The mix-and-match nav bar is made visible only in this branch.
                    isVisible = true
                }

            }

            else -> {
                appBar?.backArrow?.setImageDrawable(getDrawableOrNull(R.drawable.back_light))
                appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(R.drawable.favorite_light_empty))
            }
        }

        context?.let {
            labelText?.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

}
