package com.telneto.bread.com.telneto.bread.features.home.cards

import com.braze.models.cards.Card
import kotlin.comparisons.compareValues

/**
 * Comparator to sort the ContentCards by the priorityOrder extra.
 * */
class PriorityOrderComparator : Comparator<Card> {

    /**
     * Ascending order, with a missing or non-numeric priorityOrder counted as 0. For example, priorities 2,
     * missing, 1 sort as missing, 1, 2. Ties keep their incoming order because sortedWith is
     * stable.
     */
    override fun compare(p0: Card, p1: Card): Int {
        val firstPriorityOrder = p0.extras["priorityOrder"]?.toIntOrNull() ?: 0
        val secondPriorityOrder = p1.extras["priorityOrder"]?.toIntOrNull() ?: 0
        return compareValues(firstPriorityOrder, secondPriorityOrder)
    }

}
