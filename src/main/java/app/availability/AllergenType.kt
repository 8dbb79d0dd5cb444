package app.availability

/**
 * How an item conflicts with the user's allergens; picks the allergen modal shown.
 */
enum class AllergenType {
    REMOVABLE_INGREDIENT,
    NONREMOVABLE_INGREDIENT,
    MULTI_INGREDIENT,
    SIDE,
}
