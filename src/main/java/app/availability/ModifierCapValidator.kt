package app.availability

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderComposition
import javax.inject.Inject

/**
 * Checks the modifier count of a composition against the modifier cap
 */
class ModifierCapValidator @Inject constructor(val globalConfigModel: GlobalConfigModel) {

  init {
    TelnetoApp.getAppComponent()
  }

  fun isWithinModifierCap(availabilityChecker: AvailabilityChecker2?, effectiveComposition: OrderComposition?, ssoDetails: ScheduleAndStockout?, includeLimit: Boolean, exactLimit: Boolean): Boolean {

    // Start with standard default
    var modifierCount = 0

    // Count modifiers of the expanded components
    effectiveComposition?.expandedComponents?.forEach {
      // Count selected variants
      if (it.variant != null && !it.variant!!.isVariantTypeRegular)
        modifierCount++

      // Handle basis quantity if applicable
      if (it.variant?.parentModifierItem?.isModItemBasisQuantity == true) {
        // One component can count twice. A non-regular variant with basis quantity 3 adds 1 + 3 =
        // 4.
        modifierCount += it.quantity
      } else if (it.variant?.parentModifierItem?.isDefault == false) {
        modifierCount++
      }
    }

    // Account for flip flop of defaults removed
    effectiveComposition?.matchedRoots?.forEach {
      if (it != null && it.variant != null && it.variant!!.parentModifierItem?.isModItemBasisQuantity == true) {
        val modifierItem = it.variant!!.parentModifierItem
        // Adds defaultQuantity minus quantity: default 2 and selected 1 adds 1. This goes negative
        // when more than the default is selected.
        modifierCount += if (modifierItem != null) modifierItem.defaultQuantity - it.quantity else 0
      }
    }
    // Get modifier cap from global config
    val modifierCap = globalConfigModel.modifierCap

    // Count initial defaults for availability
    effectiveComposition?.remainingComponents?.forEach {
      // With no checker or no variant, the component counts as available.
      val availability = if (it.variant != null && availabilityChecker != null){
        AvailabilityChecker2.getItemAvailability(it.variant?.itemId ?: 0L, ssoDetails)
    } else
      ProductAvailability.AVAILABLE
      val isAvailable = (availability == ProductAvailability.AVAILABLE)

      // Count available default
      if (isAvailable)
        modifierCount++

      // Remove for single item group if unavailable
      if (it.modifierGroup?.isSingleItemGroup == true && !isAvailable)
        // Unavailable components add nothing, except in single-item groups, where they subtract
        // one.
        modifierCount--

    }

    // includeLimit checks for room for one more (strictly below the cap) and wins over exactLimit.
    // exactLimit checks for exactly at the cap. Otherwise the check is at or below the cap.
    val result = if (includeLimit) modifierCount < modifierCap else if (exactLimit) modifierCount == modifierCap else modifierCount <= modifierCap

    return result
  }
}
