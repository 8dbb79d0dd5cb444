/*
 * Holds a sub-item's nullable prices and occupancy, all null at construction; only originalPrice
 * is read-only from outside.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

class SubItemDetail {

    // Original Price
    var originalPrice: BigDecimal? = null
        private set

    // Adjustment Price
    var adjPrice: BigDecimal? = null

    var finalPrice: BigDecimal? = null
    var occupancy: Occupancy? = null
}
