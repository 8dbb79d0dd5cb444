/*
 * Routes observer events from the product details screen to the matching behaviour of a
 * PlacardDetailsFragment. Each instance is bound to one callbackId when it is built, and invoke
 * casts the untyped argument to whatever that id expects. A mismatched non-null argument throws
 * ClassCastException at the cast. All work runs inside fragment.run, so bare names resolve against
 * the fragment and many branches change view-model or flag state even when they skip view updates
 * because the fragment is not resumed. Any id not matched below, including negative ones, falls
 * through to refreshProductDetails.
 */
package com.telneto.bread.features.pdp

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webview.compat.ActivityCallback
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.SodiumIconSpan as InlineIconSpan
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.containsAnyOf
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.models.Variant
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.ConfirmationDialogListener
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.DispatchingClickListener
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.SideOutOfStockPrompt
import com.telneto.bread.features.cart.bakeryUpsellDrawer.NavigationAction
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.menu.productgrid.describeCartItem
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.AddFavoritesActivity
import com.telneto.bread.views.AllergensButtonView
import com.telneto.bread.views.SelectAllergensDrawer
import com.telneto.bread.views.SpecialInstructionsActivity
import app.adapters.ActionClickListener
import app.adapters.ActionClickListener2 as DialogClickListener
import app.navigation.NavigatorHolder
import pricing.ProductPrice
import app.availability.AllergenConflictConfig as AllergenConflictData
import app.availability.AllergenConflictDialog
import app.availability.ActivityClassProvider as Navigator
import app.location.SnackbarStyle

/**
 * Observer callbacks of [PlacardDetailsFragment], selected by [callbackId].
 */
