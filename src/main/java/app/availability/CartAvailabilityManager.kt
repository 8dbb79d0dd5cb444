/*
 * Recomputes what a cart item contains and whether it can be ordered at one cafe, using the cafe's
 * menu data and the schedule and stockout details. Each item is looked up as a legacy combo, then
 * as a combo, then as an opt set, and the first match decides how it is handled. resolveCartItem
 * rebuilds children, sides and customizations from the menu, while updateAvailability only
 * re-marks availability in place. Both walk combo children recursively, and each side takes its
 * availability from its item id alone.
 */
package app.availability

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.extensions.findCombo as findComboV2
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Combo
import com.telneto.bread.common.models.Composition
import com.telneto.bread.common.models.CustomizationType
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.common.utils.SideItemFinder
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderComposition
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartItemEnricher
import com.telneto.bread.order.model.CartItemFactory
import com.telneto.bread.order.model.ProductComponentData
import app.di2.DaggerAppComponent
import app.availability.SideItemSelector.Companion.availabilityFor
import app.availability.SideItemSelector.Companion.selectDefaultSide
import logging.Logger2
import javax.inject.Inject

open class CartAvailabilityManager @Inject constructor() {

  @Inject
  lateinit var orderMenuRepository: OrderMenuRepository

  @Inject
  lateinit var availabilityChecker: AvailabilityChecker2

  @Inject
  lateinit var sideItemFinder: SideItemFinder

  @Inject
  lateinit var cartItemEnricher: CartItemEnricher

  @Inject
  lateinit var cafeSelectionManager: CafeSelectionManager

  /**
   * Assigns every lateinit collaborator from the app component, so all are set once construction
   * ends; the cast throws a ClassCastException if the app component is of another type.
   */
  init {
    val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
    orderMenuRepository = appComponent.orderRepository.get()
    availabilityChecker = appComponent.createCartRedeemer()
    sideItemFinder = SideItemFinder()
    cartItemEnricher = CartItemEnricher(appComponent.orderRepository.get())
    cafeSelectionManager = appComponent.cartUiModel.get()

  }

  /**
   * Builds the list of child ids passed to the stockout check: ingredient children that are added,
   * recipe or substituted, or every child when the item itself is an assortment. For example, a
   * sandwich with one added and one removed ingredient passes only the added one's id.
   */
  fun applyOptSetAvailability(cartItem: CartItem, menuItem: OptSet, ssoDetails: ScheduleAndStockout?) {
    val stockedOutItems = ArrayList<Long>()
    for (child in cartItem.childItems) {
      if ((MenuItemType.INGREDIENT == child.type && (CustomizationType.ADDED == child.customizationType || CustomizationType.RECIPE == child.customizationType || CustomizationType.SUBSTITUTED == child.customizationType)) || MenuItemType.ASSORTMENT == cartItem.type) {
        stockedOutItems.add(child.itemId)
      }
    }
    cartItem.availability = availabilityChecker.resolveAvailabilityWithStockedOutItems(menuItem, stockedOutItems, ssoDetails, PlacardSource.CART)
  }

