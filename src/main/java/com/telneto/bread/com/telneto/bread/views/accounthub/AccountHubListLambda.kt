/*
 * Bundles several list-building and formatting bodies into one Function1 that shares a captured,
 * possibly null list and picks its body by kind. Most kinds expect a LazyListScope argument,
 * register one lazy item per list element and return Unit. Kind 2 instead takes a CartItem and
 * returns what a_2.i builds from tagged parts, and kind 6 takes an index and returns that entry's
 * PastOrderCard id. Every kind except 2 asserts the list is non-null, so a null list throws
 * NullPointerException there, and an argument of the wrong type throws ClassCastException.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.runtime.currentComposer
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellContentType
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsItemContentType
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsListItemContent
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsOnboardingComposables
import com.telneto.bread.common.composables.layout.CartItemFormatter
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.PastOrderCard
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.views.mixAndMatch.MixAndMatchSelectionItem
import com.telneto.bread.features.cart.rewards.CartRewardContentType
import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemContentType
import java.math.BigDecimal

class AccountHubListLambda(
    val items: List<Any?>?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each kind is a separate lambda body sharing the captured list.
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val list = items!!
                // Keys are null, so Compose keys rows by position. The content-type lambda comes
                // from c1_2, and each row is drawn by LazyRowItemContent over the whole list with
                // row kind 0.
                scope.items(list.size, null, c1_2(7, RewardItemContentType, list)) { index ->
                    LazyRowItemContent(list, 0).invoke(this, index, currentComposer, 0)
                }
                return Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                val list = items!!
                // The fixed keys lead-space and end-space frame the points rows, so the list holds
                // size + 2 items; for example, 3 entries give 5.
                scope.item(key = "lead-space", content = PointsOnboardingComposables.leadSpace)
                scope.items(list.size, null, c1_2(8, PointsItemContentType, list)) { index ->
                    LazyRowItemContent(list, 1).invoke(this, index, currentComposer, 0)
                }
                scope.item(key = "end-space", content = PointsOnboardingComposables.endSpace)
                return Unit
            }

            2 -> {
                val it = p1 as CartItem
                // The record opens as ;itemId;quantity;totalPrice;; so an item 42 with quantity 2
                // and total 5.98 starts as ";42;2;5.98;;", and the eVar118 part is appended after
                // it.
                val sb = StringBuilder(";")
                    .append(it.itemId)
                    .append(";")
                    .append(it.quantity)
                    .append(";")
                    .append(it.totalPrice)
                    .append(";;")
                val isComboOrAssortment =
                    com.adobe.marketing.mobile.internal.util.i_2.Y(it) || it.type == MenuItemType.ASSORTMENT
                // When the check holds, only bonus cards are dropped. Otherwise bonus cards are
                // dropped along with children whose amount is zero or less unless they are SIDE,
                // and a null child list yields an empty string; for example, a PRODUCT child at
                // 0.00 is left out while a SIDE at 0.00 stays.
                val childAttrs = if (isComboOrAssortment)
                    it.childItems.filter { child -> !child.isBonusCard }
                        .joinToString(":", transform = CartItemFormatter(6))
                else
                    it.childItems?.filter { child ->
                        !(child.amount <= BigDecimal.ZERO && child.type != MenuItemType.SIDE) && !child.isBonusCard
                    }?.joinToString(":", transform = CartItemFormatter(7)) ?: ""
                // The eVar118 part is left empty only when the check failed and no children
                // survived the filter.
                val eVar118 = if (!isComboOrAssortment && childAttrs.isEmpty()) ""
                else com.braze.jetpackcompose.contentcards.g_2.u("eVar118=", childAttrs, "|")
                // The count is the number of PRODUCT children when i_2.Y holds and 1 otherwise;
                // for example, three children of which two are PRODUCT give 2.
                val eVal178 = (if (com.adobe.marketing.mobile.internal.util.i_2.Y(it)) it.childItems.count { ch -> ch.type == MenuItemType.PRODUCT } else 1)
                    .let { q -> kotlin.collections.unsigned.a_2.g(q, "event178=", "|") }
                val hasItemDiscount = it.discounts?.any { d -> com.adobe.marketing.mobile.internal.util.i_2.b0(d) } ?: false
                // The order-level flag also checks the Reward entries of the captured list, so the
                // same cart item can get a different label depending on the list this lambda
                // holds.
                val hasOrderDiscount = it.discounts?.let { d -> com.adobe.marketing.mobile.internal.util.i_2.W(d) } == true ||
                    items?.let { list -> com.adobe.marketing.mobile.internal.util.i_2.W(list.filterIsInstance<Reward>()) } == true
                val eVar126 = if (hasItemDiscount && hasOrderDiscount) "eVar126=Order and Product Discount"
                else if (hasItemDiscount) "eVar126=Product Discount"
                else if (hasOrderDiscount) "eVar126=Order Discount"
                else "eVar126=No Discount"
                return kotlin.collections.unsigned.a_2.i(eVar126, eVal178, sb.append(eVar118))
            }

            3 -> {
                val scope = p1 as LazyListScope
                val list = items!!
                scope.items(list.size) { index ->
                    MixAndMatchSelectionItem(list).invoke(this, index, currentComposer, 0)
                }

                return Unit
            }

            4 -> {
                val scope = p1 as LazyListScope
                val list = items!!
                scope.items(list.size, null, BakeryUpsellContentType(list, 6)) { index ->
                    @Suppress("UNCHECKED_CAST")
                    PointsListItemContent(list as List<Any>, list, 1).invoke(this, index)
                }

                return Unit
            }

            5 -> {
                val scope = p1 as LazyListScope
                val list = items!!
                scope.items(list.size, null, c1_2(17, CartRewardContentType, list)) { index ->
                    LazyRowItemContent(list, 3).invoke(this, index, currentComposer, 0)
                }

                return Unit
            }

            6 -> {
                // The argument is an index into the captured list, and the entry at that index
                // must be a PastOrderCard.
                val idx = p1 as Int
                val list = items!!
                return (list[idx] as PastOrderCard).id
            }
            else -> {
                val scope = p1 as LazyListScope
                val list = items!!
                scope.items(list.size, null, c1_2(24, SideItemContentType, list)) { index ->
                    LazyRowItemContent(list, 4).invoke(this, index, currentComposer, 0)
                }

                return Unit
            }
        }
    }
}
