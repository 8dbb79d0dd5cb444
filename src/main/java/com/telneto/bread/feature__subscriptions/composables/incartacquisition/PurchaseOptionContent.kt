package com.telneto.bread.feature__subscriptions.composables.incartacquisition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.material.Text

/**
 * A purchase-option card's content: the selection mark, the title with its tag and description (each
 * left out when empty), and the price.
 */
class PurchaseOptionContent(
    private val kind: Int,
    private val price: String,
    private val description: String,
    private val tag: String,
    private val title: String,
    private val isSelected: Boolean,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        Row {
            RadioButton(selected = isSelected, onClick = null)
            Column {
                Text(title)
                if (tag.isNotEmpty()) Text(tag)
                if (description.isNotEmpty()) Text(description)
            }
            Text(price)
        }
    }
}
