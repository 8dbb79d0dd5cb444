/*
 * Finds the first message whose placement type exactly matches CHECKOUT or CAFE_SEARCH_RESULTS. It
 * returns that message's body or title, or an empty string when the list is null or has no match.
 */
@file:JvmName("CafeMessageKt")

package com.telneto.bread.common.models.cafe

import com.telneto.bread.common.models.CafeHoursResponse

fun List<CafeMessage>?.getCheckoutContent(): CafeMessage? =
        this?.firstOrNull { cafeMessage ->
            cafeMessage.type == "CHECKOUT"
        }

fun CafeHoursResponse.getCheckoutCafeMessage(): String {
    return messages.getCheckoutContent()?.message.orEmpty()
}

fun Collection<CafeMessage>?.getCafeSearchContent(): CafeMessage? =
        this?.firstOrNull { cafeMessage ->
            cafeMessage.type == "CAFE_SEARCH_RESULTS"
        }

fun Collection<CafeMessage>?.getCafeSearchTitle(): String {
    return getCafeSearchContent()?.title.orEmpty()
}
