/*
 * Holds the zip code text, whether its error shows, and its change handler.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

data class ZipCodeState(
    val text: String,
    val showError: Boolean,
    val onTextChange: (String) -> Unit
)
