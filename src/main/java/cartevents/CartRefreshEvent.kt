package cartevents

/**
 * Posted on the event bus once the cart summary's schedules and stockouts were fetched again
 * (after a success or an error), so that screens showing the cart can refresh. [flags] is the
 * value the poster hands in (0 from the add-to-order button once its "added" animation ends).
 */
class CartRefreshEvent(val flags: Int = 0)
