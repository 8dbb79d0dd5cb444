/*
 * Applies a semantics setter chosen by kind: kinds 0 and 1 pass item's plain text to g, and any
 * other kind passes l a new PriceText built from that text.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.g
import androidx.compose.ui.semantics.l
import androidx.compose.ui.text.AnnotatedString as PriceText

internal class SemanticsSetterLambda(
    val kind: Int,
    val item: PriceText,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0, 1 -> semantics.g(item.text)
            else -> semantics.l(PriceText(item.text))
        }
    }
}
