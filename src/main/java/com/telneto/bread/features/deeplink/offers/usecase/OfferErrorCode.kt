package com.telneto.bread.features.deeplink.offers.usecase

/**
 * Why an offer deep link could not put its offer in the cart.
 */
enum class OfferErrorCode {
    CAFE_CLOSED,
    OFFER_NOT_IN_CAFE_MENU,
    UNABLE_TO_ADD_OFFER,
    UNKNOWN
}
