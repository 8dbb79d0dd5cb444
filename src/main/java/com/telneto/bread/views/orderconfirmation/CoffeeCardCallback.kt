package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.models.CoffeeCard

/**
 * What receives the order confirmation's coffee subscription card: the card matching the highest
 * program option, or null when there is none.
 */
fun interface CoffeeCardCallback {
    fun invoke(coffeeCard: CoffeeCard?)
}
