/*
 * Suspend action that passes the held token to the view model's campus card save.
 */
package com.telneto.bread.features.payment

class AddCampusCardLambda(
    private val paymentViewModel: PaymentViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        paymentViewModel.paymentUseCase.saveCampusCard(token)
    }
}
