package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * Whether a tip option is one of the offered amounts or the "Other" entry that asks for one.
 */
enum class TipOptionType {
    PREDEFINED_AMOUNT,
    OTHER,
}
