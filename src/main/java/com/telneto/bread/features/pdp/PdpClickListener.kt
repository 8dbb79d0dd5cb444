/*
 * Maps a click type code to one action on the placard details screen, reading and changing the
 * fragment's views and its view model. Codes 0 to 8 each select a fixed action: dismissing, going
 * back, expanding lists, stepping through a two-pick combo, or handling the out-of-stock modal.
 * Every other code runs the order-anyway path. The listener keeps no state of its own, so one
 * fragment can register several instances with different codes, each entered through
 * onSingleClick.
 */
package com.telneto.bread.features.pdp

import android.view.View
import android.view.ViewGroup
import app.click.SingleClickListener
import analytics2.AnalyticsTracker
import com.telneto.bread.R
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.views.orderconfirmation.recovery.filterOutOfStockComponents

/** Click handler for the placard details screen; [clickType] selects the action. */
class PdpClickListener(
    val fragment: PlacardDetailsFragment,
    val clickType: Int
) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        when (clickType) {
            0 -> {
                fragment.onDismiss()
            }
            1 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            2 -> {
                val sideItems = fragment.allergenList
                if (sideItems.isNotEmpty()) {
                    // The label text decides the state. When it reads see all, the full allergen
                    // list is shown and the label flips to see less with an up caret. Otherwise
                    // the list is cut back to its first five entries. Nothing changes when the
                    // allergen list is empty.
                    if (fragment.priceLabelText?.text == fragment.getString(R.string.see_all)) {
                        fragment.populateNutrition(sideItems)
                        fragment.priceLabelText?.setText(R.string.see_less)
                        fragment.leftCaret?.setImageDrawable(fragment.getDrawableOrNull(R.drawable.ico_caret_small_dkgrey_up))
                    } else {
                        fragment.populateNutrition(sideItems.subList(0, 5))
                        fragment.priceLabelText?.setText(R.string.see_all)
                        fragment.leftCaret?.setImageDrawable(fragment.getDrawableOrNull(R.drawable.ico_caret_small_dkgrey))
                    }
                }
            }
            3 -> {
                // A positive measured footer height counts as the expanded state, so this branch
                // collapses. A footer that is unmeasured or missing reports 0 and is expanded
                // instead.
                val collapsibleIngredientsHeight = fragment.footerLayout?.measuredHeight ?: 0
                if (collapsibleIngredientsHeight > 0) {
                    fragment.detailedIngredientsController?.let {
                        val currentFrame = it.totalPixels
                        // The animation runs only when totalPixels is positive, but the caret icon
                        // and the label flip either way.
                        if (currentFrame > 0) {
                            it.setIntValues(currentFrame, 0)
                            it.start()
                        }
                    }
                    fragment.badgeImage?.setImageDrawable(fragment.getDrawableOrNull(R.drawable.ico_caret_small_dkgrey))
                    fragment.optionTitleText?.text = fragment.getString(R.string.see_all)
                } else {
                    fragment.detailedIngredientsController?.let {
                        val currentFrame = it.totalPixels
                        if (currentFrame > 0) {
                            // This is the reverse range of the collapse branch. For example, a
                            // totalPixels of 240 animates from 0 to 240.
                            it.setIntValues(0, currentFrame)
                            it.start()
                        }
                    }
                    fragment.badgeImage?.setImageDrawable(fragment.getDrawableOrNull(R.drawable.ico_caret_small_dkgrey_up))
                    fragment.optionTitleText?.text = fragment.getString(R.string.see_less)
                }
            }
            4 -> {
                // This is the same check as in onBackArrowPressed. While adding is enabled, the
                // user must confirm leaving before the screen closes.
                if (fragment.isAddEnabled()) {
                    fragment.showLeaveCustomizationsDialog(PlacardDetailsCallback(fragment, 0))
                } else {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            5 -> {
                val viewModel = fragment.placardDetailsViewModel
                // The click acts only on an available product with a pending customization, while
                // the customizer is closed and a price override exists. Otherwise it does nothing.
                if (viewModel.isProductAvailable() && viewModel.pendingCustomization) {
                    if (viewModel.isCustomizerOpen.value == false && viewModel.getPlacardDetailsModel().priceOverride != null) {
                        when {
                            viewModel.isMixAndMatch() -> {
                                fragment.updateAddButtonText()
                            }
                            viewModel.getPlacardDetailsModel().requiresCustomization -> {
                                viewModel.onAddToOrderClicked()
                            }
                            // The when takes the first true branch, so mix-and-match and required
                            // customization both come before the combo flow. A missing
                            // pick_one_combo_item key reads as true, so the first click on a fresh
                            // store records the first pick.
                            fragment.comboItemHelper.preferences.getBoolean(
                                "pick_one_combo_item",
                                true
                            ) -> {
                                // For the first pick, the code clears the pick-one flag, sets the
                                // pick-two flag and stores this item's image key. Each edit is
                                // applied on its own.
                                fragment.comboItemHelper.preferences.edit()
                                    .putBoolean("pick_one_combo_item", false).apply()
                                fragment.comboItemHelper.preferences.edit()
                                    .putBoolean("pick_two_combo_item", true).apply()
                                fragment.comboItemHelper.preferences.edit()
                                    .putString("pick_one_image_key", viewModel.getPlacardDetailsModel().imageKey)
                                    .apply()
                                fragment.updateAddButtonText()
                            }
                            else -> {
                                // The second pick is reached once pick_one_combo_item is false. It
                                // clears the pick-two flag and stores the second image key, while
                                // pick_one stays false.
                                fragment.comboItemHelper.preferences.edit()
                                    .putBoolean("pick_two_combo_item", false).apply()
                                fragment.comboItemHelper.preferences.edit()
                                    .putString("pick_two_image_key", viewModel.getPlacardDetailsModel().imageKey)
                                    .apply()
                                fragment.updateAddButtonText()
                            }
                        }
                    }
                }
            }
            6 -> {
                val rootContainer =
                    fragment.activity?.window?.decorView as ViewGroup
                // Removes the coachmark overlay, which was added straight onto the window's decor
                // view.
                rootContainer.removeView(fragment.coachmarkLayout)
            }
            7 -> {
                // Codes 7 and 8 both close the out-of-stock modal held in bitmapLoader and log the
                // tap before navigating. Code 7 goes back so the user can pick another item, and
                // code 8 restarts order setup.
                fragment.bitmapLoader?.dismiss()
                AnalyticsTracker.sendEventWithoutData(
                    fragment.outOfStockProductModalAnalytics.analytics,
                    "OOS Product Modal - Choose Different Item CTA Tap"
                )
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            8 -> {
                fragment.bitmapLoader?.dismiss()
                AnalyticsTracker.sendEventWithoutData(
                    fragment.outOfStockProductModalAnalytics.analytics,
                    "Change Order Setup Tap - OOS Modal"
                )
                fragment.placardDetailsViewModel.navigateToStartOrder()
            }
            else -> {
                // Any code other than 0 to 8 lands here.
                val viewModel = fragment.placardDetailsViewModel
                // With no missing components, the item is added as it is. Otherwise the user is
                // sent to the customizer to fill those components in.
                if (!viewModel.hasMissingComponents()) {
                    val oosAnalytics = viewModel.outOfStockIngredientModalAnalytics
                    // An absent opt set is logged with an empty name.
                    val optSetName = viewModel.getOptSet()?.name ?: ""
                    oosAnalytics.trackOrderAnywayTap(
                        optSetName,
                        listOf(
                            viewModel.getPlacardDetailsModel().placard?.placardId.toString().wrapWithSemicolons()
                        )
                    )

                    val currentComposition = viewModel.getPlacardDetailsModel().orderSelection
                    if (currentComposition != null) {
                        // The remaining components are rebuilt as the draft minus its out-of-stock
                        // entries. A missing draft, a missing stockout or a null filter result
                        // gives an empty list, which replaces whatever was there before.
                        val currentState = viewModel.getPlacardDetailsModel().componentDraft
                        val currentStockout = viewModel.getPlacardDetailsModel().stockout

                        val updatedComponents = if (
                            currentState != null && currentStockout != null
                        ) {
                            currentState.filterOutOfStockComponents(
                                viewModel.getPlacardDetailsModel().availabilityResolver,
                                currentStockout
                            ) ?: emptyList()
                        } else {
                            listOf()
                        }
                        currentComposition.remainingComponents = updatedComponents.toMutableList()
                    }

                    // This runs after remainingComponents is updated, so the pruned list is
                    // already in place when adding starts.
                    viewModel.addToOrder(false)
                } else {
                    val oosAnalytics = viewModel.outOfStockIngredientModalAnalytics
                    AnalyticsTracker.sendEventWithoutData(
                        oosAnalytics.analyticsClient,
                        "OOS Ingredient Modal Required - Customize CTA Tap"
                    )
                    viewModel.openCustomizations(null)
                }
            }
        }
    }
}