  /**
   * Resolves [cartItem] against the cafe menu and returns the item with updated contents and availability
   */
  fun resolveCartItem(cartItem: CartItem, cafeId: Long, ssoDetails: ScheduleAndStockout?, isChildItem: Boolean): CartItem {
    // All three lookups run before branching, and a legacy combo wins over a combo, which wins
    // over an opt set.
    val optSet = orderMenuRepository.repository.findOptSet(cafeId, cartItem.itemId)
    val combo = orderMenuRepository.findComboV2(cartItem.itemId)
    val comboLegacy: Combo? = orderMenuRepository.repository.findCombo(cafeId, cartItem.itemId)
    var ret: CartItem = cartItem
    if (comboLegacy != null) {
      cartItem.type = MenuItemType.COMBO

      if (!isChildItem)
        // Top-level combos get sequence 0; child items get their original sequence back before
        // returning.
        cartItem.sequenceNum = 0

      val children = ArrayList<CartItem>()
      // If there are sides, and at this point the cart item has no selected side item,
      // then we need to select a default item.
      val defaultSide = if (comboLegacy.hasSides() && cartItem.sideItem != null) {
        // User selected side is a prioritized candidate
        comboLegacy.findSideItem(cartItem.sideItem!!.itemId)
      } else if (comboLegacy.hasSides()) {
        // Attempt to prioritize matching the current side
        SideItemFinder.findMatchingSideItem(cartItem, comboLegacy.sides.sideItems)
      } else null

      // Attempt to resolve selected child items to replenished details
      for (child in cartItem.childItems) {
        // Only the child whose id matches the chosen side is replaced, with a fresh side built
        // from the menu. If that side is stocked out, selectDefaultSide picks another; when it
        // finds none, the original side is used and is marked stocked out again.
        val cartChildItem = if (defaultSide != null && child.itemId == defaultSide.itemId) {
          // Replace a stocked-out side with a default side
          val replacementSide = CartItemFactory.fromSideItem(defaultSide)
          updateSideAvailability(replacementSide, ssoDetails)
          if (replacementSide.availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE) {
            val newDefaultSide = comboLegacy.sides.sideItems.selectDefaultSide(ssoDetails)
            CartItemFactory.fromSideItem(newDefaultSide ?: defaultSide).also {
              updateSideAvailability(it, ssoDetails)
            }
          } else {
            replacementSide
          }

        } else {
          // For non-sides selected child (retain), ensure not stocked out
          resolveCartItem(child, cafeId, ssoDetails, false)
        }
        children.add(cartChildItem)
      }
      // The combo keeps its own identity, since ret still refers to the input, but its children
      // become the rebuilt objects.
      cartItem.childItems = children
    } else if(combo != null){
      cartItem.type = MenuItemType.COMBO

      if (!isChildItem)
        cartItem.sequenceNum = 0

      val children = ArrayList<CartItem>()
      // A null side means no child is treated as the side, so every child goes through recursive
      // resolution.
      val sideItem = combo.getSideItem(cartItem.sideItem)

      // Attempt to resolve selected child items to replenished details
      for (child in cartItem.childItems) {
        val cartChildItem = if (sideItem != null && child.itemId == sideItem.itemId) {
          val replacementSide = CartItemFactory.fromSideItem(sideItem)
          updateSideAvailability(replacementSide, ssoDetails)
          if (replacementSide.availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE) {
            val newDefaultSide = combo.sides.selectDefaultSide(ssoDetails)
            CartItemFactory.fromSideItem(newDefaultSide ?: sideItem).also {
              updateSideAvailability(it, ssoDetails)
            }
          } else {
            replacementSide
          }
        } else {
          // For non-sides selected child (retain), ensure not stocked out
          resolveCartItem(child, cafeId, ssoDetails, false)
        }
        children.add(cartChildItem)
      }
      cartItem.childItems = children

    } else if (optSet != null) {
      val placard = optSet.placard

      cartItem.type = optSet.menuItemType

      // Customizations are rebuilt only for an opt set that has them and a placard that is present
      // and not retired; otherwise the item is rebuilt as a plain opt set.
      if (optSet.hasCustomizations() && placard != null && !placard.isRetired) {
        // Handle default components or user selected
        val customizationInformation = orderMenuRepository.session.getCustomization(cafeId, cartItem.itemId)
        val newComp = OrderComposition(null, CustomizationComponentMapper(customizationInformation))
        val orderComposition = CustomizationComponentMapper(customizationInformation)

        // Effective components are the selection derived from the cart item through the session's
        // customization information.
        val effectiveComponents = orderComposition.buildComponents(cartItem)

        // Defaults kept by the selection
        val loadedComponents: ArrayList<ProductComponent> = ArrayList()
        Logger2.tag(OrderComposition::class.java.simpleName)
        val defaultComponents = orderComposition.getDefaultComponents()
        val finalRemainingComponents = ArrayList<ProductComponent>()

        // Expand selected components, splitting free and paid quantities
        if (effectiveComponents != null) {
          for (entry in effectiveComponents) {
            val variant = entry.variant

            if (variant != null) {
              val modifierItem = variant.parentModifierItem

              if (modifierItem != null) {
                val group = modifierItem.parentModifierGroup

                if (group != null) {
                  // Quantity is split only when the group allows free items, the modifier counts
                  // by quantity and the variant is not a "no" variant. For example, quantity 5
                  // with freeAllowed 2 gives a free entry of 2 and a regular entry of 3. If the
                  // free variant is null, nothing is subtracted and the regular entry gets all 5.
                  val itemBasisQuantity = group.freeAllowedFlag && modifierItem.isModItemBasisQuantity && !variant.isVariantTypeNo
                  if (itemBasisQuantity) {
                    var quantity = entry.quantity
                    val freeQuantity = modifierItem.freeAllowed.coerceAtMost(quantity)

                    // Add free and paid part separately
                    if (freeQuantity > 0) {
                      modifierItem.freeVariant?.let {
                        finalRemainingComponents.add(ProductComponent(it, freeQuantity))
                        quantity -= freeQuantity
                      }
                    }
                    if (quantity > 0) {
                      modifierItem.regularVariant?.let {
                        finalRemainingComponents.add(ProductComponent(it, quantity))
                      }
                    }
                  } else {
                    // Entries lacking a variant, modifier item or group never reach this list and
                    // are dropped.
                    finalRemainingComponents.add(entry)
                  }

                }
              }
            }
          }
        }

        // Copies for selected components beyond the defaults and for removed defaults
        val finalRemainingComponentsCopy: MutableList<ProductComponent> = finalRemainingComponents.toMutableList()
        // After matching, the defaults copy holds only defaults with no selected root, which means
        // they were removed.
        val defaultComponentsCopy: MutableList<ProductComponent>? = defaultComponents?.toMutableList()

        // Match the defaults against the selected components
        defaultComponents?.forEach {
          val variant = it.variant

          // Determine root component
          val rootItem = variant?.parentModifierItem?.getRootProductComponent(finalRemainingComponents)

          if (rootItem != null) {
            // A matched default is not removed
            defaultComponentsCopy?.remove(it)

            // A default whose root has the same variant counts as loaded. It leaves the remaining
            // copy only when the quantities are equal. For example, default cheese 1 with selected
            // cheese 2 stays in the remaining copy.
            if (rootItem.variant == variant) {
              loadedComponents.add(rootItem)
              val isBasisQuantity = rootItem.variant?.parentModifierItem?.isModItemBasisQuantity ?: false
              if (it.quantity == rootItem.quantity) {
                finalRemainingComponentsCopy.remove(rootItem)
              }
            }
          }
        }

        // Resolve selected side, falling back to a default side when missing or stocked out
        val sideItemSelector = SideItemSelector()
        // An explicit side is looked up by id; without one, a side is matched from the cart item
        // only if the customization information has sides.
        val matchedSide = if (customizationInformation != null) {
          val selectedSide = cartItem.sideItem
          if (selectedSide != null) {
            customizationInformation.getSideById(selectedSide.itemId)
          } else if (customizationInformation.hasSides()) {
            SideItemFinder.findMatchingSideItem(cartItem, customizationInformation.sideItems)
          } else null
        } else null
        // Falls back to a default side when nothing matched or the match is stocked out.
        // With no customization information, no default side is chosen.
        val resolvedSide = if (matchedSide == null || matchedSide.itemId.availabilityFor(ssoDetails) == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE) {
          customizationInformation?.sideItems?.selectDefaultSide(ssoDetails)
        } else matchedSide

        // Update with new data
        val customizations = CartItemFactory.fromOptSetWithRecipe(optSet, cartItem.quantity, cartItem.specialInstructions, cartItem.preparedFor, cartItem.allergens, ProductComponentData(effectiveComponents, finalRemainingComponentsCopy, defaultComponentsCopy), loadedComponents, Composition(OrderComposition.toIngredientNames(loadedComponents), OrderComposition.toIngredientNames(finalRemainingComponentsCopy), OrderComposition.toIngredientNames(defaultComponentsCopy)), resolvedSide, ArrayList<Any?>(), cartItem.sequenceNum)

        // Copy selected allergens into child items
        val allergensForOrder = cartItem.selectedAllergens
        // Selected allergens become child items of the rebuilt item.
        allergensForOrder.forEach {
          customizations.addChildItem(it)
        }

        // Price and calories are carried over from the input, not recomputed.
        customizations.totalPrice = cartItem.totalPrice
        customizations.calories = cartItem.calories
        val selectedModifiers = ArrayList<Long>()
        // Each effective component adds its variant id, or 0 when it has no variant, as a
        // candidate for the stockout check.
        effectiveComponents?.forEach {
          selectedModifiers.add(it.variant?.itemId ?: 0L)
        }
        customizations.availability = availabilityChecker.resolveAvailabilityWithStockedOutItems(optSet, selectedModifiers, ssoDetails, PlacardSource.CART)
        // The result is the new item, not the input.
        ret = customizations

      } else {
        // Default to opt set with no customizations
        ret = CartItemFactory.fromOptSet(optSet)
        // Availability here depends on the opt set alone, since the rebuilt item has no
        // customizations.
        ret.availability = availabilityChecker.getOptSetAvailability(optSet, ssoDetails)
      }

      // Refreshes the side for either opt set path; a null side is skipped.
      updateSideAvailability(ret.sideItem, ssoDetails)
    } else {
      // An item found in neither combos nor opt sets becomes a copy marked unavailable at this
      // cafe.
      ret = CartItem(cartItem)
      ret.availability = ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE
    }

    // A child keeps its original sequence number even when the rebuild assigned a new one.
    if (isChildItem)
      ret.sequenceNum = cartItem.sequenceNum

    return ret
  }

