package com.telneto.bread.features.pdp

import app.analytics3.OosProductAnalytics
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.AddButtonView
import com.telneto.bread.views.AddToOrderButtonView
import com.telneto.bread.views.CustomizeButtonView
import com.telneto.bread.views.ProteinUpsellView
import events.DismissEventListener
import java.math.BigDecimal
import javax.inject.Inject
import d.a.a.r.i.ClickListener
import app.click.QuantityListener
import palette.ActionPaletteCallback
import palette.ActionPaletteClickListener
import strings.formatArgs

class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener, ClickListener, DismissEventListener, ActionPaletteCallback, QuantityListener, DismissListener {

    companion object

    /**
     * Created on first use and then kept, so each call to showModGroupUnavailableDialog takes the
     * next entry. Once every entry has been taken, that method shows nothing more.
     */
    private val lazyUpsellController: kotlin.Lazy<Iterator<MutableMap.MutableEntry<String, String?>>> = kotlin.lazy {
        excludedAddOnIngredients.iterator()
    }
    private val subscriptionUpsellDrawer = SubscriptionUpsellDrawer()

    internal lateinit var placardDetailsViewModel: PlacardDetailsViewModel
    @Inject lateinit var cartModel: OrderCartManager
    @Inject lateinit var currentCafeModel: CafeSelectionManager

    // Views

    private var badgeImageView: ComposeView? = null

    private var badgeImage: ImageView? = null

    private var labelText: TelnetoTextView? = null

    private var composeBanner2: ComposeView? = null

    private var caffeineWarningText: TelnetoTextView? = null

    private var composeHeader: ComposeView? = null

    private var appBar: OmniAppBar? = null
    private var heroImage: ImageView? = null
    private var customizeButton: CustomizeButtonView? = null
    private var actionPaletteView: ActionPaletteView? = null
    private var addToOrderButton: AddToOrderButtonView? = null
    private var addButton: AddButtonView? = null
    private var specialInstructionsText: TelnetoTextView? = null
    private var inventoryAlertText: TelnetoTextView? = null
    private var footerLayout: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var proteinUpsellView: ProteinUpsellView? = null
    private var comboItems: List<*>? = null

    private var bitmapLoader: ConfirmationDialog? = null
    private var imageCache: ConfirmationDialog? = null

    @Inject
    lateinit var outOfStockProductModalAnalytics: OosProductAnalytics


