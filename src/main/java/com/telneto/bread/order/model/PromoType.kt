package com.telneto.bread.order.model

/**
 * How long a pending promo code is kept: dropped once it has been sent once, or kept until it is
 * applied.
 */
enum class PromoType {
    KEEP_AFTER_TRY,
    DISCARD_AFTER_TRY
}