  /**
   * Marks availability in place without rebuilding. For combos only the children are updated,
   * sides by id and others recursively, and the combo's own availability is left as it was. Gift
   * cards not found on the menu keep their current availability.
   */
  fun updateAvailability(cartItem: CartItem, cafeId: Long, ssoDetails: ScheduleAndStockout?) {
    try {
      val optSet = orderMenuRepository.repository.findOptSet(cafeId, cartItem.itemId)
      val combo = orderMenuRepository.findComboV2(cartItem.itemId)
      val comboLegacy: Combo? = orderMenuRepository.repository.findCombo(cafeId, cartItem.itemId)
      if (comboLegacy != null || combo != null) { // Combo - check side item and children
        for (child in cartItem.childItems) {
          if (child != null) {
            if (MenuItemType.SIDE == child.type) {
              updateSideAvailability(child, ssoDetails)
            } else {
              updateAvailability(child, cafeId, ssoDetails)
            }
          }
        }
      } else if (optSet != null) {
        val placard = optSet.placard

        if (optSet.hasCustomizations() && placard != null && !placard.isRetired) {
          applyOptSetAvailability(cartItem, optSet, ssoDetails)
        } else {
          cartItem.availability = availabilityChecker.getOptSetAvailability(optSet, ssoDetails)
        }
        updateSideAvailability(cartItem.sideItem, ssoDetails)
      } else if (!cartItem.isEGiftCard) {
        cartItem.availability = ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE
      }
    } catch (re: RuntimeException) {
      // Any runtime failure marks the item unavailable at this cafe; children already updated
      // before the failure keep their new values.
      cartItem.availability = ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE
    }

  }