class ProductDetailsCallback(
    private val fragment: PlacardDetailsFragment,
    private val callbackId: Int,
) : Function1<Any?, Unit> {
    /**
     * Needed because casts such as List<Nutrient> and Pair<StringResource, String> are unchecked:
     * type erasure means only the outer List or Pair type is verified at runtime, so a wrong
     * element type fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Inside run, this is the fragment, not the callback. So every listener below that
        // receives this (PlacardDetailsCallback, DialogClickListener, ActionClickListener,
        // UpsellResultCallback, NavigationAction) is wired to the fragment itself.
        fragment.run {
            // The id is fixed at construction, so a given instance always takes the same branch;
            // the argument's meaning depends entirely on that branch.
            when (callbackId) {
                0 -> updateAddToOrderButton()
                // A nullable cast, so a null event is passed on to updateAvailability unchanged.
                1 -> updateAvailability(p1 as ProductAvailability?)
                2 -> updateBanner()
                3 -> bindCaffeineWarning()
                // Safe calls make this a no-op once the fragment is detached and activity is null.
                4 -> activity?.onBackPressedDispatcher?.onBackPressed()
                5 -> {
                    // The cast happens before the dismissal check, so a wrong argument type throws
                    // even when the drawer is already dismissed.
                    val optionSetList = p1 as List<Nutrient>
                    // return@run leaves the whole run block, not just this branch, so the
                    // customize-button and pricing-icon updates below are also skipped after
                    // dismissal.
                    if (isDrawerDismissed) return@run
                    if (isResumed) {
                        allergenList = optionSetList
                        // At most the first five entries are shown: 8 entries give subList(0, 5),
                        // 3 give subList(0, 3), and an empty list gives a fresh empty ArrayList.
                        // subList is a view over the incoming list, not a copy.
                        populateNutrition(
                            if (optionSetList.isEmpty()) ArrayList() else optionSetList.subList(0, Math.min(optionSetList.size, 5))
                        )
                        seeAllText?.setText(R.string.see_all)
                    }
                    // These two updates run whether or not the fragment is resumed; only the list
                    // assignment and view binding wait for isResumed.
                    updateCustomizeButtonVisibility()
                    updateSubscriberPricingIcon()
                }
                6 -> {
                    // The pending flag is cleared only while resumed, but the pricing icon is
                    // refreshed in every case.
                    if (isResumed) allergensPending = false
                    updateSubscriberPricingIcon()
                }
                7 -> {
                    // Only price.second is used here, and only as the fallback text for
                    // formatSideItem.
                    val price = p1 as ProductPrice
                    val placard = placardDetailsViewModel.placardDetailsModel.placard
                    // The label text has two paths. With a placard and a non-null describeCartItem
                    // result, that result is passed through k_2.R with the context. With no
                    // placard, or a null description, cartItemHelper formats price.second instead.
                    val composed =
                        if (placard != null) {
                            val formatted = placardDetailsViewModel.priceFormattingHelper.describeCartItem(placard, true, true)
                            if (formatted != null) k_2.R(formatted, context) else cartItemHelper.formatSideItem(price.second)
                        } else {
                            cartItemHelper.formatSideItem(price.second)
                        }
                    // Only the label write waits for the resumed state; the banner, nutrition and
                    // warning updates that follow always run.
                    if (isResumed) {
                        priceLabelText?.setVisibility(View.VISIBLE)
                        priceLabelText?.setText(composed)
                    }
                    updateBanner()
                    val productModificationModel = placardDetailsViewModel.getOptSet()
                    if (productModificationModel != null) {
                        val nutrientSuffix = productModificationModel.nutrientSuffix
                        // The alert is shown only when all three hold: isIgnoreNutrition is true,
                        // nutrientSuffix is non-null, and containsAnyOf(true, "fl oz") reports a
                        // match. Any other combination hides it. When getOptSet returns null, the
                        // alert's visibility is left as it was.
                        if (!productModificationModel.isIgnoreNutrition || nutrientSuffix == null || !nutrientSuffix.containsAnyOf(true, "fl oz")) {
                            inventoryAlertText?.setVisibility(View.GONE)
                        } else {
                            inventoryAlertText?.setVisibility(View.VISIBLE)
                        }
                    }
                    updateNutritionDetails()
                    val placardTagMapping = placardDetailsViewModel.getProductTagMapping()
                    // A badge is built only when the tag mapping has a non-null imageKeyLarge. The
                    // mapping is then fetched a second time to read the key for the image URI.
                    val badgeImageData =
                        if (placardTagMapping?.imageKeyLarge != null) {
                            val imageLoader = this.imageLoader
                            val keyLarge = placardDetailsViewModel.getProductTagMapping()?.imageKeyLarge ?: ""
                            val uri = imageLoader.buildImageUri(keyLarge, imageLoader.productBadgeImageUri)
                            AsyncImageData(uri, "", id = "product_badge_image")
                        } else {
                            null
                        }
                    // There is no else branch, so when no badge is built the badge view keeps
                    // whatever visibility it already had.
                    if (badgeImageData != null) {
                        badgeImageView?.setVisibility(View.VISIBLE)
                        badgeImageView?.setContent {
                            ProductBadge(badgeImageData)
                        }
                    }
                    // The decision uses the current cafe together with the option set. The compose
                    // banner is shown whenever the check passes, while the inline text version
                    // below also requires the resumed state.
                    if (CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(placardDetailsViewModel.cafeSelectionManager.currentCafe, placardDetailsViewModel.getOptSet())) {
                        composeBanner2?.setVisibility(View.VISIBLE)
                        composeBanner2?.setContent {
                            SodiumWarning()
                        }
                        if (isResumed) {
                            // The views are looked up by id on each call rather than held in
                            // fields, so they are only reached while the fragment has a view.
                            val helper = contextHolder
                            val sodiumWarningText = view?.findViewById<TelnetoTextView>(R.id.sodium_warning_text_view)
                            val sodiumWarningSeparator = view?.findViewById<View>(R.id.sodium_warning_separator)
                            val helperContext = helper.context
                            val warningText = helperContext.getString(R.string.sodium_warning_text)
                            // The text view's extra line spacing is handed to the icon span, which
                            // receives it alongside the context.
                            val lineSpacingExtra = sodiumWarningText!!.lineSpacingExtra
                            // setSpan(16, 17) needs the warning string to be at least 17
                            // characters long, otherwise SpannableString throws
                            // IndexOutOfBoundsException. INCLUSIVE_EXCLUSIVE makes text inserted
                            // at the start of the range join the span.
                            val spannable = SpannableString(warningText)
                            // Span over the character at index 16 of the warning text
                            spannable.setSpan(InlineIconSpan(helperContext, lineSpacingExtra), 16, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sodiumWarningText.setText(spannable)
                            // The content description is set from a separate string, so screen
                            // readers read that text rather than the span-bearing one.
                            sodiumWarningText.setContentDescription(helperContext.getString(R.string.sodium_warning_description))
                            sodiumWarningText.setVisibility(View.VISIBLE)
                            sodiumWarningSeparator!!.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // Only the compose banner is hidden here; the inline sodium text and
                        // separator keep whatever visibility an earlier pass gave them.
                        composeBanner2?.setVisibility(View.GONE)
                    }
                    val currentCafe = placardDetailsViewModel.cafeSelectionManager.currentCafe
                    // With no current cafe the check is skipped and the header is hidden.
                    if (currentCafe != null && h_2.X(currentCafe, placardDetailsViewModel.getOptSet())) {
                        composeHeader?.setVisibility(View.VISIBLE)
                        composeHeader?.setContent {
                            highSugarNotice()
                        }
                    } else {
                        composeHeader?.setVisibility(View.GONE)
                    }
                }
                8 -> {
                    // The pair's first value is a StringResource for the label and its second
                    // value is the text shown as the price.
                    val pair2 = p1 as Pair<StringResource, String>
                    val resolve = k_2.R(pair2.first, requireContext())
                    val arg = pair2.second
                    if (isResumed) {
                        // Two button types exist. The you-pick-two or mix-and-match layout uses
                        // addButton and makes it clickable again. Every other product uses
                        // addToOrderButton and also passes whether the subscription price should
                        // appear.
                        if (placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
                            addButton?.setButtonTextAndPrice(resolve, arg)
                            addButton?.setClickable(true)
                        } else {
                            addToOrderButton?.setButtonTextAndPrice(resolve, arg, placardDetailsViewModel.shouldShowSubscriptionPrice())
                        }
                    }
                }
                // These four updates run first, in this order, before the one-time check for an
                // out-of-stock side.
                9 -> {
                    bindCaffeineWarning()
                    updateAddToOrderButton()
                    updateActionPalette()
                    updateAllergensAndPrice()
                    val sideOnly = placardDetailsViewModel.placardDetailsModel.isSideOnly
                    val isEmpty: Boolean = placardDetailsViewModel.placardDetailsModel.getSortedSideItems().isEmpty()
                    val isAvailable = placardDetailsViewModel.isProductAvailable()
                    // The prompt needs all four conditions: the product is not side-only, the
                    // sorted side list is empty, the product is available, and this is the first
                    // load. isFirstLoad is only set to false inside this branch, so the prompt is
                    // configured at most once while that flag stays false.
                    if (!sideOnly && isEmpty && isAvailable && isFirstLoad) {
                        val sideItem = placardDetailsViewModel.placardDetailsModel.sideItem
                        val prompt = SideOutOfStockPrompt(requireContext())
                        // Id 2 of PlacardDetailsCallback, bound to the fragment, becomes the
                        // action for the dialog's link.
                        val onChooseSide = PlacardDetailsCallback(this, 2)
                        val confirmationDialog = prompt.confirmationDialog
                        // The action listener and the link listener are attached before any
                        // content is bound, in both branches below.
                        confirmationDialog.setActionListener(ConfirmationDialogListener(confirmationDialog, 1))
                        confirmationDialog.setLinkListener(ActionClickListener(8, confirmationDialog, onChooseSide, false))
                        // With no side item, the dialog gets generic cart copy and a dismiss
                        // button only. With a side item, it gets a formatted title and body and a
                        // second choose-side button.
                        if (sideItem == null) {
                            confirmationDialog.bindModel(
                                DialogContent(
                                    StringResource(R.string.side_oos_cart_title),
                                    StringResource(R.string.side_oos_cart_subtitle),
                                    StringResource(R.string.side_oos_primary_cta_dismiss)
                                )
                            )
                        } else {
                            // The title is formatted with the default side's name, reached through
                            // defaultSide?.name, so a missing default side still yields a title.
                            val defaultSide = sideItem.getDefaultSideFromParentSides()
                            val title = confirmationDialog.context.getString(R.string.side_oos_title, defaultSide?.name)
                            val sideName = sideItem.name.toString()
                            val boldSideName = SpannableString(sideName)
                            // The bold span covers the whole side name, from index 0 to its
                            // length, with flags 0.
                            boldSideName.setSpan(StyleSpan(Typeface.BOLD), 0, sideName.length, 0)
                            val body = confirmationDialog.context.getString(R.string.side_oos_body, boldSideName)
                            confirmationDialog.bindModel(
                                DialogContent(
                                    StringResource(title),
                                    StringResource(body),
                                    StringResource(R.string.side_oos_primary_cta_dismiss),
                                    StringResource(R.string.side_oos_second_cta_choose)
                                )
                            )
                        }
                        // Cleared after binding, so later events on this id refresh the screen
                        // without rebuilding the prompt.
                        isFirstLoad = false
                    }
                }
                10 -> {
                    // Only a true value acts: it dismisses the helper dialog and then refreshes
                    // the add button text. False leaves everything as it is.
                    val dismiss = p1 as Boolean
                    if (dismiss) {
                        dialogHelper?.dismiss()
                        updateAddButtonText()
                    }
                }
                11 -> showUpsellOrProceed()
                12 -> updateActionPalette()
                13 -> {
                    // Both checks are needed: context must be non-null for the ConfirmationDialog
                    // constructor, and isAdded confirms that getString can reach resources.
                    if (context != null && isAdded) {
                        val confirmationDialog = ConfirmationDialog(context)
                        // Action id 1 on PlacardDetailsActionListener handles the single okay
                        // button, which is why showMessage is called with false as its first
                        // argument.
                        confirmationDialog.setActionListener(PlacardDetailsActionListener(this, 1))
                        confirmationDialog.showMessage(
                            false,
                            getString(R.string.oops),
                            getString(R.string.generic_error_with_retry),
                            getString(R.string.okay),
                            ""
                        )
                    }
                }
                14 -> showOutOfStockDialog()
                15 -> {
                    val variant = p1 as Variant
                    // The message embeds the modifier cap from productFeatureHelper as a format
                    // argument.
                    val message = k_2.R(
                        StringResource(
                            R.string.modification_limit_exceeded,
                            placardDetailsViewModel.productFeatureHelper.modifierCap
                        ),
                        requireContext()
                    )
                    val upsellView = proteinUpsellView
                    if (upsellView != null) {
                        // The rejected variant is compared with the upsell's selected variant. If
                        // it matches, the selected option is disabled; otherwise the other option
                        // is. updateSelection is then told which of the two it was.
                        val isBaseSide = variant == upsellView.upsellData.selectedVariant
                        if (isBaseSide) {
                            upsellView.upsellData.selectedEnabled = false
                        } else {
                            upsellView.upsellData.otherEnabled = false
                        }
                        upsellView.updateSelection(isBaseSide)
                    }
                    // The snackbar is shown even when there is no upsell view, so the limit
                    // message always appears.
                    snackbarHelper.showSnackbar(
                        view,
                        resources,
                        message,
                        SnackbarStyle.DARK,
                        null,
                        null,
                    )
                }
                16 -> refreshSelectionState()
                17 -> {
                    // The drawer is shown on the parent fragment manager under this fragment's own
                    // tag.
                    SelectAllergensDrawer(p1 as SelectAllergensDrawer.Data).show(parentFragmentManager, tag)
                }
                18 -> {
                    // A null payload is passed straight to bind, and the allergens and price are
                    // refreshed afterwards in every case.
                    allergensButton?.bind(p1 as AllergensButtonView.Companion.Data?)

                    updateAllergensAndPrice()
                }
                19 -> {
                    // A null payload or a missing context shows nothing.
                    val data = p1 as DialogContent?
                    if (context != null && data != null) {
                        ConfirmationDialog(context).run {
                            // The dialog's buttons are routed through DispatchingClickListener id
                            // 5 using the same content that is bound.
                            setActionListener(DispatchingClickListener(data, 5))
                            bindModel(data)
                        }
                    }
                }
                20 -> {
                    // A non-empty list opens the upsell drawer, but only when the fragment is
                    // resumed; otherwise nothing happens. A null or empty list shows the sign-up
                    // placeholder instead. For example, a list of two items while paused does
                    // nothing, and an empty list always shows the placeholder.
                    if (p1 != null && (p1 as List<*>).isNotEmpty()) {
                        if (isResumed) UpsellDrawerFragment().showDrawer(childFragmentManager, UpsellResultCallback(this, 3))
                    } else {
                        showSignUpDrawerPlaceholder()
                    }
                }
                21 -> {
                    // The details are refreshed before the view model is told about the
                    // add-to-order click.
                    refreshProductDetails()
                    placardDetailsViewModel.onAddToOrderClicked()
                }
                22 -> {
                    // Only false restores the button; true leaves it as it is.
                    if (!(p1 as Boolean)) {
                        addToOrderButton?.showAddToOrderButton()
                    }
                }
                23 -> {
                    val conflictData = p1 as AllergenConflictData?
                    val dialogContext = context
                    if (dialogContext != null) {
                        val conflictDialog = AllergenConflictDialog(dialogContext)
                        val recAllergensCheckMessage = conflictDialog.textLink
                        val confirmButton = conflictDialog.button
                        // The confirm button carries id 3 with the conflict data and the fragment.
                        // The link text uses ActionClickListener id 9, also bound to the fragment.
                        confirmButton?.setOnClickListener(DialogClickListener(conflictDialog, 3, conflictData, this))
                        recAllergensCheckMessage?.setOnClickListener(ActionClickListener(9, conflictDialog, this, false))
                        val data = conflictData!!
                        val modalData = data.confirmationModalData
                        val header = conflictDialog.header
                        if (header != null) {
                            // The header text passed through k_2.R is shown in upper case.
                            header.setText(k_2.R(modalData.headerText, conflictDialog.getContext()).uppercase())
                        }
                        val subText = modalData.subText
                        if (subText != null) {
                            val subtextOne = conflictDialog.subtextOne
                            subtextOne?.setText(k_2.R(subText, conflictDialog.getContext()))
                            subtextOne?.setVisibility(View.VISIBLE)
                        }
                        // Unlike the optional texts, the button text is always set whenever the
                        // button exists.
                        confirmButton?.setText(k_2.R(modalData.buttonText, conflictDialog.getContext()))
                        val linkText = modalData.linkText
                        if (linkText != null) {
                            recAllergensCheckMessage?.setText(k_2.R(linkText, conflictDialog.getContext()))
                            // Plain text is set first and then the same value is set as markdown,
                            // so the markdown rendering is what remains.
                            recAllergensCheckMessage?.setMarkdownText(k_2.R(linkText, conflictDialog.getContext()))
                            recAllergensCheckMessage?.setVisibility(View.VISIBLE)
                        }
                        val disclaimerText = modalData.disclaimerText
                        if (disclaimerText != null) {
                            val textDisclaimer = conflictDialog.textDisclaimer
                            textDisclaimer?.setText(k_2.R(disclaimerText, conflictDialog.getContext()))
                            textDisclaimer?.setVisibility(View.VISIBLE)
                        }
                        val bodyMessage = data.subtext
                        if (bodyMessage != null) {
                            val bodyText = conflictDialog.bodyText
                            bodyText?.setText(k_2.R(bodyMessage, conflictDialog.getContext()))
                            bodyText?.setVisibility(View.VISIBLE)
                        }
                        val removableAllergens = data.removableAllergens
                        if (removableAllergens != null && removableAllergens.isNotEmpty()) {
                            val NUM_OF_ALLERGEN_COLUMNS = 5
                            // The span count grows by one for every five allergens, rounding down
                            // before adding one: 4 allergens give 1, 7 give 2, and 12 give 3. With
                            // HORIZONTAL orientation, GridLayoutManager treats the span count as
                            // the number of rows.
                            val numCols = removableAllergens.size / NUM_OF_ALLERGEN_COLUMNS + 1
                            val removableRecycler = conflictDialog.removableAllergensRecycler
                            removableRecycler?.setLayoutManager(
                                GridLayoutManager(conflictDialog.getContext(), numCols, RecyclerView.HORIZONTAL, false)
                            )
                            // The dialog's loadingState serves as this grid's adapter. Its
                            // allergens are assigned after attaching, and notifyDataSetChanged
                            // rebinds every cell.
                            val adapter = conflictDialog.loadingState
                            removableRecycler?.setAdapter(adapter)
                            removableRecycler?.setNestedScrollingEnabled(false)
                            adapter.allergens = removableAllergens
                            adapter.notifyDataSetChanged()
                            removableRecycler?.setVisibility(View.VISIBLE)
                        }
                        val nonRemovableAllergens = data.nonRemovableAllergens
                        if (nonRemovableAllergens != null && nonRemovableAllergens.isNotEmpty()) {
                            // The separator appears only when both the removable and non-removable
                            // lists have entries.
                            if (removableAllergens != null && removableAllergens.isNotEmpty()) {
                                conflictDialog.findViewById<View?>(R.id.separator)?.setVisibility(View.VISIBLE)
                            }
                            // The data's subtextOne value is shown in the subtextTwo view, and
                            // only when it is non-null.
                            val subTextTwoResource = data.subtextOne
                            if (subTextTwoResource != null) {
                                val subTextTwo = conflictDialog.findViewById<MarkDownTextView?>(
                                    R.id.subtextTwo
                                )
                                subTextTwo?.run {
                                    setText(k_2.R(subTextTwoResource, conflictDialog.getContext()))
                                    setVisibility(View.VISIBLE)
                                }
                            }
                            val NUM_OF_ALLERGEN_COLUMNS_2 = 5
                            // Same sizing rule as the removable grid: size divided by five, plus
                            // one.
                            val numCols = nonRemovableAllergens.size / NUM_OF_ALLERGEN_COLUMNS_2 + 1
                            val nonremovableRecycler = conflictDialog.nonremovableAllergensRecycler
                            nonremovableRecycler?.setLayoutManager(
                                GridLayoutManager(conflictDialog.getContext(), numCols, RecyclerView.HORIZONTAL, false)
                            )
                            // The second grid uses the dialog's errorState as its adapter and is
                            // filled the same way as the first.
                            val adapter = conflictDialog.errorState
                            nonremovableRecycler?.setAdapter(adapter)
                            nonremovableRecycler?.setNestedScrollingEnabled(false)
                            adapter.allergens = nonRemovableAllergens
                            adapter.notifyDataSetChanged()
                            nonremovableRecycler?.setVisibility(View.VISIBLE)
                        }
                        // Together these stop outside taps and the back key from closing the
                        // dialog, leaving the confirm button and link listeners as the only ways
                        // out.
                        conflictDialog.setCanceledOnTouchOutside(false)
                        conflictDialog.setCancelable(false)
                        conflictDialog.show()
                        // The view is tracked only after show, and only for conflicts flagged with
                        // showsCancel.
                        if (data.showsCancel) {
                            viewModelFactory.trackAction("Allergen Conflict Modal View - Side Item")
                        }
                    }
                }
                24 -> showSnackbarFor(placardDetailsViewModel.placardDetailsModel.sideItem)
                25 -> {
                    // The navigation bundle is returned as the result extras before the back
                    // press, so the caller receives RESULT_OK with that data.
                    val navData = p1 as NavigationData
                    val hostActivity = activity
                    if (hostActivity != null) {
                        val data = Intent()
                        data.putExtras(navData.getBundle(hostActivity))
                        // The back arrow is hidden before leaving the screen.
                        appBar?.backArrow?.visibility = View.GONE
                        hostActivity.setResult(Activity.RESULT_OK, data)
                        hostActivity.onBackPressedDispatcher.onBackPressed()
                    }
                }
                // If the host activity is not an ActivityCallback, the safe cast passes null along
                // with the visibility flag.
                26 -> progressSpinner.setVisibility(
                    activity as? ActivityCallback,
                    p1 as Boolean
                )
                27 -> {
                    val snackBarResult = p1 as SnackbarResult
                    // Only NavigateToState results are handled; any other snackbar result is
                    // ignored.
                    if (snackBarResult is NavigateToState) {
                        if (snackbarHelper.isShowing) {
                            // While a snackbar is still showing, navigation is deferred behind the
                            // unavailable-group dialog, wrapped in NavigationAction id 29 with the
                            // result. Otherwise the target activity starts and this activity
                            // finishes.
                            showModGroupUnavailableDialog(NavigationAction(29, this, snackBarResult))
                        } else {
                            val navData = snackBarResult.data
                            val hostContext = context
                            if (hostContext != null) {
                                startActivity(navData.getIntent(hostContext))
                                activity?.finish()
                            }
                        }
                    }
                }
                28 -> {
                    val navigationData = p1 as NavigationData?
                    val destination = navigationData?.destination
                    // The destination class selects the route. Combo and start-order screens are
                    // started from the context with the selected allergen names attached as
                    // SELECTED_ALLERGEN.
                    if (destination == ComboActivity::class.java || destination == StartOrderActivity::class.java) {
                        val hostContext = context
                        if (hostContext != null) {
                            hostContext.startActivity(
                                navigationData!!.getIntent(hostContext)
                                    .putExtra("SELECTED_ALLERGEN", ArrayList(placardDetailsViewModel.getSelectedAllergenNames()))
                            )
                        }
                    } else if (destination == SpecialInstructionsActivity::class.java) {
                        // Special instructions are launched through activityResultLauncher so that
                        // a result can come back. If the launcher is null, nothing starts.
                        val intent =
                            Intent(activity, SpecialInstructionsActivity::class.java)
                                .putExtras(navigationData!!.getBundle(requireActivity()))
                        activityResultLauncher?.launch(intent)
                    } else if (destination == (NavigatorHolder.getNavigator() as Navigator).customizationsActivity) {
                        dismissDialogs()
                        // If the option set, the placard or the customization product is missing,
                        // the screen goes back instead of opening customizations.
                        if (placardDetailsViewModel.getOptSet() == null || placardDetailsViewModel.placardDetailsModel.placard == null || placardDetailsViewModel.placardDetailsModel.customizationInformation?.product == null) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } else {
                            val componentsIntent = Intent(
                                activity,
                                (NavigatorHolder.getNavigator() as Navigator).customizationsActivity
                            )
                                .putExtra("CATEGORY_NAME", categoryName)
                            val cx = placardDetailsViewModel.placardDetailsModel.componentDraft
                            if (cx != null && cx.productComponents != null) {
                                // The customized flag is added only when the component draft has
                                // product components. It is true when the customize button's
                                // subText is visible, and null when there is no customize button.
                                componentsIntent.putExtra("PRODUCT_IS_CUSTOMIED", customizeButton?.let { it.subText.visibility == View.VISIBLE })
                            }
                            componentsIntent.putExtras(navigationData!!.getBundle(requireActivity()))
                            // The helper dialog is dismissed before the intent is launched, after
                            // the navigation bundle has been merged in.
                            dialogHelper?.dismiss()
                            componentsIntent.putStringArrayListExtra(
                                "SELECTED_ALLERGEN",
                                ArrayList(placardDetailsViewModel.getSelectedAllergenNames())
                            )
                            intentLauncher?.launch(componentsIntent)
                        }
                    } else if (destination == AddFavoritesActivity::class.java) {
                        val placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                        // An item that is already a favourite gets a remove confirmation using
                        // ActionClickListener id 12. Any other item opens AddFavoritesActivity
                        // through fragmentHelper.
                        if (placardSource != null && placardSource.isFavorite) {
                            val confirmationDialog = ConfirmationDialog(context)
                            confirmationDialog.setActionListener(
                                ActionClickListener(12, this, confirmationDialog, false)
                            )
                            confirmationDialog.showMessage(
                                true,
                                getString(R.string.remove_favorite_header),
                                null,
                                getString(R.string.remove_favorites_button),
                                getString(R.string.remove_favorites_link)
                            )
                        } else {
                            val intent =
                                Intent(activity, AddFavoritesActivity::class.java)
                                    .putExtras(navigationData!!.getBundle(requireActivity()))
                            fragmentHelper?.launch(intent)
                        }
                        // In both favourite paths, the coachmark layout is then removed from the
                        // activity's decor view.
                        val decorView = activity?.window?.decorView as ViewGroup
                        decorView.removeView(coachmarkLayout)
                    } else if (navigationData != null) {
                        // Any other non-null destination is started directly with the navigation
                        // bundle. A null destination starts nothing.
                        val target = navigationData.destination
                        if (target != null) {
                            startActivity(
                                Intent(
                                    activity,
                                    target
                                ).putExtras(navigationData.getBundle(requireActivity()))
                            )
                        }
                    }
                }
                else -> refreshProductDetails()
            }
        }
    }
}
