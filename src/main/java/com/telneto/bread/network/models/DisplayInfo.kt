/*
 * Nullable display data: a title, a subtitle, two lists of items that can nest through subItems,
 * and payment methods that each map their Type to a drawable resource.
 */
package com.telneto.bread.network.models

import com.telneto.bread.R

data class DisplayInfo(
    val title: String?,
    val subtitle: String?,
    val items: List<Item>?,
    val giftCardItems: List<Item>?,
    val paymentMethods: List<PaymentMethod>?
) {

    data class Item(
        val quantity: Int?,
        val name: String?,
        val sideValue: String?,
        val modifications: String?,
        val subItems: List<Item>?
    )

    data class PaymentMethod(
        val type: Type?,
        val description: String?
    ) {

        /**
         * Falls back to the generic icon when type is null, the same drawable that both UNKNOWN
         * and PROMO use.
         */
        val iconId
            get() = type?.iconId ?: R.drawable.ic_generic_no_padding

        enum class Type {
            GIFT, PROMO, PAYP, GPAY, CAMP, DISC, VISA, MAST, AMEX, MILSTAR, UNKNOWN;

            /**
             * The when is exhaustive over every constant, so adding a Type will not compile until
             * an icon is chosen here.
             */
            val iconId
                get() = when (this) {
                    GIFT -> R.drawable.ic_gift_card_no_padding
                    PROMO -> R.drawable.ic_generic_no_padding
                    PAYP -> R.drawable.ic_pay_pal_card_no_padding
                    GPAY -> R.drawable.ic_gpay_no_padding
                    CAMP -> R.drawable.ic_campus_card_no_padding
                    DISC -> R.drawable.ic_discover_no_padding
                    VISA -> R.drawable.ic_visa_no_padding
                    MAST -> R.drawable.ic_mastercard_no_padding
                    AMEX -> R.drawable.ic_amex_no_padding
                    MILSTAR -> R.drawable.ic_military_star_no_padding
                    UNKNOWN -> R.drawable.ic_generic_no_padding
                }
        }
    }
}
