/*
 * Enumerates the three category kinds: combo, curated and merchandising.
 */
package com.telneto.bread.common.models

enum class CategoryType {
    COMBO,

    CURATED,

    MERCHANDISING
}
