/*
 * Holds chosen allergen names, empty by default; Item joins them into text.
 */
package app.cart.ui

data class AllergensData(
    val selectedAllergenNames: List<String> = emptyList()
)
