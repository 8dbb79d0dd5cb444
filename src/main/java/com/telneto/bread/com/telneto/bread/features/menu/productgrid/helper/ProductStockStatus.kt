package com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper

/**
 * Whether a product can be added as it is: GO when all its components are in stock,
 * OOS_REQUIRED when a required component is out, OOS_NON_REQUIRED when only optional ones are.
 */
enum class ProductStockStatus {
    GO,
    OOS_REQUIRED,
    OOS_NON_REQUIRED,
}
