/*
 * Puts the view model's result handlers into one Function1 chosen by branch, casting the argument
 * to what that branch expects. Branch 0 turns a combo load result into combo state: categories,
 * merchandising cards, a preselected conversion product, the favorite button and the sides drawer.
 * Branch 1 opens the menu or closes the screen, depending on the option sets it gets. Branches 2
 * and 3 both send the same two values to the enforcer and set showPostRegistration, and any other
 * branch reports an error.
 */
package com.telneto.bread.features.menu.combo

import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ErrorMessageManager
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.cart.addToCartHelper.showItemUnavailableModal
import com.telneto.bread.features.menu.NavigationAction
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerModel
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.usecases.ComboLoadResult
import com.telneto.bread.network.utils.menuProductYP2MerchandisingCards
import app.auth.BooleanWrapper
import kotlin.collections.plus
import kotlinx.coroutines.launch
import app.events2.LabelState
import wrappers.eventOf

class ComboViewModelHandler(
    val viewModel: ComboViewModel,
    val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (this.branch != 0) {
            if (this.branch != 1) {
                if (this.branch != 2) {
                    if (this.branch != 3) {
                        // Every branch above 3 ends here: the state gets a one-shot error event
                        // and a generic retry message is shown.
                        viewModel.comboState = viewModel.comboState.copy(errorEvent = eventOf(true))
                        ErrorMessageManager.show(R.string.generic_error_with_retry)
                    } else {
                        EnforcerProvider.get().send(BooleanWrapper(true))
                        EnforcerProvider.get().send(LabelState())
                        viewModel.showPostRegistration = true
                    }
                } else {
                    EnforcerProvider.get().send(BooleanWrapper(true))
                    EnforcerProvider.get().send(LabelState())
                    viewModel.showPostRegistration = true
                }
            } else {
                // A null or empty list closes navigation, and one or more entries opens the menu.
                val optSets = p1 as List<*>?
                if (optSets != null && optSets.isNotEmpty()) {
                    viewModel.navigationChannel.send(NavigationAction.MenuAction.OpenMenuAction)
                } else {
                    viewModel.navigationManager.close()
                }
            }
        } else {
            (p1 as ComboLoadResult?)?.let { loadResult ->
                val favoriteCartItem = viewModel.favoriteCartItem
                // The side to keep comes first from the cart item being edited, then from the
                // favorite's cart item. It is used below to reselect a side.
                val keepSide = viewModel.cartItem ?: favoriteCartItem?.cartItem
                val subCategories = loadResult.displayCategories
                val subCategoryIds = subCategories.map { subCategory ->
                    subCategory.comboId
                }
                // Each subcategory gets the first card displayed in it whose destination is also a
                // loaded subcategory. With subcategories 5 and 7, a card on 5 pointing to 9 is
                // skipped, but one pointing to 7 is used.
                val categories = subCategories.map { comboSubCategory ->
                    val mcard = viewModel.globalConfig.menuProductYP2MerchandisingCards
                        ?.firstOrNull { card ->
                            card.displaySubCategoryComboId == comboSubCategory.comboId &&
                                subCategoryIds.contains(card.destinationSubCategoryComboId)
                        }
                    // menuMerchCard is overwritten for each subcategory, so after the map it holds
                    // the last subcategory's card. The copy below reads it right after this
                    // assignment.
                    viewModel.menuMerchCard = mcard
                    mcard?.let { card ->
                        card.displaySubCategoryComboId?.toString().orEmpty().apply {
                            // Each merchandising card is tracked only once
                            if (!viewModel.sharedPreferencesUtil.getStringSetForKey("TRACKED_MERCHANDISING_CARDS")
                                    .contains(this)
                            ) {
                                // The stored set is read again, extended with this id and written
                                // with apply before the CTA event is sent.
                                val editor = viewModel.sharedPreferencesUtil.sharedPreferences.edit()
                                editor.putStringSet(
                                    "TRACKED_MERCHANDISING_CARDS",
                                    viewModel.sharedPreferencesUtil.getStringSetForKey("TRACKED_MERCHANDISING_CARDS") + this,
                                )
                                editor.apply()
                                viewModel.menuMerchandisingAnalytics.trackMerchCardCta(
                                    "Combo_Product_Listing",
                                    card.titleText.orEmpty(),
                                )
                            }
                        }
                    }
                    comboSubCategory.copy(menuMerchCard = viewModel.menuMerchCard)
                }
                viewModel.comboState = viewModel.comboState.copy(
                    selectedComboId = loadResult.comboId,
                    categoryNames = subCategories.map { subCategory -> subCategory.name },
                    productGridCategories = categories,
                )
                val comboConversionItemId = viewModel.comboConversionItemId
                // A conversion item with a matching opt set is added to the combo as a selected
                // product. A nonzero id without an opt set shows the unavailable modal, and id 0
                // does neither.
                val rootOptSet = viewModel.menuModel.findOptSet(comboConversionItemId)
                if (rootOptSet != null) {
                    viewModel.addProductToCombo(
                        ProductGridItem(
                            rootPlacardId = rootOptSet.placard.placardId,
                            selected = true,
                        )
                    )
                } else if (comboConversionItemId != 0L) {
                    showItemUnavailableModal()
                }
                favoriteCartItem?.let { comboCartItem ->
                    val favoriteManager = viewModel.favoriteButtonViewModel
                    // The favorite button takes the favorite's id and is enabled with a toggle
                    // action and the current login state.
                    favoriteManager.favoriteId = comboCartItem.favoriteId
                    favoriteManager.viewState = favoriteManager.viewState.copy(
                        action = { favoriteManager.toggleFavorite() },
                        isEnabled = true,
                        isLoggedIn = favoriteManager.telnetoAccountManager.isLoggedIn(),
                    )
                }
                if (loadResult.allSides.isNotEmpty()) {
                    // The preselected side is the one whose itemId matches the kept cart side. If
                    // there is no match or no kept side, it falls back to loadResult.side.
                    val side = loadResult.allSides.firstOrNull { side ->
                        keepSide?.sideItem?.itemId == side.itemId
                    } ?: loadResult.side
                    // The new drawer model is stored on the view model, and its built view state
                    // is published to sidesDrawerUiState before event collection starts in
                    // viewModelScope. With no sides, none of this runs.
                    viewModel.sidesDrawerUiState.value = SidesDrawerModel(
                        coroutineScope = viewModel.viewModelScope,
                        sharedSidesDrawerState = viewModel.sidesDrawerState,
                        userAllergensProvider = viewModel::getUserDefinedAllergens,
                        sides = loadResult.allSides,
                        initiallySelectedSide = side
                    ).also { model -> viewModel.sidesDrawerModel = model }.buildViewState()
                    viewModel.viewModelScope.launch {
                        viewModel.collectSidesDrawerEvents()
                    }
                }
                // Last, the state holder's current value is wrapped as a one-shot event on the
                // combo state.
                viewModel.comboState = viewModel.comboState.copy(
                    sharedStateEvent = eventOf(viewModel.stateHolder.state.value),
                )
            }
        }
    }
}
