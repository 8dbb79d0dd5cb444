/*
 * Draws one lazy-list row per call; an instance is passed where a composable item lambda is
 * expected, and the list invokes it with each index. The integer kind picks one of four row
 * shapes: titled reward lists, cart items with dividers, display items and payment methods. Each
 * branch casts items[index] to the type it needs and throws ClassCastException on a mismatch. The
 * second list decides which index counts as last.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import cartitem.CartItemData as CartLineItem
import com.telneto.bread.features.cart.composables.CartItem
import com.telneto.bread.network.models.DisplayInfo
import displayinfo.PaymentMethodRow
import app.cyrerix.join.renderItemRow
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

/**
 * Item content for lazy lists; [kind] selects which kind of row is drawn for [items].
 * The second list holds the reward list states for kind 0 and is only used for its size otherwise.
 */
class PointsListItemContent(
    private val items: List<Any>,
    private val listStates: List<Any?>,
    private val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any kind other than 0, 1 or 2 falls to the payment-method branch.
        when (kind) {
            0 -> {
                // The cast checks only for Pair; the string and list element types are erased and
                // not checked here.
                @Suppress("UNCHECKED_CAST")
                val pair = items[index] as Pair<String, List<Any>>
                val (rewardListTitle, rewardItems) = pair
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = rewardListTitle,
                        modifier = Modifier.padding(start = AppDimens.sectionTitleInset),
                        style = TextStyles.subtitleSmall
                    )
                    // Needs a non-null LazyListState at the same index; a null or a different type
                    // throws here.
                    rewardList(rewards = rewardItems, listState = listStates[index] as LazyListState)
                }
            }
            1 -> {
                val cartItem = items[index] as CartLineItem
                CartItem(cartItem)
                // With three states, indices 0 and 1 get a 10 dp divider and index 2 does not.
                // With an empty second list the limit is -1, so every row gets one.
                if (index != listStates.size - 1) {
                    Box(
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .background(AppColors.dividerColor, RectangleShape)
                    )
                }
            }
            2 -> {
                val item = items[index] as DisplayInfo.Item
                // Any index at or past the last state's index gets the last-item spacing; with an
                // empty second list every row does.
                val arcBottomDp = if (index >= listStates.size - 1) AppDimens.lastItemBottomSpacing else AppDimens.itemBottomSpacing
                renderItemRow(item = item, modifier = Modifier.padding(bottom = arcBottomDp), null)
            }
            else -> {
                val item = items[index] as DisplayInfo.PaymentMethod
                // Rows before the last get payment-method spacing.
                val arcBottomDp = if (index >= listStates.size - 1) AppDimens.lastItemBottomSpacing else AppDimens.paymentMethodBottomSpacing
                PaymentMethodRow(item.iconId, item.description, Modifier.padding(bottom = arcBottomDp))
            }
        }
    }
}
