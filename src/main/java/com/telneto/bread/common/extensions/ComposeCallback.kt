/*
 * Wraps a stored function as a one-argument callback: kind 0 treats the argument as a focus state
 * and forwards focus booleans, and any other kind ignores the argument and forwards the text held
 * in the shared state.
 */
package com.telneto.bread.common.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

class ComposeCallback (
    val kind: Int,
    val state: MutableState<*>,
    val callback: Function1<*, Any?>
): (Any?) ->Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val action = callback as (Any?) -> Any?

        when (kind) {
            0 -> {
                val focusState = p1 as FocusState
                // Only report focus changes once the field has been focused at least once
                if (focusState.isFocused) {
                    (state as MutableState<Boolean>).value = true
                }
                if (state.value as Boolean) {
                    action.invoke(focusState.isFocused)
                }
            }
            else -> {
                // The state must hold a TextFieldValue here, or the cast throws
                // ClassCastException.
                val text = (state.value as TextFieldValue).text
                action.invoke(text)
            }
        }
    }
}
