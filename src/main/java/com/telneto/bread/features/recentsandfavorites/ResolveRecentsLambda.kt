/*
 * Re-resolves each stored recent item against the current cafe, menu and prices, running one async
 * job per entry in the caller's scope. Each job maps the item through menu transitions and
 * rebuilds it with current availability. It then prices the item inline, or suspends until a
 * pricing helper resumes its continuation. Availability-stage flags and an assortment child-count
 * check are applied before the result is rewrapped with its original id and favourite item.
 * Entries whose transition resolution returns null are dropped, so the output can be shorter than
 * the input.
 */
package com.telneto.bread.features.recentsandfavorites

import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.SelfServiceSwapper
import com.telneto.bread.network.fetchtasks.CollatedResults
import com.telneto.bread.network.fetchtasks.CollatingTask
import com.telneto.bread.network.fetchtasks.NutritionAndPriceFetchTask
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.order.CartItemPriceCallback
import com.telneto.bread.order.CartItemPricingHelper
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.order.model.TaskCompletionContinuation
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Boolean decides whether seasonal and retired markers are written onto each priced item.
 */
class ResolveRecentsLambda(
    private val data: List<CartItemData>,
    private val dataSource: RecentsDataSource,
    private val menuTransitions: Map<String, Long>,
    private val getAvailabilityStage: Boolean,
) {

    /**
     * Every job starts before any is awaited, so the items resolve concurrently. awaitAll keeps
     * the order of data, and a failure in any job surfaces from awaitAll.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<CartItemData> =
        data
            .map { cartItemData ->
                coroutineScope.async {
                    val (id, favoriteCartItem, cartItem) = cartItemData

                    // For Swap Item
                    val swapper = SelfServiceSwapper(dataSource.menuModel)
                    dataSource.cartModel.orderType?.let { orderType ->
                        val swappedItems =
                            CartItemList(listOf(cartItem)).also {
                                swapper.applySelfServiceSwaps(it, orderType)
                            }.items
                        swappedItems.first()
                    }

                    // For Seq Num
                    cartItem.sequenceNum = 0

                    // Resolve menu transitions
                    val itemName =
                        dataSource.menuTransitionHelper.resolveCartItem(
                            dataSource.currentCafeModel.currentCafeId,
                            cartItem,
                            menuTransitions,
                            dataSource.schedulesAndQuantityRulesModel.scheduleAndStockout,
                            false,
                        ) ?: return@async null

                    // Resolve availability
                    val augmentedCartItem =
                        dataSource.cartItemAvailabilityResolver.buildCartItem(
                            itemName,
                            dataSource.currentCafeModel.currentCafeId,
                            dataSource.schedulesAndQuantityRulesModel.scheduleAndStockout,
                            false,
                        )

                    // Price
                    val newPriceCalculator = PotentialPriceCalculator()
                    // Suspends until the item is priced. Items with a combo or customization go
                    // through CartItemPricingHelper and resume later; other items are priced
                    // inline and resume at once. A null resume falls back to the unpriced
                    // augmented item.
                    val updatedItem =
                        suspendCancellableCoroutine<CartItem?> { continuation ->
                            if (PotentialPriceCalculator.hasComboOrCustomization(
                                    augmentedCartItem
                                )
                            ) {
                                val cartItemHelper =
                                    CartItemPricingHelper(
                                        augmentedCartItem,
                                        newPriceCalculator.resourceUtils,
                                    )
                                // The helper receives the continuation wrapped as its view, so
                                // resuming this job is left to the helper's completion path, and
                                // the job stays suspended until then.
                                cartItemHelper.view =
                                    TaskCompletionContinuation(continuation)
                                val cafeId: Long =
                                    newPriceCalculator.currentCafeModel.currentCafeId

                                // A customized combo prices each customized child as its own task,
                                // all gathered in one CollatingTask. Any other customized item
                                // uses a single price task for the whole item.
                                if (augmentedCartItem.type.equals(MenuItemType.COMBO)) {
                                    cartItemHelper.collatingTask = CollatingTask()

                                    val successSimpleName =
                                        NutritionAndPriceFetchTask.SuccessEvent::class.java
                                            .simpleName
                                    // Children without customizations get no task. Each task name
                                    // joins the success event's simple name with the child index,
                                    // so the child at index 2 becomes SuccessEvent2 and every name
                                    // is unique per child.
                                    for (i in augmentedCartItem.childItems.indices) {
                                        val item = augmentedCartItem.childItems[i]
                                        if (CartItemFormatter.hasCustomizations(item)) {
                                            val priceTask =
                                                cartItemHelper.createPriceTask(
                                                    cafeId,
                                                    item,
                                                    false,
                                                )
                                            val taskName = "$successSimpleName$i"
                                            cartItemHelper.collatingTask.addTask<Any?>(
                                                priceTask,
                                                taskName,
                                            )
                                        }
                                    }
                                    // The callback gets the same name prefix the task names were
                                    // built from.
                                    cartItemHelper.collatingTask.setCallback(
                                        CartItemPriceCallback(
                                            cartItemHelper,
                                            successSimpleName,
                                        ) as TaskCallback<CollatedResults>
                                    )
                                } else {
                                    val priceTask =
                                        cartItemHelper.createPriceTask(
                                            cafeId,
                                            augmentedCartItem,
                                            true,
                                        )
                                    cartItemHelper.priceTask = priceTask
                                }

                                // Runs only after the price task or the collating task has been
                                // attached above.
                                cartItemHelper.refreshPrice(true)
                            } else {
                                if (augmentedCartItem.type == MenuItemType.COMBO) {
                                    // An uncustomized combo is priced as the sum of its children,
                                    // starting from zero; for example, children at 3.50 and 1.25
                                    // give 4.75.
                                    augmentedCartItem.totalPrice = BigDecimal.ZERO
                                    for (childItem in augmentedCartItem.childItems) {
                                        augmentedCartItem.totalPrice =
                                            augmentedCartItem.totalPrice.add(
                                                newPriceCalculator.getCartItemPrice(childItem)
                                            )
                                    }
                                } else {
                                    // Any other uncustomized item costs its own price plus the
                                    // price of each SIDE child only; for example, 6.00 with one
                                    // 1.50 side and one non-side child gives 7.50.
                                    augmentedCartItem.totalPrice =
                                        newPriceCalculator.getCartItemPrice(
                                            augmentedCartItem
                                        )
                                    for (childItem in augmentedCartItem.childItems) {
                                        if (childItem.type == MenuItemType.SIDE) {
                                            augmentedCartItem.totalPrice =
                                                augmentedCartItem.totalPrice.add(
                                                    newPriceCalculator.getCartItemPrice(
                                                        childItem
                                                    )
                                                )
                                        }
                                    }
                                }
                                // Resumes at once with the item that was priced in place; no
                                // cancellation handler is registered.
                                continuation.resume(augmentedCartItem, null)
                            }
                        }
                            ?: augmentedCartItem

                    // When the flag is set and the i_2.Y check passes, only PRODUCT children get
                    // seasonal and retired flags, and the parent's availability is set to null.
                    // Otherwise the item itself is flagged.
                    if (getAvailabilityStage) {
                        if (i_2.Y(updatedItem)) {
                            updatedItem.childItems
                                .filter { it.type == MenuItemType.PRODUCT }
                                .forEach {
                                    dataSource.applyAvailabilityStage(it)
                                }
                            updatedItem.setAvailability(null)
                        } else {
                            dataSource.applyAvailabilityStage(updatedItem)
                        }
                    }

                    // Assortment Removed Items Check
                    if (
                        updatedItem?.type == MenuItemType.ASSORTMENT &&
                            cartItem.childItems.size != updatedItem.childItems.size
                    ) {
                        // An assortment whose child count differs from the stored item's is marked
                        // unavailable rather than dropped; for example, six stored children
                        // against five resolved.
                        updatedItem.setAvailability(
                            ProductAvailability.NOT_AVAILABLE_AVAILABILITY_EXCEPTION
                        )
                    }
                    // A null here, or from the earlier transition step, is removed by
                    // filterNotNull after awaitAll.
                    updatedItem?.let { CartItemData(id, favoriteCartItem, it) }
                }
            }
            .awaitAll()
            .filterNotNull()
}
