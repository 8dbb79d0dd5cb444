package com.telneto.bread.features.pdp

/**
 * The calorie bounds of the category the current side comes from, and the picked item's calories,
 * kept while calories are shown.
 */
object NutritionPriceModel {
    var minCalories: Double = 0.0
    var maxCalories: Double = 0.0
    var itemCalories: Double = 0.0

    fun setMinMaxNutritionPrice(minCalories: Double, maxCalories: Double, itemCalories: Double, caloriesEnabled: Boolean) {
        // Bounds are kept only while calories are shown.
        if (!caloriesEnabled) return
        this.minCalories = minCalories
        this.maxCalories = maxCalories
        this.itemCalories = itemCalories
    }
}
