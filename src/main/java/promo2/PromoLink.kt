package promo2

import com.telneto.bread.common.extensions.StringResource

/**
 * onClick defaults to a no-op, so a link built without a handler does nothing.
 */
class PromoLink(
    val label : StringResource?,
    val onClick: () -> Unit = { } // TODO - navigate?
)
