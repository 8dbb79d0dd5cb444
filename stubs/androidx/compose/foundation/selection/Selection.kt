// Stands in for Compose Foundation's selection modifiers (androidx.compose.foundation.selection): a
// toggleable or selectable node gets a click handler.
package androidx.compose.foundation.selection

import androidx.compose.foundation.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

fun Modifier.toggleable(value: Boolean, enabled: Boolean = true, role: Role? = null, onValueChange: (Boolean) -> Unit): Modifier =
    then(ClickableElement(enabled, { onValueChange(!value) }))

fun Modifier.toggleable(value: Boolean, interactionSource: Any?, indication: Any?, enabled: Boolean = true, role: Role? = null, onValueChange: (Boolean) -> Unit): Modifier =
    then(ClickableElement(enabled, { onValueChange(!value) }))

fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    then(ClickableElement(enabled, onClick))

fun Modifier.selectable(selected: Boolean, interactionSource: Any?, indication: Any?, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    then(ClickableElement(enabled, onClick))
