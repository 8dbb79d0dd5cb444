/*
 * A CartRow holding an item's title, image, optional price text and action, plus loading and
 * add-failure flags.
 */
package app.cart.ui

import androidx.compose.runtime.n2_2
import app.orderui.ComposeUtils
import androidx.compose.ui.text.AnnotatedString as PriceText
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * Plain class, so equality is by reference; isAddItemFailed defaults to
 * ComposeUtils.stateOf(false), evaluated on each construction that omits it.
 */
class AddItemState(
    val title: StringResource,
    val imageData: AsyncImageData,
    val productInfo: PriceText?,
    val action: CarouselUpsellAction?,
    val isLoading: n2_2<Boolean>,
    val isAddItemFailed: n2_2<Boolean> = ComposeUtils.stateOf(false),
    val productId: Long?,
    val enabled: Boolean
) : CartRow
