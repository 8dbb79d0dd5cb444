package com.telneto.bread.views.orderconfirmation

/** Which "what's next" card the order confirmation shows; pairs with the card's data. */
enum class WhatsNextCardType {
    DINE_IN,
    DELIVERY,
    DRIVE_THRU,
    IM_HERE,
    PARKING_SPOT,
    CURBSIDE_NOTIFIED,
    GIFTCARD_ONLY,
    IN_CAFE,
}
