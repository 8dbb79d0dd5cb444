package com.telneto.bread.features.menu.productgrid

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.pricing.ProductPriceFormatter
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import java.math.BigDecimal

// The product grid card's price rows, worked out from the placard's default opt set.

/** The default opt set's menu price, and its subscriber price when [showSubscriptionPrice] and the pricing rules give a lower one. */
private fun gridPrices(item: Placard, showSubscriptionPrice: Boolean): Pair<BigDecimal?, BigDecimal?> {
    val optSet = item.defaultOptSet
    val price = PotentialPriceCalculator().getOptSetDisplayPrice(optSet)
    val subscriberPrice = if (showSubscriptionPrice) {
        DynamicPricing.currentRules?.items?.firstOrNull { it.itemId == optSet?.itemId }?.adjPrice
            ?.takeIf { price == null || it < price }
    } else {
        null
    }
    return price to subscriberPrice
}

/**
 * The card's price line: a subscriber price in [boldedPriceColor] before the menu price struck
 * through in [strikeThroughPriceColor]; otherwise the menu price alone. The hero card and the
 * "less than" form show the same text.
 */
fun ProductPriceFormatter.buildPriceText(
    item: Placard,
    showHeroImage: Boolean,
    showSubscriptionPrice: Boolean,
    strikeThroughPriceColor: Long,
    boldedPriceColor: Long,
    showLessThan: Boolean,
): AnnotatedString {
    val (price, subscriberPrice) = gridPrices(item, showSubscriptionPrice)
    return buildAnnotatedString {
        if (subscriberPrice != null) {
            withStyle(SpanStyle(color = Color(boldedPriceColor.toULong()))) {
                append(PriceFormatter.formatPrice(subscriberPrice))
            }
            append(" ")
            withStyle(SpanStyle(color = Color(strikeThroughPriceColor.toULong()), textDecoration = TextDecoration.LineThrough)) {
                append(PriceFormatter.formatPrice(price))
            }
        } else {
            append(PriceFormatter.formatPrice(price))
        }
    }
}

/** The price line as it is read out: the subscriber price first when there is one, then the menu price. */
fun ProductPriceFormatter.describeCartItem(
    item: Placard,
    showSubscriptionPrice: Boolean,
    showLessThan: Boolean,
): StringResource {
    val (price, subscriberPrice) = gridPrices(item, showSubscriptionPrice)
    return StringResource(
        listOfNotNull(subscriberPrice, price).joinToString(" ") { PriceFormatter.formatPrice(it) }
    )
}
