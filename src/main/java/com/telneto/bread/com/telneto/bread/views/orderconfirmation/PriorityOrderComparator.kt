package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import com.braze.models.cards.Card

/**
 * Sorts ascending by priorityOrder. A missing or non-numeric value counts as 0, so it sorts after -1 and before
 * 1.
 */
class PriorityOrderComparator : Comparator<Card> {
    override fun compare(p1: Card, p2: Card): Int {
        val aPriorityOrder = (p1.extras["priorityOrder"]?.toIntOrNull()) ?: 0
        val bPriorityOrder = (p2.extras["priorityOrder"]?.toIntOrNull()) ?: 0
        return compareValues(aPriorityOrder, bPriorityOrder)
    }
}
