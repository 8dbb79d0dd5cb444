package com.telneto.bread.common.models

/**
 * Equality compares the callback lambdas too, so states built with new lambdas are never equal.
 */
data class TextFieldState(
    val text: String,
    val hasError: Boolean,
    val isVisible: Boolean,
    val label: Int?,
    val supportingText: Int?,
    val onFocusChange: (Boolean) -> Unit,
    val onTextChange: (String) -> Unit,
) {
    companion object {
        /** The stability flags compiled composables pass for this class. */
        @JvmField
        val `$stable`: Int = 0
    }
}
