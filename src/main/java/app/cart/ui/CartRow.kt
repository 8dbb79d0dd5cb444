package app.cart.ui

/**
 * One row of the cart screen's list (header, item, upsell, summary, …).
 */
interface CartRow
