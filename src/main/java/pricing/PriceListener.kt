package pricing

/** Marks a receiver of price updates. */
interface PriceListener
