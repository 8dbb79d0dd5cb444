package com.telneto.bread.features.pdp

/** The lowest and highest calories of a category's items. */
data class CalorieRange(val minCalories: Double, val maxCalories: Double)
