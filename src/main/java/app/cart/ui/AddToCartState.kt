package app.cart.ui

import androidx.compose.runtime.MutableState
import app.orderui.ComposeUtils
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Plain class, so rows compare by reference. The caller supplies isLoading as shared state.
 */
class AddToCartState(
    val title: StringResource,
    val imageData: AsyncImageData,
    val discountPrice: PriceText?,
    val itemDiscount: DrawerUpsellAction?,
    val isLoading: MutableState<Boolean>,
    val itemId: Long?,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val badgeText: StringResource?,
    /** The card draws the sodium warning under the name. */
    val shouldShowHighSodiumMessage: Boolean = false,
    /** The name carries the sugar warning's inline icon. */
    val highSugarWarning: Boolean = false,
    /** A subscription item: the price carries the subscription icon. */
    val isSubscriptionItem: Boolean = false,
) : CartRow {
  /**
   * Starts false, and each instance owns its own state.
   */
  val isAddItemFailed: MutableState<Boolean> = ComposeUtils.mutableBooleanState(false)
}
