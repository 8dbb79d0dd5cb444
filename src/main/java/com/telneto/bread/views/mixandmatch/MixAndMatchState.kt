/*
 * Immutable snapshot of the mix-and-match screen that pairs display values, such as selections,
 * focused indexes and CTA text, with the handler objects the view calls back into for back, CTA
 * and product-card events. As a data class with only vals, two states compare by value, and any
 * change needs a new instance.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

data class MixAndMatchState(
    val selections: List<MixAndMatchSelection>,
    val selectedCategoryIndex: Int,
    val productIndex: Int,
    val merchCard: MixAndMatchMerchCard?,
    val productCardsState: ProductCards,
    val showSodiumWarning: Boolean,
    val onBack: MixAndMatchViewModel.MixAndMatchBackPressHandler,
    val ctaText: StringResource,
    val isCtaEnabled: Boolean,
    val onCtaClick: MixAndMatchViewModel.CtaClickHandler,
) {
    /**
     * Labels the output State rather than the class name, and lists all ten fields, handlers
     * included.
     */
    override fun toString(): String =
        "State(selections=" + selections + ", selectedCategoryIndex=" + selectedCategoryIndex +
            ", productIndex=" + productIndex + ", merchCard=" + merchCard +
            ", productCardsState=" + productCardsState + ", showSodiumWarning=" + showSodiumWarning +
            ", onBack=" + onBack + ", ctaText=" + ctaText + ", isCtaEnabled=" + isCtaEnabled +
            ", onCtaClick=" + onCtaClick + ")"
}
