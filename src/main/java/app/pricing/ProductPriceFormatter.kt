package app.pricing

import com.telneto.bread.order.model.CartOfferPricing
import javax.inject.Inject

/** The menu screens' price formatting, over the cart's offer pricing ([getPriceModel]). */
class ProductPriceFormatter @Inject constructor(private val priceModel: CartOfferPricing) {
    /** The offer pricing the prices are worked out with. */
    fun getPriceModel(): CartOfferPricing = priceModel
}
