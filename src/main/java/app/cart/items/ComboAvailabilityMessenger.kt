/*
 * Turns a cart item's availability into a user-facing string, and builds the price portion of a
 * combo line. unavailableMessage picks a string resource from the availability value.
 * buildPricePortion reuses it when the combo itself is not AVAILABLE. Otherwise it shows the
 * generic unavailable text or the summed price of the given items, and always leaves the second
 * field of PricePortion null.
 */
package app.cart.items

import android.content.Context
import com.telneto.bread.R
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import javax.inject.Inject
import k2.e_2
import k2.i_2

class ComboAvailabilityMessenger
@Inject internal constructor(
  val moneyFormatter: PriceFormatter,
  val context: Context,
  val subscriberPricingHelper: CartOfferPricing,
  val priceDeterminer: PotentialPriceCalculator
) {

  fun unavailableMessage(
    item: com.telneto.bread.common.models.CartItem
  ): String {
    return when {
      // Both stocked-out product and stocked-out option set fall through to the out-of-stock text.
      item.availability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT && item.availability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET -> {
        // The side and ingredient stock-out texts are reached only when isAvailable is true and
        // isUnAvailableInTime is false.
        if (!item.availability.isAvailable || item.availability.isUnAvailableInTime) {
          context.getString(R.string.unavailable)
        } else {
          when (item.availability) {
            ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE -> context.getString(
              R.string.not_available_stockedout_side
            )
            ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT -> context.getString(
              R.string.not_available_stockedout_ingredient
            )
            else -> context.getString(R.string.sold_out)
          }
        }
      }
      else -> context.getString(R.string.out_of_stock)
    }
  }

  fun buildPricePortion(
    items: List<com.telneto.bread.common.models.CartItem>,
    combo: com.telneto.bread.common.models.CartItem,
    shouldShowUnavailable: Boolean
  ): PricePortion {
    val pricePortionText = when {
      combo.availability != ProductAvailability.AVAILABLE -> {
        i_2(unavailableMessage(combo))
      }
      shouldShowUnavailable -> {
        i_2(context.getString(R.string.unavailable))
      }
      else -> {
        val itemLinePrice = e_2(null)
        // Sums the total price of each given item rather than the combo's own price.
        val totalPriceOfSide = items.sumOf { it.getTotalPrice() }
        itemLinePrice.c(moneyFormatter.formatWithDollar(totalPriceOfSide))
        itemLinePrice.i()
      }
    }
    return PricePortion(pricePortionText, null)
  }

}
