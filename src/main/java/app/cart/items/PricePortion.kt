/*
 * Holds a price text of type i_2 together with an optional string.
 */
package app.cart.items

import k2.i_2

data class PricePortion(
  val pricePortionText: i_2,
  val pricePortionAda: String?
)
