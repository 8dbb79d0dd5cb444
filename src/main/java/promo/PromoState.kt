package promo

/** A promo code entry's state; a new one is the cleared state, with no code entered. */
class PromoState
