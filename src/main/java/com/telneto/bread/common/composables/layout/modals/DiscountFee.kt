/*
 * Pair of display strings: a discount label and its price.
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource

data class DiscountFee(
    val discount: StringResource,
    val price: StringResource
)
