/*
 * Holds homescreen recommendation settings and per-day-part headline lists, and copies the
 * matching headlines onto the first home cards.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.models.home.HomeCard

@Keep
class HomescreenRecommendationsFeatureFlag(
    val isHomescreenRecommendationsEnabled: Boolean = false,
    val headerTitle: String? = null,
    private val amHeadlines: List<String>? = null,
    private val lunchHeadlines: List<String>? = null,
    private val pmHeadlines: List<String>? = null,
) {
    fun setHeadlinesForHomescreenCards(cards: List<HomeCard>, dayPart: DayPart) {
        // MORNING and EVENING get their own lists, and any other DayPart uses lunchHeadlines.
        var headlines: List<String>? = when (dayPart) {
            DayPart.MORNING -> amHeadlines
            DayPart.EVENING -> pmHeadlines
            else -> lunchHeadlines
        }

        // A null list changes nothing; otherwise min(3, size) cards change, so five cards and two
        // headlines update only two cards.
        headlines?.let { headlines ->
            cards.take(minOf(3, headlines.size)).forEachIndexed { index, card ->
                card.headlineText = headlines[index]
                card.adaText = "${headlines[index]} ${card.bodyText}"
            }
        }
    }
}
