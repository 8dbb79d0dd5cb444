package com.telneto.bread.common.models

interface VisibleItems {
    val imageName: String?

    val imgKeyActPlacard: String?

    val itemId: Long

    fun getCalories(): Double

    fun getItemAllergensNames(): List<String> {
        return getItemAllergens().mapNotNull { it?.displayName }
    }

    fun getItemAllergens(): List<SimplifiedAllergen?>

    /**
     * Returns the selected names that appear among the item's allergen display names, in selection
     * order, using exact string matching. Duplicates are kept. For example, selecting [A, B, A] on
     * an item with [A] returns [A, A].
     */
    fun getConflictingAllergenNames(selectedPreferences: List<String>): List<String> {
        val intersection = ArrayList<String>()
        for (conflictingAllergenName in selectedPreferences) {
            val itemVisibleAllergenNames = getItemAllergens().map { it?.displayName }
            if (itemVisibleAllergenNames.contains(conflictingAllergenName)) {
                intersection.add(conflictingAllergenName)
            }
        }
        return intersection
    }

    /**
     * Returns true when the item lists at least one allergen. getItemAllergens must not return
     * null.
     */
    fun hasAllergens(): Boolean {
        return !getItemAllergens().isEmpty()
    }
}
