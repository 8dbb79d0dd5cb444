/*
 * Maps numeric gift card type ids to enum constants, with UNKNOWN as the fallback.
 */
package com.telneto.bread.common.models

enum class GiftCardType(val id: Int) {
    UNKNOWN(0),
    VIRTUAL_EVENT_CARD(762),
    BONUS_CARD(809);

    companion object {
        @JvmStatic
        fun forId(id: Int): GiftCardType {
            // Scans every constant in order for a matching id; any id with no match returns
            // UNKNOWN instead of null.
            return GiftCardType.values().toList().find { giftCardtype -> giftCardtype.id == id }
                ?: GiftCardType.UNKNOWN
        }
    }

}
