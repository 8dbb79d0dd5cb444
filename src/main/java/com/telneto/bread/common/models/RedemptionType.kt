/*
 * Six redemption kinds; the trailing comma after FIXED_PRICE is valid Kotlin.
 */
package com.telneto.bread.common.models

enum class RedemptionType {
    AMOUNT, FREE, PERCENTAGE, VARIABLE_AMOUNT, VARIABLE_PERCENT, FIXED_PRICE,
}
