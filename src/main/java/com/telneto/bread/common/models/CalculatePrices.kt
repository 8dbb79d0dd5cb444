/*
 * Pairs the input and output of a price calculation as two data classes nested in one holder
 * class.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.models.subscriptions.TermOption

class CalculatePrices {

    data class Request(
        val cafeId: Int,
        val programId: Int,
        val promoCode: String?,
        val customerId: String?,
        val linkId: String?,
        val useEnhancedData: Boolean
    )

    /**
     * All four fields are nullable, so callers must handle any of them being absent.
     */
    data class Response (
        val subscriptionProgram: SubscriptionProgramDetail?,
        val prices : List<CalculatePriceResponse>?,
        val subscribedProgramOption: SubscriptionProgramDetail.ProgramOption?,
        val subscribedProgramTermOption: TermOption?
    )
}
