package com.telneto.bread.feature__subscriptions.subscriptionDrawers

/** Names why the drawer asks the subscriptions model to reset its price. */
object FittechRepository {
    enum class PriceReason {
        REMOVE_PROMO
    }
}
