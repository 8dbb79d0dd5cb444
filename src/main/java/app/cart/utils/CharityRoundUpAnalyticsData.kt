/*
 * Wraps a single donation amount in a value that can be serialized.
 */
package app.cart.utils

import java.io.Serializable
import java.math.BigDecimal

/**
 * Data-class equality uses BigDecimal.equals, so amounts 1.0 and 1.00 compare unequal.
 */
data class CharityRoundUpAnalyticsData(val donationAmmount: BigDecimal) : Serializable
