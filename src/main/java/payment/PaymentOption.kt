/*
 * Sealed so that when-expressions over payment options can be exhaustive.
 */
package payment

sealed interface PaymentOption
