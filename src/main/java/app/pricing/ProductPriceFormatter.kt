package app.pricing

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import javax.inject.Inject

/** The menu screens' price formatting, over the cart's offer pricing ([getPriceModel]). */
class ProductPriceFormatter @Inject constructor(private val priceModel: CartOfferPricing) {
    /** The offer pricing the prices are worked out with. */
    fun getPriceModel(): CartOfferPricing = priceModel

    /**
     * The product page's price line: the button label, the price, then the description. A family
     * feast offer price shows before the struck-through regular price; a discounted price before
     * the struck-through total; otherwise the total alone.
     */
    fun buildPriceText(
        priceFormatted: String,
        totalPriceFormatted: String,
        hasBaseCartOfferPrice: Boolean,
        strikethroughPriceFormatted: String,
        eldaVoOfferType: Boolean,
        buttonLabel: String,
        description: String,
        isCustomized: Boolean,
    ): AnnotatedString = buildAnnotatedString {
        if (buttonLabel.isNotEmpty()) {
            append("$buttonLabel \u00b7 ")
        }
        when {
            (hasBaseCartOfferPrice || eldaVoOfferType) && strikethroughPriceFormatted.isNotEmpty() ->
                append(PotentialPriceCalculator.buildPriceText(priceModel.rewardHelper, strikethroughPriceFormatted, totalPriceFormatted))
            priceFormatted.isNotEmpty() ->
                append(PotentialPriceCalculator.buildPriceText(priceModel.rewardHelper, totalPriceFormatted, priceFormatted))
            else -> append(totalPriceFormatted)
        }
        append(description)
    }
}
