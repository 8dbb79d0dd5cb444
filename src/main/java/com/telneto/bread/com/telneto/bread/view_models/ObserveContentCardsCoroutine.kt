/*
 * Copies every value of appUtils.cards into contentCards, storing an empty list in place of null.
 */
package com.telneto.bread.com.telneto.bread.view_models

internal suspend fun OnboardingViewModel.observeContentCards() {
    appUtils.cards.collect { cards ->
        contentCards = cards.orEmpty()
    }
}
