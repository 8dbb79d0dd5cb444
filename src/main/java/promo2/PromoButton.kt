package promo2

import com.telneto.bread.common.extensions.StringResource

/**
 * onClick defaults to a no-op; label has no default but may be null.
 */
class PromoButton(
    val label: StringResource?,
    val onClick: () -> Unit = { }
)
