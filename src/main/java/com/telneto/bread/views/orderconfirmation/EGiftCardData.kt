/*
 * E-gift card text that is a card state of its own and also appears as an optional field in the
 * other card states.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource

data class EGiftCardData(
        val title: StringResource,
        val confirmation: StringResource,
        val copy: StringResource
) : WhatsNextCard.WhatsNextCardData() {

        override fun toString(): String =
                "Data(title=$title, confirmation=$confirmation, copy=$copy)"
}
