/*
 * Holds the menu loader and menu repository used for category lookups, and provides a slug
 * normalizer.
 */
package com.telneto.bread.features.deeplink.usecase

import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.order.MenuLoader
import javax.inject.Inject

class DeeplinkCategoryResolver @Inject constructor(
    val cafeMenuRepository: MenuLoader,
    val menuRepository : MenuRepository
) {
    companion object {
        /**
         * Normalizes a string to be used as a slug.
         */
        fun toSlug(value: String) : String {
            // Example: "Mix & Match " becomes "mix---match-", splits into mix, match and empty
            // pieces, and rejoins as "mix-match".
            return value
                .replace(" ", "-")
                .replace("&", "-")
                .lowercase()
                .split("-")
                .filter { it.isNotBlank() }
                .joinToString("-")
                .trim('-')
        }
    }
}
