/*
 * Deletes the card's token through the activity's deleter; a null card sends a null token.
 */
package com.telneto.bread.features.payment.screens.deletecampuscard

import com.telneto.bread.common.models.PaymentCard

suspend fun RemoveCampusCardActivity.deleteCampusCardCoroutine(paymentCard: PaymentCard?) {
    deleteCampusCardUseCase.deleteCampusCard(paymentCard?.token)
}
