package cartitem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * One cart row as the cart item composables draw it: texts, image, price row, badge, caffeine
 * warning, customization, allergens and the row's actions. A non-null [customization] picks the
 * customized layout.
 */
data class CartItemData(
    val id: String,
    val title: StringResource,
    val description: StringResource,
    val customizedTitle: StringResource,
    val discountText: StringResource,
    val actionText: StringResource,
    val size: StringResource,
    val customizations: StringResource,
    val customization: Customization?,
    val caffeineWarning: CaffeineWarning,
    val badge: Badge?,
    val hasTitleIcon: Boolean,
    val showLabel: Boolean,
    val image: AsyncImageData,
    val isUnavailable: Boolean,
    val isQuantityEditable: Boolean,
    val quantity: Number,
    val price: StringResource,
    val discountedPrice: AnnotatedString?,
    val priceContentDescription: StringResource?,
    val onQuantityClick: (() -> Unit)?,
    val removeAction: RemoveAction?,
    val notice: StringResource?,
    val showFooter: Boolean,
    val allergens: Allergens?,
    val allergensSummary: String,
    val onItemClick: () -> Unit,
    val onEditClick: (Any?, Any?) -> Unit,
    val onAllergensClick: () -> Unit,
) {
    /** The customized layout's note and its annotated customization and description lines. */
    data class Customization(
        val note: String?,
        val customizations: AnnotatedString?,
        val description: AnnotatedString?,
    )

    /** The caffeine warning line; an empty text shows none. */
    data class CaffeineWarning(val text: String, val contentDescription: String?)

    /** The badge above the title. */
    data class Badge(
        val text: String?,
        val backgroundColor: Color,
        val contentColor: Color,
        val accessibilityText: String?,
    )

    /** The allergens picked for the item; empty shows the "add" card, otherwise the "edit" card. */
    data class Allergens(val items: List<String>)
}

/** The price row's remove link: its label and what a tap does. */
data class RemoveAction(val text: StringResource, val onClick: () -> Unit)