    fun updateAvailability(availability: ProductAvailability?) {
        // Calls made while the fragment is not resumed are dropped, not deferred.
        if (!isResumed) return
        val availabilityManager = placardDetailsViewModel.getQuantityRules()
        // At zero or less remaining, only a cart-opened placard stays on screen, showing the
        // low-stock alert instead of the out-of-stock dialog.
        if (availabilityManager.remainingCount <= 0) {
            if (placardDetailsViewModel.getPlacardDetailsModel().placardSource != PlacardSource.CART) {
                showOutOfStockDialog()
            } else {
                if (availabilityManager.isLowStock) {
                    // The source is always CART inside this branch, so the message gets
                    // quantityLimit. For example, a limit of 3 shows 3 even though remainingCount
                    // is 0.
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
            // A cart-opened placard shows quantityLimit, while any other source shows
            // remainingCount. For example, a limit of 5 with 2 left shows 5 from the cart and 2
            // elsewhere.
            inventoryAlertText?.let { textView ->
                textView.text = formatArgs(
                    getString(R.string.real_time_inventory_alert_message),
                    if (placardDetailsViewModel.getPlacardDetailsModel().placardSource == PlacardSource.CART) availabilityManager.quantityLimit else availabilityManager.remainingCount
                )
            }
            inventoryAlertText?.visibility = View.VISIBLE
        }

        if (availability != null) {
            if (availability.isAvailableToAddToOrder) {
                placardDetailsViewModel.pendingCustomization = true
                customizeButton?.isClickable = true
                if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch) {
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
                val selectedOptSet = placardDetailsViewModel.getSelectedOptSet()
                // Special instructions need a selected option set that allows them and a cafe that
                // is not full. A null option set hides them.
                if (selectedOptSet != null && selectedOptSet.isAllowSpecialInstructions && !isCafeFull) {
                    specialInstructionsText?.visibility = View.VISIBLE
                } else {
                    specialInstructionsText?.visibility = View.GONE
                }
            } else {
                when (availability) {
                    // A stocked-out ingredient keeps the button in place but disabled, and a tap
                    // shows the mod group dialog instead of adding.
                    ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT -> {
                        placardDetailsViewModel.pendingCustomization = false
                        if (!placardDetailsViewModel.isYouPickTwoOrMixAndMatch) {
                            addToOrderButton?.setEnabledState(false)
                            addToOrderButton?.setOnClickListener { showModGroupUnavailableDialog() }
                        }
                    }

                    else -> {
                        placardDetailsViewModel.pendingCustomization = true
                        if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch) {
                            // For pick-two or mix-and-match, the palette is hidden only when the
                            // placard state defines one.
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
                        // The hero image is darkened by multiplying with dim grey. The customize
                        // button stays visible but unclickable so it can show the reason.
                        context?.let {
                            heroImage?.setColorFilter(ContextCompat.getColor(it, R.color.dim_grey), PorterDuff.Mode.MULTIPLY) }
                        customizeButton?.visibility = View.VISIBLE
                        customizeButton?.isClickable = false
                        // Time-window unavailability gets a day-specific message; every other case
                        // uses the availability's fixed string.
                        val availabilityMessage = if (availability.isUnAvailableInTime) {
                            placardDetailsViewModel.getAvailabilityResolver().getPlacardDayAvailabilityMessage(
                                availability,
                                placardDetailsViewModel.getSelectedOptSet(),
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
        // This can follow the dialog already shown above in the same pass. The isShowing check in
        // showOutOfStockDialog keeps it from being shown twice.
        if (availability != null && !availability.isAvailableToAddToOrder)
            showOutOfStockDialog()
    }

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

    fun updateSubscriberPricingIcon() {
        // When neither condition holds, the icon is left as it was.
        if (placardDetailsViewModel.shouldShowSubscriptionPrice()) {
            addToOrderButton?.setupSubscriberPricingIcon(true)
        } else if (placardDetailsViewModel.getSubscriberPricingHelper().isSubscriptionPricingEnabled() &&
            placardDetailsViewModel.getSubscriberPricingHelper().hasSubscriptionPrice(placardDetailsViewModel.getSelectedOptSet())
        ) {
            addToOrderButton?.setupSubscriberPricingIcon(false)
        }

    }

    fun updateProteinUpsell() {
        // The upsell is hidden when allergens are selected or the item is unavailable. An
        // available, allergen-free, non-customizable item leaves its visibility unchanged.
        if (!placardDetailsViewModel.hasSelectedAllergens() && placardDetailsViewModel.isAvailable()) {
            if (placardDetailsViewModel.isCustomizable()) {
                proteinUpsellView?.visibility = View.VISIBLE
                proteinUpsellView?.setData(this, placardDetailsViewModel.getPlacardDetailsModel().getProteinUpsellData())
            }
        } else {
            proteinUpsellView?.visibility = View.GONE
        }
    }

    fun showLeaveCustomizationsDialog(customizationRemoval: () -> Unit) {
        // A new dialog is built per call. Only the leave action runs customizationRemoval, and
        // cancel leaves customizations as they are.
        val dialog = ConfirmationDialog(context)
        dialog.setActionListener { customizationRemoval() }
        dialog.showMessage(true, getString(R.string.leave_customizations_title), null,
            getString(R.string.leave_button), getString(R.string.cancel_button))
    }

    fun showOutOfStockDialog() {
        val placardState = placardDetailsViewModel.getPlacardDetailsModel().placardState
        // Analytics is tracked before the isShowing guard, so every call logs a view even when no
        // dialog opens.
        outOfStockProductModalAnalytics.trackOosProductModalView(
            pageName = "PDP",
            productName = placardDetailsViewModel.getPlacardTitle(),
            placardIds = listOf(placardState?.placardId.toString().wrapWithSemicolons())
        )
        if (bitmapLoader?.isShowing != true) {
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

    fun showModGroupUnavailableDialog() {
        // The entry is taken from the shared iterator before the isShowing check below.
        val excludedAddOnIngredient = lazyUpsellController.value
        if (excludedAddOnIngredient.hasNext()) {
            val pair = excludedAddOnIngredient.next()
            if (imageCache?.isShowing != true) {
                // A fresh dialog is built each time rather than reusing the previous one.
                imageCache = ConfirmationDialog(context)
                val title = getString(
                    R.string.mod_group_unavailable_header,
                    pair.value)
                val body = getString(
                    R.string.mod_group_unavailable_body,
                    pair.key,
                    placardDetailsViewModel.getPlacardDetailsModel().addedIngredients[pair.key]
                )
                imageCache?.setActionListener(placardDetailsViewModel::onModGroupUnavailableConfirmed)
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

    fun updateAddToOrderButton() {
        // All four conditions must hold. Otherwise the listener is cleared so a disabled button
        // cannot fire, and visibility is left unchanged.
        if (!placardDetailsViewModel.isYouPickTwoOrMixAndMatch &&
            placardDetailsViewModel.getProductAvailability().isAvailableToAddToOrder &&
            !placardDetailsViewModel.hasMissingComponents() && placardDetailsViewModel.priceCalculatorHelper.selectedPrice != null) {
            addToOrderButton?.visibility = View.VISIBLE
            addToOrderButton?.setOnClickListener(placardDetailsViewModel.selectionListener)
            addToOrderButton?.setEnabledState(true)
        } else {
            addToOrderButton?.setOnClickListener(null)
            addToOrderButton?.setEnabledState(false)
        }
    }

    override fun onDismiss() {
        // Dismissal does nothing unless the host is PlacardDetailsActivity. The result is set
        // before the back press so it is in place if that press finishes the activity.
        if (activity is PlacardDetailsActivity) {
            (activity as PlacardDetailsActivity).run {
                setResult(100000322, Intent())
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun updateAddButtonText() {
        // Only You Pick Two in edit mode relabels the button to "update"; mix-and-match keeps its
        // text.
        if (placardDetailsViewModel.isYouPickTwo) {
            if (placardDetailsViewModel.getPlacardDetailsModel().isEditing) {
                addButton?.apply {
                    setAddButtonText(getString(R.string.update))
                    // Letter spacing is in ems, so -0.01 tightens by one percent of the text size.
                    addButtonTextView?.letterSpacing = -.01f
                }

            }
        }
    }

    fun onSideItemSelected(
        sideItem: SideItem?) {
            // A null side item skips the allergen check, but totals are still recomputed below.
            sideItem?.let {
                placardDetailsViewModel.checkAllergensThen(
                    it.itemAllergensNames,
                    { updateAddToOrderButton() },
                    { placardDetailsViewModel.getActionRunner().invoke(ComponentsModalAction.UserSelectedVariant(sideItem)) }
                )
            }

        // Update allergens and price for the selected components
        updateAllergensAndPrice()
    }

    fun updateAllergensAndPrice() {
        // With no candidates nothing runs, and the previous total price stays.
        if (placardDetailsViewModel.getPlacardDetailsModel().variantCandidates.isNotEmpty()) {
            val selectedComboItems = placardDetailsViewModel.getPlacardDetailsModel().variantCandidates

            // Collect allergens
            val allergens = selectedComboItems.flatMap { it.variant?.parentModifierItem?.itemAllergensNames ?: emptyList() }

            // Calculate total price
            var totalPrice = BigDecimal.valueOf(0L)
            // A missing variant or price adds zero. For example, 4.50, a missing price and 2.25
            // total 6.75.
            selectedComboItems.forEach { comboItem ->
                val price = comboItem.variant?.price ?: BigDecimal.ZERO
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
}
