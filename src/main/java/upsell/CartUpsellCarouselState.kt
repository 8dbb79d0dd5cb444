package upsell

import com.telneto.bread.common.models.UpsellItem

/**
 * The cart's upsell carousel: its items, the display settings each card is given as they come, and
 * the handler told of the item tapped.
 */
class CartUpsellCarouselState(
    val items: List<UpsellItem>,
    val config: Any?,
    val listener: (UpsellItem) -> Unit,
)
