package com.telneto.bread.features.menu.combo

/**
 * The step a combo order is at: picking the first product, picking the second, or reviewing the
 * summary of both.
 */
enum class ComboStep {
    PICK_PRODUCT_ONE,
    PICK_PRODUCT_TWO,
    SUMMARY,
}
