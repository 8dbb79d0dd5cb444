/*
 * Two kinds of promotion; Promotion and PromoCodeValidation both require one.
 */
package com.telneto.bread.common.models

enum class PromoType {
    GIFT,
    PROMO
}
