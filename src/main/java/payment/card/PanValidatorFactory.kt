/*
 * Each call wraps this object and the given UnknownCardBrand in a new CheckoutRepository.
 */
package payment.card

import app.orderui.CheckoutRepository

object PanValidatorFactory {
    fun createValidator(other: UnknownCardBrand) = CheckoutRepository(this, other)
}
