package events

/**
 * What updating the cart just before payment found, when payment must not go ahead: the cart was
 * emptied, the update failed, no payment is applied to a total above zero, or the tip is more than
 * the payment covers.
 */
sealed class CartUpdateResult {
    object CartEmpty : CartUpdateResult()
    object Failed : CartUpdateResult()
    object PaymentMissing : CartUpdateResult()
    object TipExceedsPayment : CartUpdateResult()
}

/** Some items of the cart (or all: an empty cart) can't be ordered from the café now. */
object ItemsUnavailable

/** The café's schedule and stockouts could not be fetched, so the cart can't be checked. */
object ScheduleUnavailable

/** The cart carries an exception text from the back end. */
object CartHasException
