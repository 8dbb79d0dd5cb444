/*
 * Turns a cart item into a recent-list entry: either a single Recent from CartItemStateMapper, or
 * a RecentCombo assembled from the item's children. createEntry picks the path. Each combo builder
 * maps the children through the same mapper, marks them as combo parts, and asks the mapper's
 * calorie and price plugins for combo-level text. The combo builders return null rather than a
 * partial combo when fewer than two parts can be shown.
 */
package recent

import app.cartitem.CartItemStateMapper
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ClickCallbackLambda
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

class RecentItemFactory @Inject constructor(
    private val recentBuilder: CartItemStateMapper,
    private val menuModel: OrderMenuRepository,
) {
    /**
     * Returns null when the chosen builder produces nothing. The caller's onPress takes a cart
     * item, and both paths wrap it so the press always reports this top-level cart item.
     */
    fun createEntry(
        cartItem: CartItem,
        onAdd: () -> Unit,
        onPress: (CartItem) -> Unit,
        onFavorite: () -> Unit,
    ): RecentEntry? {
        // When i_2.Y accepts the cart item, the entry is built as a combo. The menu repository
        // then decides by item id between mix-and-match and you-pick-two. Otherwise the mapper
        // builds a single Recent.
        return if (i_2.Y(cartItem)) {
            // The press hands the combo's own cart item on.
            val onPressCallback = ClickCallbackLambda(3) { onPress(cartItem) }
            if (menuModel.isMixAndMatchCombo(cartItem.itemId)) {
                setMixAndMatchComboState(cartItem, onAdd, onPressCallback)
            } else {
                setYouPickTwoComboState(cartItem, onAdd, onPressCallback, onFavorite)
            }
        } else {
            recentBuilder.buildCartItemState(
                cartItem = cartItem,
                onAdd = onAdd,
                onPress = { onPress(cartItem) },
                onFavorite = onFavorite
            )
        }
    }

    private fun setMixAndMatchComboState(
        cartItem: CartItem,
        onAdd: () -> Unit,
        onPressCallback: ClickCallbackLambda,
    ): RecentCombo? {
        return cartItem
            .childItems.filter { it.type == MenuItemType.PRODUCT }
            // A single product that cannot be shown drops the whole combo
            .map { recentBuilder.buildCartItemState(it)?.copy(isPartOfCombo = true) ?: return null }
            .let { cartSubOptions ->
                if (cartSubOptions.size < 2) {
                    return null
                }

                val hasRetiredItems = cartSubOptions.any(Recent::isRetiredOrSeasonal)
                // Any retired or seasonal part blanks the calories text and is passed to pricing
                // as hasRetiredItems.
                val caloriesSubOption = if (!hasRetiredItems) {
                    recentBuilder.caloriesWithSidePlugin.getCaloriesWithSide(
                        item = cartItem,
                        options = null,
                    )
                } else {
                    ""
                }
                // Pricing receives every child item, including the non-PRODUCT ones dropped by the
                // filter above.
                val portionPrice =
                    recentBuilder.pricePlugin.buildPricePortion(cartItem.childItems, cartItem, hasRetiredItems)

                // The caller's onFavorite never reaches this builder, so the combo gets a no-op
                // handler, no favorite id and canFavorite false.
                RecentCombo(
                    title = StringResource(R.string.mix_and_match),
                    items = cartSubOptions,
                    portionPrice = portionPrice,
                    caloriesSideText = caloriesSubOption,
                    onAdd = onAdd,
                    onPress = onPressCallback,
                    onFavorite = {},
                    favoriteId = null,
                    canFavorite = false,
                )
            }
    }

    /**
     * Only the first two children, in list order, are used; any further children are ignored.
     */
    private fun setYouPickTwoComboState(
        cartItem: CartItem,
        onAdd: () -> Unit,
        onPressCallback: ClickCallbackLambda,
        onFavorite: () -> Unit,
    ): RecentCombo? {
        val item1 = cartItem.childItems?.firstOrNull()
        val item2 = cartItem.childItems?.getOrNull(1)

        if (item1 == null || item2 == null) {
            return null
        }

        val comboItems = listOf(item1, item2)

        return comboItems
            .mapNotNull { recentBuilder.buildCartItemState(it) }
            .let {
                // If the mapper rejects either child, mapNotNull leaves one entry and the whole
                // combo is dropped.
                if (it.size < 2) {
                    return null
                }

                // Badges follow child order: the first child shows step 1 and the second step 2.
                val item1 = it[0].copy(
                    badge = R.drawable.step_number_1,
                    isPartOfCombo = true,
                )
                val item2 = it[1].copy(
                    badge = R.drawable.step_number_2,
                    isPartOfCombo = true,
                )

                val hasRetiredItems = listOf(item1, item2).any(Recent::isRetiredOrSeasonal)
                val caloriesSubOption = if (!hasRetiredItems) {
                    recentBuilder.caloriesWithSidePlugin.getCaloriesWithSide(
                        item = cartItem,
                        options = null,
                    )
                } else {
                    ""
                }
                // Unlike mix-and-match, pricing here receives only the two chosen children. The
                // combo also keeps the caller's onFavorite and the cart item's favoriteId.
                val portionPrice = recentBuilder.pricePlugin.buildPricePortion(comboItems, cartItem, hasRetiredItems)

                RecentCombo(
                    title = StringResource(R.string.you_pick_two_title),
                    items = listOf(item1, item2),
                    portionPrice = portionPrice,
                    caloriesSideText = caloriesSubOption,
                    onAdd = onAdd,
                    onPress = onPressCallback,
                    onFavorite = onFavorite,
                    favoriteId = cartItem.favoriteId,
                    canFavorite = true,
                )
            }
    }
}
