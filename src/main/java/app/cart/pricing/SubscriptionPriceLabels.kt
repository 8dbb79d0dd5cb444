/*
 * Formats amounts with the dollar formatter into the shapes the cart UI shows: a labelled Charge
 * row and a negative-price string resource. The savings flag is read once, when the object is
 * built, and the app component then injects into the new instance.
 */
package app.cart.pricing

import app.cart.ui.Charge
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.utils.SubtotalSavingsArrayEnabler
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionsModel
import java.math.BigDecimal
import javax.inject.Inject

class SubscriptionPriceLabels @Inject internal constructor(
  val cartModel: OrderCartManager,
  val moneyFormatter: PriceFormatter,
  val subscriptionsModel: SubscriptionsModel,
  val subscriberPricingHelper: CartOfferPricing
) {

  val subtotalSavingsEnabled: Boolean = SubtotalSavingsArrayEnabler().isEnabled

  init {
    // Runs after the constructor parameters and the subtotalSavingsEnabled initializer, because
    // Kotlin runs property initializers and init blocks in declaration order.
    TelnetoApp.getAppComponent().inject(this)
  }

  fun buildPriceLine(
    label: Int,
    value: BigDecimal, id: String
  ): Charge {
    return Charge(
      StringResource(label),
      StringResource(moneyFormatter.formatWithDollar(value)),
      id = id
    )
  }

  fun negativePriceText(
    price: BigDecimal
  ): StringResource {
    return StringResource(
      R.string.negative_price,
      moneyFormatter.formatWithDollar(price)
    )
  }

}
