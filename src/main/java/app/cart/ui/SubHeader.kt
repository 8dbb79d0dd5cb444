/*
 * Cart row that pairs a title with an integer counter.
 */
package app.cart.ui

import com.telneto.bread.common.extensions.StringResource

data class SubHeader(
    val title: StringResource,
    val counter: Int
) : CartRow
