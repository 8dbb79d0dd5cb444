/*
 * Describes one cart line as a CartRow: its texts, image, price, quantity, warnings and click
 * callbacks. Only title, imageData, price, customization and id must be passed; every other field
 * falls back to an empty string resource, null, zero, false, true for showQuantitySelector, or a
 * lambda that does nothing. Both click callbacks take a component type plus a handler for a combo
 * child item. The allergen list is flattened into allergensText once, at construction.
 */
package app.cart.ui

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.menu.productgrid.ProductBadge
import app.caffeine.CaffeineWarningMessage
import app.cart.acquisition.InCartAcquisitionToggleData
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Because allergensText is declared in the body, equals, hashCode and copy use only the
 * constructor fields, and copy recomputes it; for example, names ["Milk", "Soy"] give "Milk, Soy",
 * and a null allergensData or an empty list gives "".
 */
data class Item(
    val customizedHeader: StringResource = StringResource(R.string.empty),
    val title: StringResource,
    val description: StringResource = StringResource(R.string.empty),
    val caffeineWarningText: CaffeineWarningMessage = CaffeineWarningMessage(),
    val greenAction: StringResource = StringResource(R.string.empty),
    val imageData: AsyncImageData,
    val quantity: Number = 0,
    val updateQuantity: () -> Unit = {},
    val price: StringResource,
    val priceAndCaloriesText: StringResource? = null,
    val discountPrice: PriceText? = null,
    val discountText: StringResource = StringResource(R.string.empty),
    val customization: StringResource,
    val action: Action? = null,
    val onItemClick: (
        CartItemUiComponentType?,
        (app.productui.models.ComboItem.ChildItem) -> Unit,
    ) -> Unit = { _, _ -> },
    val onComboChildItemClick: (
        CartItemUiComponentType?,
        (app.productui.models.ComboItem.ChildItem) -> Unit,
    ) -> Unit = { _, _ -> },
    val allergensData: AllergensData? = null,
    val inCartAcquisitionToggleData: InCartAcquisitionToggleData? = null,
    val showQuantitySelector: Boolean = true,
    val isUnavailable: Boolean = false,
    val portion: StringResource = StringResource(R.string.empty),
    val id: String,
    val discountedPriceAdaText: StringResource? = null,
    val shouldShowTorsaDexDiscountAlreadyAppliedBanner: Boolean = false,
    val isComboChildItem: Boolean = false,
    val hasHighSodium: Boolean = false,
    val hasHighSugar: Boolean = false,
    val itemId: Long? = null,
    val inCartEditTestData: CartItemTestData? = null,
    val productBadge: ProductBadge? = null,
) : CartRow {
  // Comma-separated allergen names, or an empty string when there are none.
  val allergensText: String = allergensData?.selectedAllergenNames?.joinToString(separator = ", ").orEmpty()
}
