package com.telneto.bread.features.pdp

/** What the add button shows: whether it takes taps, and its label. */
data class AddButtonState(val isEnabled: Boolean, val text: String)
