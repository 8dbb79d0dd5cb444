package cartmodel

import com.telneto.bread.common.extensions.StringResource

/*
 * The rows of the cart content (CartContentLambda) that have no type among the cart's UI models in
 * app.cart.ui; each holds the text its row shows. The content's other rows are app.cart.ui's types
 * and the cart items themselves.
 */

/** A banner line across the cart. */
data class BannerRow(val text: StringResource)

/** The cart's rewards line. */
data class RewardsRow(val text: StringResource)

/** A call-to-action link; a tap runs the content's CTA action. */
data class CtaRow(val text: StringResource)

/** A notice line about the order. */
data class NoticeRow(val text: StringResource)
