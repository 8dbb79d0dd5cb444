package com.telneto.bread.features.pdp

import java.math.BigDecimal

/**
 * What the product page's footer button shows as the price: the full price (a [Price] or a
 * [PriceRange]), only the add-ons' price, only the base price, a price drop, or nothing yet.
 */
sealed class PriceUpdateState {
    class FullPrice(val fullPrice: Any?) : PriceUpdateState()
    class OnlyModPrice(val optionsPrice: BigDecimal) : PriceUpdateState()
    class OnlyBasePrice(val basePrice: BigDecimal) : PriceUpdateState()
    class SubtractedPrice(val difference: BigDecimal) : PriceUpdateState()
    object Loading : PriceUpdateState()
}

/** A price from [min] to [max]. */
class PriceRange(val min: BigDecimal?, val max: BigDecimal?)

/** One price: the item's total. */
class Price(val totalPrice: BigDecimal?)

/** Builds the footer's [PriceUpdateState] for the selected opt set from the page's view model. */
class PriceUpdateConverter(private val viewModel: PlacardDetailsViewModel) {
    /**
     * Null without an opt set; [PriceUpdateState.Loading] while nutrition and price load; else the
     * full price: the priced total when one came back, the opt set's price otherwise.
     */
    fun convert(optSet: com.telneto.bread.common.models.OptSet?, includeModifiers: Boolean): PriceUpdateState? {
        if (optSet == null) return null
        if (viewModel.isNutritionLoading) return PriceUpdateState.Loading
        val model = viewModel.getPlacardDetailsModel()
        val total = (if (includeModifiers) model.priceOverride else null) ?: optSet.price
        return PriceUpdateState.FullPrice(Price(total))
    }
}

/** Money for the page's labels: [from] rounds an amount to cents, [format] writes it with the currency sign. */
class PriceLocalizer {
    fun from(amount: BigDecimal): BigDecimal = amount.setScale(2, java.math.RoundingMode.HALF_UP)

    fun format(amount: BigDecimal): String = com.telneto.bread.common.utils.PriceFormatter().formatWithDollar(amount)
}
