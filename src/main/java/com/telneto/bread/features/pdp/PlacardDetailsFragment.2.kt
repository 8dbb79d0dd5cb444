package com.telneto.bread.features.pdp

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.views.CustomizeButtonView
import app.adapters.ActionClickListener
import app.adapters.IngredientAdapter
import d.a.a.r.i.ClickListener
import app.click.QuantityListener
import events.EventListener
import palette.ActionPaletteClickListener
import palette.ActionPaletteSelectionListener

class PlacardDetailsFragment
    : BaseOmniFragment(),
      ActionPaletteClickListener, ClickListener, EventListener,
      ActionPaletteSelectionListener, QuantityListener, DismissListener {

    private lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    private var actionPaletteView: ActionPaletteView? = null

    private var customizeButton: CustomizeButtonView? = null

    private var cachedIndex: Int? = null
    private var lastGroupIndex = 0
    private var firstPaletteShown = false

    private var modifierGroup: ModifierGroup? = null

    private var caffeineIconModel: IngredientAdapter? = null
    private var placeholderDrawable: ColorDrawable? = null

    fun updateActionPalette() {
        // The nullable view is read once into a local. Every write below goes through ?., so with
        // no palette view attached the method changes only the fields it sets, not the UI.
        val paletteView = actionPaletteView
        val placardModel = placardDetailsViewModel.placardDetailsModel.placardState

        // For a pick-two or mix-and-match product, only the size section is filled. The quantity,
        // sides and modifier-group sections further down are never reached on this path.
        if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch) {
            if (placardModel?.actionPalette != null && placardDetailsViewModel.selectedOptSet != null) {

                paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE

                paletteView?.threeSectionFirstTitleText?.setText(R.string.action_palette_size)

                paletteView?.threeSectionFirstBodyText?.text =
                    placardDetailsViewModel.selectedOptSet?.portion.toString()
                paletteView?.threeSectionFirstBodyText?.invalidate()
                paletteView?.setFirstLayoutActionPalette(placardModel.actionPalette!!)
                // Returning here keeps the palette visible with just the size section. Without a
                // palette model or a selected option set, the whole palette is hidden instead.
                return
            }

            paletteView?.visibility = View.GONE

        } else {
            val model = placardDetailsViewModel.placardDetailsModel
            val customizationInformation = model.customizationInformation
            paletteView?.threeSectionThirdLayout?.visibility = View.VISIBLE
            paletteView?.threeSectionThirdTitleText?.setText(R.string.quantity)
            paletteView?.threeSectionThirdBodyText?.text = placardDetailsViewModel.placardDetailsModel.quantity.toString()
            paletteView?.threeSectionThirdBodyText?.invalidate()

            // The side takes the second section. A later "spreads" group, or a "prepared" group
            // after the size, writes that same section again, so the last write wins.
            if (customizationInformation != null && customizationInformation.hasSides()) {
                val actionPalette = customizationInformation.sides?.actionPalette
                if (actionPalette != null) {
                    paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                    paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                    paletteView?.threeSectionSecondTitleText?.setText(R.string.action_palette_side)
                    // With no side item chosen, the body shows an empty string.
                    val sideItemName = placardDetailsViewModel.placardDetailsModel.sideItem?.name ?: ""
                    paletteView?.threeSectionSecondBodyText?.text = sideItemName

                    placardDetailsViewModel.placardDetailsModel.sideItem?.let { sideItemModel ->
                        paletteView?.setFreeImageVisibility(sideItemModel)
                    }

                    paletteView?.threeSectionSecondBodyText?.invalidate()
                    paletteView?.setSecondLayoutActionPalette(actionPalette)
                    onSideItemSelected(placardDetailsViewModel.placardDetailsModel.sideItem)
                }
            }

            var customizable = true

            // When size fills the first section, firstPaletteShown makes a later "prepared" group
            // move to the second section.
            if (placardModel?.actionPalette != null && placardDetailsViewModel.selectedOptSet != null) {
                paletteView?.firstSecondLayoutSeparator?.visibility = View.VISIBLE
                paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE
                paletteView?.threeSectionFirstTitleText?.setText(R.string.action_palette_size)
                paletteView?.threeSectionFirstBodyText?.text = placardDetailsViewModel.selectedOptSet?.portion
                paletteView?.threeSectionFirstBodyText?.invalidate()
                paletteView?.setFirstLayoutActionPalette(placardModel.actionPalette!!)
                firstPaletteShown = true
            }

            if (customizationInformation != null) {
                // number of modifier groups placed into the palette
                var paletteGroupCount = 0
                for (index in 0 until customizationInformation.modifierGroups.size) {
                    // Both fields are overwritten on every pass. Each click listener receives
                    // cachedIndex as it stands in that pass, so it keeps the index of its own
                    // group.
                    modifierGroup = customizationInformation.modifierGroups[index]
                    cachedIndex = index
                    // Groups with no palette group name, or with choice disabled, stay out of the
                    // palette and are not counted.
                    if (modifierGroup?.actionPalette?.group != null && modifierGroup?.isChoiceDisabled != true) {

                        val actionPalette = modifierGroup?.actionPalette

                        // Only "prepared" and "spreads" are placed in the palette. Any other name
                        // skips to the next group without being counted.
                        when (modifierGroup?.actionPalette?.group) {
                            "prepared" -> {
                                if (firstPaletteShown) {
                                    paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                                    paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                                    paletteView?.threeSectionSecondTitleText?.text = getString(R.string.action_palette_prepared)
                                    paletteView?.threeSectionSecondBodyText?.text =
                                        placardDetailsViewModel.placardDetailsModel.preparedModifierItem?.name.toString()
                                    paletteView?.threeSectionSecondBodyText?.invalidate()
                                    paletteView?.setSecondLayoutActionPalette(actionPalette!!)
                                } else {
                                    paletteView?.firstSecondLayoutSeparator?.visibility = View.VISIBLE
                                    paletteView?.threeSectionFirstLayout?.visibility = View.VISIBLE
                                    paletteView?.threeSectionFirstTitleText?.text = getString(R.string.action_palette_prepared)
                                    paletteView?.threeSectionFirstBodyText?.text =
                                        placardDetailsViewModel.placardDetailsModel.preparedModifierItem?.name.toString()
                                    paletteView?.threeSectionFirstBodyText?.invalidate()
                                    paletteView?.setFirstLayoutActionPalette(actionPalette!!)
                                }
                            }

                            "spreads" -> {
                                paletteView?.secondThirdLayoutSeparator?.visibility = View.VISIBLE
                                paletteView?.threeSectionSecondLayout?.visibility = View.VISIBLE
                                paletteView?.threeSectionSecondTitleText?.let {
                                    it.text = modifierGroup?.name
                                }
                                if (placardDetailsViewModel.placardDetailsModel.variantCandidates.isNotEmpty()) {
                                    paletteView?.threeSectionSecondBodyText?.let {
                                        // Each variant goes on its own line on screen. The content
                                        // description uses the default ", " separator, so a screen
                                        // reader reads the variants as one list.
                                        it.text = placardDetailsViewModel.placardDetailsModel.variantCandidates.joinToString("\r\n") { item ->
                                            item.name.toString()
                                        }
                                    }
                                    paletteView?.threeSectionSecondBodyText?.let {
                                        it.contentDescription = placardDetailsViewModel.placardDetailsModel.variantCandidates.joinToString { item ->
                                            item.name.toString()
                                        }
                                    }
                                } else {
                                    paletteView?.threeSectionSecondBodyText?.text = getString(R.string.add)
                                    paletteView?.threeSectionSecondBodyText?.contentDescription = getString(R.string.add)
                                    paletteView?.actionPaletteFreeItemTag?.visibility = View.GONE
                                    paletteView?.threeSectionSecondBodyText?.text = getString(R.string.add)
                                    paletteView?.threeSectionSecondBodyText?.contentDescription = getString(R.string.add)
                                }
                                paletteView?.threeSectionSecondBodyText?.invalidate()
                                paletteView?.threeSectionSecondLayout?.setOnClickListener(
                                    ActionClickListener(
                                        13,
                                        placardDetailsViewModel,
                                        cachedIndex,
                                        false
                                    )
                                )
                                paletteView?.setSecondLayoutActionPalette(actionPalette!!)
                            }
                            else -> {
                                // not an actionPalette handler.  continue
                                continue
                            }
                        }
                        // Counts the groups actually placed in the palette. The customize-button
                        // check below compares this against the total.
                        paletteGroupCount++
                    }
                }

                customizeButton?.let { customizeBtn ->
                    val placardState = placardDetailsViewModel.placardDetailsModel.placardState
                    // When every modifier group is already in the palette, there is nothing left
                    // to customize. For example, with 2 groups "prepared" and "spreads", the count
                    // 2 equals the size 2, so customizable becomes false. A non-customizable
                    // placard also gives false.
                    if (paletteGroupCount == customizationInformation.modifierGroups.size ||
                        placardState?.isCustomizable != true
                    ) {
                        customizable = false
                    }

                    // The button stays visible when the product is unavailable at this time or not
                    // available at all, even if nothing is customizable. Its visibility is only
                    // set when customization information exists.
                    customizeBtn.visibility =
                        if (placardDetailsViewModel.productAvailability.isUnAvailableInTime ||
                            customizable ||
                            !placardDetailsViewModel.isAvailable
                        )
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        }
    }

    companion object
}
