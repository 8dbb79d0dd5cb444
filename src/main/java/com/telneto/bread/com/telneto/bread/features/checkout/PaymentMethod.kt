/*
 * Display data for one payment row: an icon, the amount and last-four text, a default flag and an
 * optional label.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.text.AnnotatedString as PriceText

data class PaymentMethod(
    val iconId: Int,
    val amountAndLastFour: PriceText,
    val isDefault: Boolean,
    val label: StringResource?,
) {
    /**
     * Rows built this way are not default and carry no label.
     */
    constructor(iconId: Int, amountAndLastFour: PriceText) : this(iconId, amountAndLastFour, false, null)
}
