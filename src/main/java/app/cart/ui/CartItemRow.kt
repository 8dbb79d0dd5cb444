package app.cart.ui

import androidx.compose.ui.text.AnnotatedString
import app.caffeine.CaffeineWarningMessage
import app.cart.acquisition.InCartAcquisitionToggleData
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.menu.productgrid.ProductBadge

/**
 * A cart row for one item, a gift card or a bonus card as the cart rows builder makes it: its texts,
 * picture ([notification]), prices, actions (quantity picker, remove, tap) and flags; [key] tells rows apart.
 */
data class Item2(
    val title: StringResource,
    val price: StringResource,
    val notification: AsyncImageData,
    val modalNavigation: Function<Unit>,
    val key: String?,
    val trailingText: StringResource = StringResource(R.string.empty),
    val subtitle: StringResource = StringResource(R.string.empty),
    val image: CaffeineWarningMessage? = null,
    val quantity: Int = 0,
    val quantityPickerAction: () -> Unit = {},
    val priceBeforeDiscount: AnnotatedString? = null,
    val trailing: StringResource = StringResource(R.string.empty),
    val topAction: Action? = null,
    val analyticsActionInvoker: (Any?, Any?) -> Unit = { _, _ -> },
    val allergenData: AllergensData? = null,
    val inCartAcquisitionToggleData: InCartAcquisitionToggleData? = null,
    val isAvailable: Boolean = true,
    val isOutOfStock: Boolean = false,
    val quantityIndicator: StringResource = StringResource(R.string.empty),
    val accessibilityLabel: StringResource? = null,
    val isDiscounted: Boolean = false,
    val isChildItem: Boolean = false,
    val isHighCaloriesHighSodium: Boolean = false,
    val isHighSugar: Boolean = false,
    val testData: CartItemTestData? = null,
    val itemBadge: ProductBadge? = null,
    val editText: StringResource? = null,
    val promoText: StringResource? = null,
) : CartRow
