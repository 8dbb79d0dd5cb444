package com.telneto.bread.common.models

/** A promo change the subscription drawer is told of; [kind] says which (27: a promo code was applied). */
data class PromoUpdate(@JvmField val kind: Int)
