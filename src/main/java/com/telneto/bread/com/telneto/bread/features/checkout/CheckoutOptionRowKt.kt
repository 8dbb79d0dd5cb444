
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * One tip option of the checkout's option row: its label, bold while selected; a tap runs [onClick].
 * Compiled form: the composer and its changed flags follow.
 */
object CheckoutOptionRowKt {
    @Composable
    @JvmStatic
    fun CheckoutOptionRow(option: TipOptionData, onClick: () -> Unit, composer: Composer?, changed: Int) {
        Text(
            option.label,
            modifier = Modifier.clickable(onClick = onClick),
            fontWeight = if (option.isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** A tap on the option at [index]: hands the index to the row's selection handler. */
class CheckoutOptionClick(private val state: CheckoutItemCallbacks, private val index: Int) : () -> Unit {
    override fun invoke() = state.onOptionSelected(index)
}
