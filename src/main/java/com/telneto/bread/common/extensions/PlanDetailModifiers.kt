package com.telneto.bread.common.extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Makes a customization control tappable; with [enableAccessibility] off the control's own
 * semantics are cleared, so the row around it is read out instead.
 */
fun Modifier.planDetailCompositeModifier(enableAccessibility: Boolean = true, onClick: () -> Unit): Modifier {
    val tappable = clickable(onClick = onClick)
    return if (enableAccessibility) tappable else tappable.clearAndSetSemantics {}
}
