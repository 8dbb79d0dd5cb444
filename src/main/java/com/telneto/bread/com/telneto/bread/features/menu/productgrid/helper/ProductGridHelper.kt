/*
 * Resolves whether a product-grid item can go straight into the cart, and builds the CartItem for
 * it. resolveAvailability loads the placard, refreshes the caller's SearchPlacardViewModel for the
 * cafe and item, and sorts the result into a stock status. A clear status calls the caller's
 * onComplete with a cart item from buildCartItem. A required shortage opens the product details
 * screen through navigateToPlacardDetails, and any other shortage shows a modal whose order-anyway
 * action completes the add. Dependencies are pulled from the app's Dagger component when the
 * helper is constructed.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper

import com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper.ProductStockStatus as AvailabilityStatus

import android.os.Bundle
import app.analytics3.OosIngredientAnalytics
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.managers.NavigationCallbacks
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.Sides
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartItemFactory
import scope.AppCoroutineScope
import javax.inject.Inject

class ProductGridHelper {

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var configManager: OosIngredientAnalytics

    init {
        with(TelnetoApp.getAppComponent() as DaggerAppComponent) {
            this@ProductGridHelper.cartModel = cartModelProvider.get()
            menuModel = orderRepository.get()
            this@ProductGridHelper.menuRepository = menuRepository()
            configManager = createSearchAnalytics()
        }
    }

    /**
     * Sends the user to the details screen when required components are missing. Otherwise, when
     * the available-components list is non-empty, it stores a copy of the unavailable components
     * as the selection's remaining components. Nothing is stored if the details model has no order
     * selection.
     */
    fun prepareProductComponents(
        ingredientsHelper: SearchPlacardViewModel,
        navigationChannel: NavigationCallbacks,
        item: ProductGridItem
    ) {
        if (ingredientsHelper.hasMissingComponents()) {
            navigateToPlacardDetails(navigationChannel, item)
            return
        }
        if (ingredientsHelper.getAvailableComponents().isNotEmpty()) {
            val unAvailableList = ingredientsHelper.getUnavailableComponents()
            ingredientsHelper.getPlacardDetailsModel().orderSelection?.apply {
                remainingComponents = unAvailableList.toMutableList()
            }
        }
    }

    fun navigateToPlacardDetails(
        navigationChannel: NavigationCallbacks,
        product: ProductGridItem
    ) {
        Bundle().apply {
            putLong("PLACARD_ID", product.placardId)
            putString("PLACARD_NAME", product.name)
            // A missing cafe id is sent as 0L.
            putLong("CAFE_ID", product.cafeId ?: 0L)
            putString("SUB_CATEGORY_NAME", product.subCategoryName)
            // Only combo items carry a PLACARD_SOURCE extra, set to YOU_PICK_TWO.
            if (product.isCombo) putSerializable(
                "PLACARD_SOURCE",
                PlacardSource.YOU_PICK_TWO
            )
        }.let { bundle ->
            navigationChannel.onNavigate(
                bundle,
                PlacardDetailsActivity::class.java
            )
        }
    }

    /**
     * Returns null when the placard has no default option set item id, and leaves the item's flags
     * untouched in that case. Otherwise it returns Unit once the status has been acted on, even
     * when onComplete has not run yet because a dialog is still open.
     */
    suspend fun resolveAvailability(
        coroutineScope: AppCoroutineScope,
        navigationChannel: NavigationManager,
        ingredientsHelper: SearchPlacardViewModel,
        item: ProductGridItem,
        cafeId: Long?,
        isEligibilityCheck: Boolean,
        onComplete: (value: Placard, item: ProductGridItem, cartItem: CartItem) -> Unit
    ): Unit? {

        // The placard is looked up through the order menu with retries, falling back to the menu
        // repository when that yields null.
        val placard = NetworkManager(coroutineScope).retryRequest { menuModel.findPlacard(item.placardId) } ?: menuRepository.findPlacardById(item.placardId)

        val itemId = placard.defaultOptSet?.itemId ?: return null

        item.isAddToCartInProgress.value = true
        item.isAddItemFailed.value = false
        ingredientsHelper.refreshPlacardDetails(cafeId, itemId)

        // Missing required components take precedence. Failing that, a non-empty
        // available-components list gives OOS_NON_REQUIRED, and only when both checks are clear is
        // the status GO.
        val status = if (ingredientsHelper.hasMissingComponents())
            AvailabilityStatus.OOS_REQUIRED else
            if (ingredientsHelper.getAvailableComponents().isNotEmpty())
                AvailabilityStatus.OOS_NON_REQUIRED
            else
                AvailabilityStatus.GO

        // Any status other than GO marks the item failed before the branch below, so the
        // in-progress state ends even while the modal is shown.
        if (status != AvailabilityStatus.GO) {
            item.isAddToCartInProgress.value = false
            item.isAddItemFailed.value = true
        }

        fun confirmAvailability(value: Placard) {
            onComplete(value, item, buildCartItem(value, ingredientsHelper))
        }

        when (status) {
            AvailabilityStatus.GO ->
                confirmAvailability(placard)
            AvailabilityStatus.OOS_REQUIRED ->
                navigateToPlacardDetails(navigationChannel, item)
            else -> {
                // Cancelling the modal marks the item failed again only during an eligibility
                // check.
                val onDismissed = {
                    if (isEligibilityCheck) {
                        item.isAddToCartInProgress.value = false
                        item.isAddItemFailed.value = true
                    }
                }
                ModalController.show(
                    data = ingredientsHelper.createOutOfStockModal(
                        placard = placard,
                        orderAnywayAction = { confirmAvailability(placard) },
                        cancelAction = { onDismissed() }
                    )
                )
            }
        }
        return Unit
    }

    /**
     * Uses the recipe-based factory when the details model has customization information, carrying
     * over the current order selection and the default side item from it. Otherwise it builds from
     * the default option set and swaps in the default side.
     */
    fun buildCartItem(placard: Placard, ingredientsHelper: SearchPlacardViewModel): CartItem {
        val defaultCustomizationInfo = ingredientsHelper.getPlacardDetailsModel().customizationInformation
        val composition = ingredientsHelper.getPlacardDetailsModel().orderSelection
        if (defaultCustomizationInfo != null) {
            CartItemFactory().apply {
                val cartItem = CartItemFactory.fromOptSetWithRecipe(
                    placard.defaultOptSet,
                    1,
                    null,
                    null,
                    emptyList(),
                    composition?.model,
                    composition?.matchedRoots,
                    composition?.composition,
                    defaultCustomizationInfo.defaultSideItem,
                    emptyList<Any>(),
                    0L
                )
                return cartItem
            }
        } else {
            // Flattens the side items of every Sides group for the placard's cafe and picks the
            // one matching the placard's default side id. A null sides lookup or no match leaves
            // the cart item with the side that fromOptSet gives it.
            val sideItemList = menuRepository.findSides(placard.cafeId)?.let { sides ->
                arrayListOf<SideItem>().also { list ->
                    sides.forEach { list.addAll((it as Sides).sideItems) }
                }
            }?.find { it.itemId == placard.defaultSide?.itemId }

            val sideItem: SideItem? = sideItemList
            return CartItemFactory().run {
                CartItemFactory.fromOptSet(placard.defaultOptSet).also { cartItem ->
                    if (sideItem != null) cartItem.replaceSideItem(
                        CartItemFactory.fromSideItem(sideItem)
                    )
                }
            }
        }
    }
}
