/*
 * Fetches the payment methods for one scan code through the view model's credit card service and
 * returns the raw Retrofit response.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import com.telneto.bread.common.models.ScanningPaymentMethods
import retrofit2.Response

internal class FetchScanningPaymentMethods(
    private val viewModel: ScanAndEarnViewModel,
    private val scanCode: String
) {
    suspend operator fun invoke(): Response<ScanningPaymentMethods> =
        viewModel.creditCardsService.getScanningPaymentMethods(scanCode)
}
