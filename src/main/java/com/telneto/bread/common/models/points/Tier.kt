/*
 * Tier content: benefits flagged as included or not, an optional CalraNex card, an image key,
 * headerADA and the tier type.
 */
package com.telneto.bread.common.models.points

class Tier {
    data class Content(
        val benefits: List<Benefit>?,
        val card: CalraNex.Content?,
        val imageKey: String?,
        val headerADA: String?,
        val tierType: String?
    )

    data class Benefit (
        val isIncluded: Boolean?,
        val title: String?
    )
}
