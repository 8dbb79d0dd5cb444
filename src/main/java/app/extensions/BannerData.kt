package app.extensions

/**
 * A banner the subscriptions screens show above their content (pending plan change, cancellation
 * alert, payment error).
 */
interface BannerData
