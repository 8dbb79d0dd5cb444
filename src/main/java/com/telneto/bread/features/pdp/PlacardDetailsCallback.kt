/*
 * Runs one of several placard-details screen actions on the fragment, with `caseIndex` choosing
 * which branch `invoke` takes. Most branches act on the fragment's views or its
 * `placardDetailsViewModel` and return `Unit`. Case 5 instead returns an iterator over the model's
 * stocked-out ingredients. Case 1 is the heaviest: it fills the disclaimer view, renders the
 * placard, sends a product-view analytics event and then decides whether the Compose footer shows
 * a priced add-to-cart button.
 */
package com.telneto.bread.features.pdp

import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.telneto.bread.R
import com.telneto.bread.common.models.PlacardSource
import java.math.BigDecimal
import app.ui.typography.AppDimens.spacing4 as space4
import com.telneto.bread.common.views.bottomNav.BreadTheme as MainTheme

/**
 * `caseIndex` is fixed at construction, so each instance always runs the same branch; any value
 * outside 0 to 8 falls through to the favourite-reset `else` branch.
 */
class PlacardDetailsCallback(
    val fragment: PlacardDetailsFragment,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Does nothing when the fragment is detached, because `activity` is then null.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            1 -> {
                with(fragment) {
                    // The disclaimer is built only when the view exists. Its parts are the
                    // nutrition text for the order type, then each legal PDP disclaimer, then the
                    // ice warning, and each part after the first is prefixed with a blank line.
                    // With no nutrition text and one legal disclaimer "A", the result is "\n\nA".
                    disclaimerTextView?.let { view ->
                        buildString {
                            val globalConfig = placardDetailsViewModel.globalConfigModel
                            globalConfig.disclaimers?.pdpScreen?.disclaimerForOrderType(placardDetailsViewModel.cartModel.orderType)?.nutrition?.disclaimerText?.markdown?.let {
                                append(it)
                            }
                            globalConfig.legalDisclaimers?.menu?.pdp?.forEach {
                                it.disclaimerText?.markdown?.let { markdown -> append("\n\n$markdown") }
                            }
                            val placardDetailsModel = placardDetailsViewModel.placardDetailsModel
                            // With no opt set, flags are looked up for item id 0.
                            val itemId = placardDetailsModel.optSet?.itemId ?: 0L
                            // A null flag set counts as no ice, so the ice warning is skipped.
                            if (placardDetailsModel.comboItemHelper.flagsForItem(itemId)?.contains("CONTAINSICE") == true) {
                                placardDetailsViewModel.globalConfigModel.disclaimers?.pdpScreen?.disclaimerForOrderType(placardDetailsViewModel.cartModel.orderType)?.iceWarning?.disclaimerText?.markdown?.let {
                                    append("\n\n$it")
                                }
                            }
                        }.let { disclaimer ->
                            view.setMarkdownText(disclaimer)
                        }
                    }
                    renderPlacard()
                    with(placardDetailsViewModel) {
                        // The opt set returned here goes to analytics together with a cart item
                        // built from the current quantity.
                        getOptSet()
                    }.let { updatedOptSet ->
                        sendAnalyticsTrackProductView(
                                placardDetailsViewModel.placardDetailsModel.buildCartItem(
                                        placardDetailsViewModel.placardDetailsModel.quantity
                                ), updatedOptSet
                        )
                    }
                    // Placards opened from the cart never get the price footer; it is hidden in
                    // the `else` branch.
                    if (placardDetailsViewModel.placardDetailsModel.placardSource != PlacardSource.CART) {
                        // When the product is unavailable, or `convert` yields null, the footer's
                        // visibility and content are left as they were.
                        val priceUpdate = if (placardDetailsViewModel.getProductAvailability().isAvailable) {
                            placardDetailsViewModel.comboConversionHelper.convert(placardDetailsViewModel.getOptSet(), true)
                        } else {
                            null
                        }
                        if (priceUpdate != null) {
                            composeFooter?.visibility = View.VISIBLE
                            composeFooter?.apply {
                                setContent {
                                    MainTheme {
                                        // The button label depends on the price state. A
                                        // `PriceRange` shows its minimum, or zero when that is
                                        // null. A negative `Price` total is shown without its
                                        // sign, so -2.50 becomes 2.50. A null total gives a null
                                        // label. Modifier-only prices get "+ " and subtracted
                                        // prices get "- ". `Loading` returns from the theme
                                        // lambda, so no spacer or button is drawn.
                                        val saveButtonText = when (priceUpdate) {
                                            is PriceUpdateState.FullPrice -> { val fullPrice = priceUpdate.fullPrice
                                                if (fullPrice is PriceRange) placardDetailsViewModel.placardDetailsModel.localizationHelper.format(placardDetailsViewModel.placardDetailsModel.localizationHelper.from(fullPrice.min ?: BigDecimal.ZERO)) else (fullPrice as? Price)?.totalPrice?.let { totalPrice ->
                                                    if (totalPrice < BigDecimal.ZERO) placardDetailsViewModel.placardDetailsModel.localizationHelper.format(placardDetailsViewModel.placardDetailsModel.localizationHelper.from(totalPrice.times(BigDecimal(-1)))) else placardDetailsViewModel.placardDetailsModel.localizationHelper.format(placardDetailsViewModel.placardDetailsModel.localizationHelper.from(totalPrice))
                                                }}
                                            is PriceUpdateState.OnlyModPrice -> "+ ${placardDetailsViewModel.placardDetailsModel.localizationHelper.format(placardDetailsViewModel.placardDetailsModel.localizationHelper.from(priceUpdate.optionsPrice))}"
                                            is PriceUpdateState.OnlyBasePrice -> placardDetailsViewModel.placardDetailsModel.localizationHelper.format(placardDetailsViewModel.placardDetailsModel.localizationHelper.from(priceUpdate.basePrice))
                                            is PriceUpdateState.SubtractedPrice -> "- ${placardDetailsViewModel.placardDetailsModel.localizationHelper.format(priceUpdate.difference)}"
                                            is PriceUpdateState.Loading -> return@MainTheme
                                        }
                                        // The spacer puts a gap above the button; it is only
                                        // reached when a label was computed.
                                        Spacer(modifier = Modifier.height(space4))
                                        Button(
                                                fillMaxWidth = true,
                                                text = saveButtonText,
                                                textColor = MaterialTheme.colorScheme.onPrimary,
                                                onClick = ::handleAddToCartClicked
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Only the cart source reaches this line, so any previously shown footer
                        // is removed.
                        composeFooter?.visibility = View.GONE
                    }
                }
                Unit
            }
            2 -> {
                // Opens the sides drawer owned by the fragment.
                fragment.showSidesDrawer()
                Unit
            }
            3 -> {
                // Case 7 does the same; both re-apply the allergen conflict state to the action
                // palette when the palette exists.
                fragment.actionPaletteView?.applyAllergenConflictState()
                Unit
            }
            4 -> {
                // Republishes price and calories, using zero when there is no price override,
                // scaled by the model's quantity factor.
                fragment.placardDetailsViewModel.run {
                    onPriceAndCaloriesUpdated(
                        placardDetailsModel.priceOverride
                            ?: BigDecimal.ZERO, placardDetailsModel.quantityFactor
                    )
                }
                Unit
            }
            5 -> {
                // The only branch that returns a value: an iterator over the entries of the
                // stocked-out ingredient map. Each call yields a fresh iterator.
                fragment.placardDetailsViewModel.placardDetailsModel.stockedOutIngredients.entries.iterator()
            }
            6 -> {
                fragment.placardDetailsViewModel.run {
                    with(placardDetailsModel) {
                        // The alternate opt set is applied at most once and then cleared, so a
                        // repeat call does not re-apply it. The price is refreshed only after the
                        // swap, so it reflects the new set.
                        alternateOptSet?.let { updatedOptSet -> setOptSet(updatedOptSet) }
                        alternateOptSet = null
                    }
                    refreshPrice()
                    placardDetailsModel.pendingProductComponents = null
                }
                Unit
            }
            7 -> {
                fragment.actionPaletteView?.applyAllergenConflictState()
                Unit
            }
            8 -> {
                // The drawer is shown under its own tag in the parent fragment manager.
                val drawer = fragment.createSizeDrawer()
                drawer.show(fragment.parentFragmentManager, drawer.tag)
                Unit
            }
            else -> {
                // Runs only while the fragment is resumed. It resets the favourite icon to empty,
                // restores its description and sets the placard source back to `MENU`.
                if (fragment.isResumed) {
                    fragment.appBar?.endImageButton?.setImageResource(R.drawable.favorite_dark_empty)
                    fragment.appBar?.endImageButton?.contentDescription =
                        fragment.getString(R.string.placard_save_as_favorite_description)
                    fragment.placardDetailsViewModel.setPlacardSource(PlacardSource.MENU)
                }
                Unit
            }
        }
    }
}
