package com.telneto.bread.features.pdp

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import callbacks.FragmentCallbacks
import coil.size.Scale
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.Variant
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.views.CustomizeButtonView
import palette.PaletteCallbacks
import palette.PaletteEvents
import placard.PlacardCallbacks
import placard.PlacardEvents

class PlacardDetailsFragment : BaseOmniFragment(), PlacardCallbacks, PaletteCallbacks, FragmentCallbacks,
    PlacardEvents, PaletteEvents, DismissListener {

    lateinit var actionPaletteView: ActionPaletteView
    lateinit var composeHeader: ComposeView
    var appBar: OmniAppBar? = null
    var heroImage: ImageView? = null
    var badgeImage: ImageView? = null
    var customizeButton: CustomizeButtonView? = null
    var inventoryAlertText: TelnetoTextView? = null
    var cachedIndex: Int? = null
    var firstPaletteShown: Boolean = false
    var modifierGroup: ModifierGroup? = null
    var thumbnailHeight: Int = 0
    
    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    override fun getLayout(): Int = R.layout.fragment_placard_details


    fun updateUpsellSelection(upsellVariant: Variant?, checked: Boolean) {
        val viewModel = placardDetailsViewModel
        if (upsellVariant != null) {
            val model = viewModel.getPlacardDetailsModel()
            // Adding is only limited while the modifier cap test is running
            val canAdd = if (model.orderSession.modifierCapTest?.isEnabled() ?: false) {
                val itemConfiguration = model.itemConfiguration
                val scheduleAndStockout = model.scheduleAndStockout
                val userLocation = model.userLocation
                model.availabilityHelper.isAvailable(userLocation, itemConfiguration, scheduleAndStockout, true, false)
            } else {
                true
            }
            // Unchecking is never blocked; only an add that fails the availability check is turned
            // into a cap event and leaves the components unchanged.
            if (checked && !canAdd) {
                model.parentViewModel?.let { parentViewModel ->
                    parentViewModel.modifierCapEvent.send(upsellVariant)
                }
            } else {
                // Edits a copy, so the model only sees the new list through updateComponents.
                val components = model.itemConfiguration?.components?.toMutableList()
                if (components != null) {
                    // Each branch must break right after removing, because continuing a for-each
                    // over a list changed in place throws ConcurrentModificationException.
                    for (component in components) {
                        if (checked) {
                            // Replace any selection from the same modifier item
                            if (upsellVariant.parentModifierItem == component.variant?.parentModifierItem) {
                                components.remove(component)
                                break
                            }
                        } else if (component.variant == upsellVariant) {
                            components.remove(component)
                            // Fall back to the default variant of a default modifier item
                            if (upsellVariant.parentModifierItem.isDefault) {
                                components.add(ProductComponent(upsellVariant.parentModifierItem.defaultVariant, 1))
                            }
                            break
                        }
                    }
                }
                // Added after the loop so the loop never matches the new variant itself, and at
                // most one earlier component is replaced.
                if (checked && components != null) {
                    components.add(ProductComponent(upsellVariant, 1))
                }
                model.updateComponents(components)
            }
        }

        // Analytics runs on every call, including a null variant and an add that was turned into a
        // cap event.
        val variantPrice = viewModel.variantHelper.getPrice(upsellVariant)
        val optSet = viewModel.getOptSet()
        val menuAnalytics = viewModel.menuAnalytics
        val itemId = optSet?.itemId?.toString() ?: ""
        val basePrice = viewModel.getPlacardDetailsModel().basePrice
        val upsellItemId = upsellVariant?.itemId?.toString() ?: ""
        val eventName = if (checked) "Protein Upsell Add" else "Protein Upsell Remove"
        // With a base price of 8.00 and a variant price of 1.50, checking gives 9.50 and
        // unchecking gives 6.50; a null base price leaves the price field blank.
        val newPrice = if (checked) basePrice?.add(variantPrice) else basePrice?.subtract(variantPrice)
        // Product string is "itemId;;price;;evar48=upsellItemId", with blank fields where a value
        // is null.
        val data = mapOf("&&products" to "$itemId;;${newPrice ?: ""};;evar48=$upsellItemId")
        menuAnalytics.analytics.trackAction(eventName, data)
    }

    fun updateCustomizeButtonVisibility() {
        // Does nothing when the view has no customize button.
        customizeButton?.let { button ->
            val visibility = when {
                placardDetailsViewModel.shouldHideCustomizeButton -> View.VISIBLE
                placardDetailsViewModel.shouldShowEditButton -> View.GONE
                else -> View.VISIBLE
            }
            button.visibility = visibility
        }
    }

    fun loadProductImages() {
        val viewModel = placardDetailsViewModel
        val baseImageName = viewModel.getPlacardDetailsModel().baseImageCode ?: ""
        // Images and the back arrow are only set while the fragment is resumed.
        if (isResumed) {
            heroImage?.let {
                imageLoader.loadImageWithDefaults(
                    view = it,
                    imageUri = imageLoader.productDetailsUri,
                    productImageCode = baseImageName,
                    packaging = ".jpg",
                    errorRes = R.drawable.ic_placeholder_hero_pdp,
                    scale = Scale.FIT
                )
            }
            // Making back arrow visible
            appBar?.backArrow?.visibility = View.VISIBLE
        }

        // The app bar thumbnail is never loaded in edit mode.
        if (!viewModel.isEdit) {
            val thumbnailName = viewModel.getPlacardDetailsModel().baseImageCode ?: ""
            if (isResumed) {
                appBar?.thumbnail?.let { thumbnail: ImageView ->
                    imageLoader.loadProductImage(thumbnail, thumbnailName, null)
                }
            }
        }
    }

    companion object {

    }
}
