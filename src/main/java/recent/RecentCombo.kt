/*
 * Holds the display state of a combo entry: a title, the Recent entries for its parts, combo-level
 * price and calories text, callbacks, and a flag for whether it can be favorited.
 */
package recent

import com.telneto.bread.common.composables.layout.ClickCallbackLambda
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ProductAvailability
import app.cart.items.PricePortion

data class RecentCombo(
    val title: StringResource,
    val items: List<Recent>,
    val portionPrice: PricePortion,
    val caloriesSideText: String,
    val onAdd: () -> Unit,
    val onPress: ClickCallbackLambda,
    val onFavorite: () -> Unit,
    val favoriteId: Long?,
    val canFavorite: Boolean,
) : RecentEntry {
    /**
     * True if any part is retired or seasonal, out of stock, or unavailable because of a
     * stocked-out ingredient. An empty items list gives false.
     */
    val hasUnavailableItems: Boolean
        get() = items.any {
            it.isRetiredOrSeasonal ||
                    it.availability.isOutOfStock ||
                    it.availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
        }
}
