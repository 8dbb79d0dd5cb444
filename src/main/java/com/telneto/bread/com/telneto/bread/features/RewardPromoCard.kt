package com.telneto.bread.com.telneto.bread.features

/** A promo card built from a Braze content card (LtoCardsBuilder builds them under this name). */
typealias RewardPromoCard = LtoContentCardBraze
