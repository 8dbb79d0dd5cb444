/*
 * Handles a tap on a cart item row. The two flags say whether the tap was on allergies or on
 * options. The handler first logs one analytics event, then routes the tap. A combo child is
 * handed to the given callback. A retired placard opens the retired-placard screen. Anything else
 * opens the product details screen, built from the item set.
 */
package app.cart2

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.getPdpCartNavData
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity

internal class ComboChildItemClickHandler(
  private val owner: CartRowsBuilder,
  private val cartItem: CartItem,
  private val productName: String?,
  private val isComboChild: Boolean,
  private val onComboChildItemClick: (Boolean, Long) -> Unit,
  private val placard: Placard?,
  private val cartItemSet: CartItemSet,
) : Function2<Boolean, Boolean, Unit> {
  override fun invoke(
    hasAllergies: Boolean,
    hasOptions: Boolean,
  ) {
    val analyticsHelper = owner.subscribeAndSaveAnalyticsHelper
    // A missing product name is logged as an empty string.
    val name = productName ?: ""
    val itemId = cartItem.itemId
    // The options flag is checked first. If both flags are true, only "Cart Edit Tap" is sent. For
    // an allergies tap, the event depends on whether allergens are already selected.
    when {
      hasOptions -> analyticsHelper.analytics.sendEventWithoutData("Cart Edit Tap")
      hasAllergies && cartItem.selectedAllergens.isNotEmpty() -> analyticsHelper.trackProductAction("Cart Edit Food Allergens link tap", name, itemId)
      hasAllergies -> analyticsHelper.trackProductAction("Cart Add Any Allergies link tap", name, itemId)
      else -> analyticsHelper.trackProductAction("Cart Product Tap", name, itemId)
    }
    when {
      // No Navigate event is sent here; the callback gets the options flag and the item id.
      isComboChild -> onComboChildItemClick(hasOptions, itemId)
      // The safe call means a null placard skips this branch and goes on to the product details
      // screen.
      placard?.isRetired == true -> {
        val navData =
          NavigationData(
            destination = RetiredPlacardActivity::class.java,
            extras = mutableMapOf(
              "PLACARD_ID" to placard.placardId,
              "CATEGORY_NAME" to placard.subCategoryName,
            ),
          )
        owner.onCartEvent(Navigate(navData))
      }
      else -> {
        // The allergies flag is passed on so the details screen can reflect whether the tap came
        // from allergies.
        val navData = cartItemSet.getPdpCartNavData(
          PlacardDetailsActivity::class.java,
          hasAllergies,
        )
        owner.onCartEvent(Navigate(navData))
      }
    }
  }
}
