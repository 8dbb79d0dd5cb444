package com.telneto.bread.features.pdp

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.motion.reveal.RevealAnimator
import com.telneto.bread.common.views.DismissListener
import callbacks.SingleClickCallback
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.TelnetoTextView
import app.click.QuantityListener
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.order.OrderComposition
import com.telneto.bread.views.CustomizeButtonView
import events.EventCallback
import java.util.ArrayList
import javax.inject.Inject
import palette.ActionPaletteClickListener
import palette.PaletteCallback

class PlacardDetailsFragment :
    BaseOmniFragment()
    ,ActionPaletteClickListener
    ,SingleClickCallback
    ,EventCallback
    ,PaletteCallback
    ,DismissListener
    ,QuantityListener
{

    private lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    private var confirmationDialog: ConfirmationDialog? = null
    private var emptyStateView: LinearLayout? = null
    @Inject
    lateinit var cartItemHelper: CartItemFormatter

    private var footerLayout: LinearLayout? = null
    private var footerText: TelnetoTextView? = null
    private var detailedIngredientsText: TelnetoTextView? = null
    private var revealAnimator: RevealAnimator? = null
    private var customizeButton: CustomizeButtonView? = null
    private var recyclerView: RecyclerView? = null
    private var allergensRow: LinearLayout? = null
    @Inject
    lateinit var stringUtils: StringUtils2
    private var cartItem: CartItem? = null
    private var actionPaletteView: ActionPaletteView? = null
    private var selectedItemId: String? = null
    private var priceLabelText: TelnetoTextView? = null

    private var dialogShown: Boolean = false

    // Rebuilds the ingredient list, the customize button subtext, the out-of-stock dialog and the
    // footer visibility from the current pdpState. It is safe to call again, because each list it
    // fills is cleared first.
    private fun updateIngredientsSection() {
        var hasCustomization = false
        val customizationInformation = placardDetailsViewModel.pdpState().customizationInformation
        val orderComposition = placardDetailsViewModel.pdpState().orderSelection

        if (customizationInformation != null && orderComposition != null) {
            // toCollection copies into a new ArrayList, so removing entries below leaves
            // orderComposition.components untouched. A null component list becomes empty.
            val components: ArrayList<ProductComponent> =
                orderComposition.components?.toCollection(ArrayList()) ?: arrayListOf()

            if (!CollectionUtils.isEmpty(components)) {

                // Only the exact value "image" selects the three-column grid. Any other style,
                // including null, gets a vertical list.
                val isGrid = customizationInformation.product.ingredientDisplayStyle == "image"
                recyclerView?.layoutManager = if (isGrid) {
                    GridLayoutManager(context, 3)
                } else {
                    LinearLayoutManager(context)
                }
                recyclerView?.adapter = ingredientAdapter

                val stockout = placardDetailsViewModel.pdpState().stockout
                // Cleared before the scan so repeated calls do not add the same cream cheese or
                // spread component twice.
                placardDetailsViewModel.pdpState().variantCandidates.clear()
                var i = 0
                // An index loop is used instead of for-each because toast_and_slice entries are
                // removed mid-scan. Removing inside a for-each over an ArrayList would throw
                // ConcurrentModificationException.
                while (i < components.size) {
                    val component = components.getOrNull(i)
                    when (component?.name) {
                        // Component names are matched against string resources, so a name must
                        // equal the resource text exactly to be picked up.
                        getString(R.string.cream_cheeses) ->
                            component?.let { placardDetailsViewModel.pdpState().variantCandidates.add(it) }
                        getString(R.string.spreads) -> {
                            customizeButton?.subText?.visibility = View.GONE
                            component?.let { placardDetailsViewModel.pdpState().variantCandidates.add(it) }
                        }
                        // The toast and slice component is not listed as an ingredient. Its
                        // variant's parent modifier item becomes preparedModifierItem, or null
                        // when it has no variant.
                        getString(R.string.toast_and_slice) -> {
                            placardDetailsViewModel.pdpState().preparedModifierItem =
                                component?.takeIf { component != null && it.variant != null }?.variant?.parentModifierItem
                            components.remove(component)
                            // Step back so the element shifted into this slot is not skipped
                            i--
                        }
                    }
                    i++
                }

                updateAllergensAndPrice()
                ingredientAdapter.apply {
                    ingredients.clear()
                    this.schedule = stockout
                    this.isGrid = isGrid
                    ingredients.addAll(components)
                    notifyDataSetChanged()
                }
            }

            // This is computed after the removals, so a list holding only toast and slice counts
            // as no customization.
            hasCustomization = !CollectionUtils.isEmpty(components)
            val isAssortmentItem = placardDetailsViewModel.isAssortmentItem()

            val hasExpanded = !orderComposition.expandedComponents.isNullOrEmpty()
            val hasRemaining = !orderComposition.remainingComponents.isNullOrEmpty()

            if (!hasExpanded && !hasRemaining && !isAssortmentItem) {
                customizeButton?.subText?.visibility = View.GONE
            } else {
                customizeButton?.let { customizeButton ->
                    val matchedLabels = OrderComposition.describeComponents(orderComposition.matchedRoots, isAssortmentItem)
                    val expandedLabels = OrderComposition.describeComponents(orderComposition.expandedComponents, isAssortmentItem)
                    val remainingLabels = OrderComposition.describeComponents(orderComposition.remainingComponents, isAssortmentItem)
                    customizeButton.setCustomizationSubText(
                        cartItemHelper.buildCompositionText(isAssortmentItem, matchedLabels, expandedLabels, remainingLabels)
                    )
                }
            }
        }

        // The flag is reset before opening customizations so that the next call does not open them
        // again.
        if (placardDetailsViewModel.isOrderInProgress) {
            placardDetailsViewModel.isOrderInProgress = false
            placardDetailsViewModel.openCustomizations(null)
        } else if (placardDetailsViewModel.isAvailable()) {
            run outOfStockCheck@{
                val outOfStockIngredients = placardDetailsViewModel.pdpState().outOfStockIngredients()
                val isEmpty = outOfStockIngredients.isEmpty()
                val isCustomizable = placardDetailsViewModel.pdpState().placardState?.isCustomizable ?: false

                // The dialog is only considered for customizable items that have at least one
                // out-of-stock ingredient.
                if (isCustomizable && !isEmpty && !dialogShown) {
                    val productAvailability = placardDetailsViewModel.getProductAvailability()
                    if (!productAvailability.isUnAvailableInTime()) {
                        // A dialog that is already showing is kept, and the mod group check below
                        // is skipped.
                        if (confirmationDialog != null && confirmationDialog!!.isShowing) {
                            return@outOfStockCheck
                        }
                        confirmationDialog = ConfirmationDialog(this.context)
                        // The title names the product only when exactly one item is affected. The
                        // plural form is chosen by the item count.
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
                        // A missing required component replaces the generic body, which lists the
                        // items, with the required-ingredient text.
                        if (placardDetailsViewModel.hasMissingComponents()) {
                            bodyText = StringResource(
                                R.string.required_ingredient_outOfStock_body
                            )
                        }
                        confirmationDialog?.setActionListener { placardDetailsViewModel.onSwapIngredient() }
                        confirmationDialog?.setLinkListener(placardDetailsViewModel::onLearnMoreIngredients)
                        confirmationDialog?.setOnDismissListener {
                            dialogShown = false
                        }
                        // In the optional case both the swap action and the secondary action are
                        // offered. In the required case the secondary label fills the primary slot
                        // and there is no second button.
                        if (!placardDetailsViewModel.hasMissingComponents()) {
                            confirmationDialog?.applyContent(
                                ingredientText.evaluate(context),
                                ingredientText.evaluate(context),
                                bodyText.evaluate(context),
                                bodyText.evaluate(context),
                                primaryCta,
                                primaryCta,
                                secondaryCta,
                                secondaryCta,
                                null,
                                true
                            )
                            // The placard id is wrapped in semicolons and falls back to an empty
                            // entry when there is no placard state.
                            placardDetailsViewModel.getOutOfStockAnalytics().trackIngredientModalView(
                                placardDetailsViewModel.getPlacardItems(),
                                "PDP",
                                listOf(placardDetailsViewModel.pdpState().placardState?.placardId?.toString()?.wrapWithSemicolons() ?: ""),
                                placardDetailsViewModel.getSelectedOptSet()?.name ?: "",
                            )
                        } else
                        {
                            val outOfStockAnalytics = placardDetailsViewModel.getOutOfStockAnalytics()
                            val selectedProductName = placardDetailsViewModel.getSelectedOptSet()?.name ?: ""
                            val ingredientNames = placardDetailsViewModel.getPlacardItems()
                            val productIds = listOf(
                                placardDetailsViewModel.pdpState().placardState?.placardId?.toString()?.wrapWithSemicolons() ?: ""
                            )
                            // Only non-empty values are sent with the event
                            val contextData = mapOf(
                                "cd.appPageName" to "PDP",
                                "cd.appProductName" to selectedProductName,
                                "cd.appIngredientsList" to TextUtils.join(",", ingredientNames),
                                "&&.products" to TextUtils.join(",", productIds)
                            ).filterValues { it.isNotEmpty() }
                            outOfStockAnalytics.analyticsTracker.trackAction(
                                "OOS Ingredient Modal View - Required Ingredient",
                                contextData
                            )
                            confirmationDialog?.applyContent(
                                ingredientText.evaluate(context),
                                ingredientText.evaluate(context),
                                bodyText.evaluate(context),
                                bodyText.evaluate(context),
                                secondaryCta,
                                secondaryCta,
                                null,
                                null,
                                null,
                                true
                            )
                        }
                        // Returning here keeps the mod group dialog below from opening on top of
                        // this one.
                        return@outOfStockCheck
                    }
                }

                // This is reached when the item is not customizable, nothing is out of stock,
                // dialogShown is set, or the product is unavailable in time.
                if (placardDetailsViewModel.pdpState().stockedOutIngredients.entries.isNotEmpty()) {
                    showModGroupUnavailableDialog()
                }
            }
        }

        val detailedIngredients = placardDetailsViewModel.pdpState().currentOptSet()?.detailedIngredients ?: ""
        // This is true when there is no detailed ingredient text, so the footer and its text are
        // hidden in that case.
        val emptyStateVisible = stringUtils.isBlank(detailedIngredients)
        emptyStateView?.visibility = if (hasCustomization || !emptyStateVisible) View.VISIBLE else View.GONE
        footerLayout?.visibility = if (!emptyStateVisible) View.VISIBLE else View.GONE
        detailedIngredientsText?.text = if (emptyStateVisible) "" else detailedIngredients

        // If the reveal already ran (frame > 0), it is replayed from 0 to the same frame rather
        // than re-measured.
        if (!emptyStateVisible && !hasCustomization && revealAnimator?.let { it.frame > 0 } == true) {
            revealAnimator?.apply {
                setIntValues(0, frame)
                start()
            }
        }

        footerText?.visibility = if (hasCustomization) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (hasCustomization) View.VISIBLE else View.GONE
        allergensRow?.visibility = if (hasCustomization && !emptyStateVisible) View.VISIBLE else View.GONE
        // A frame of 0 means the reveal has not run yet. The footer's height is unknown until
        // layout, so the animation waits for the next global layout pass.
        val firstLayout =
            revealAnimator != null && revealAnimator!!.frame == 0
        if (!emptyStateVisible && hasCustomization && firstLayout) {
            footerLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the reveal starts only once, not on
                    // every later layout.
                    footerLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    revealAnimator?.apply {
                        setIntValues(0, footerLayout?.measuredHeight ?: 0)
                        start()
                    }
                }
            })
        }
    }

    companion object {
    }
}