  /**
   * Resolves the item, enriches it, and then restores allergen children from the input by name.
   * For example, an input allergen "Peanut" with no child of that name in the result is added as a
   * new item. Matching by name avoids duplicating allergens that resolution already copied.
   */
  fun buildCartItem(cartItem: CartItem, cafeId: Long, ssoDetails: ScheduleAndStockout?, isNestedForAsync: Boolean): CartItem {
    val resolvedCartItem = resolveCartItem(cartItem, cafeId, ssoDetails, isNestedForAsync)
    cartItemEnricher.enrich(listOf(resolvedCartItem))

    // Copy allergen child items that the resolved item does not have yet
    val allergensForOrder = cartItem.childItems.filter { it.type == MenuItemType.ALLERGEN }
    allergensForOrder.forEach { allergen ->
      if (!resolvedCartItem.childItems.any { it.name == allergen.name })
        resolvedCartItem.addChildItem(CartItem(allergen.name))
    }
    return resolvedCartItem
  }

  /**
   * Updates each item in place, in list order.
   */
  fun updateAvailabilityAll(cartItems: List<CartItem>, cafeId: Long, ssoDetails: ScheduleAndStockout?) {
    // Deep update all cart items
    cartItems.forEach { updateAvailability(it, cafeId, ssoDetails) }
  }

  /**
   * A side's availability comes from its item id and the stockout details alone.
   */
  fun updateSideAvailability(sideItem: CartItem?, ssoDetails: ScheduleAndStockout?) {
    if (sideItem != null) {
      sideItem.availability = sideItem.itemId.availabilityFor(ssoDetails)
    }
  }
}
