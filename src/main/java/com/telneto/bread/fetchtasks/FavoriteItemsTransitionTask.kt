/*
 * Runs in the background to reconcile saved favorite cart items with the current cafe's menu. Each
 * favorite's cart item is resolved against the cafe's menu transitions and the supplied schedule
 * and stockout data. It is then rebuilt by the availability resolver and kept only if resolution
 * succeeds. The favorite objects are modified in place, and the injected collaborators are set in
 * init, before call() can run.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ScheduleAndStockout
import javax.inject.Inject
import app.availability.CartAvailabilityManager as CartItemAvailabilityResolver
import app.availability.CartItemResolver as MenuTransitionHelper
import com.telneto.bread.network.roboasync.RoboAsyncTask as FetchTask
import com.telneto.bread.order.CafeSelectionManager as CurrentCafeModel
import com.telneto.bread.order.OrderMenuRepository as MenuModel

/**
 * Call in the background to perform business logic on fetched favorite items.
 */
class FavoriteItemsTransitionTask(
    favoriteCartItems: List<FavoriteCartItem>,
    scheduleAndStockout: ScheduleAndStockout?
) : FetchTask<List<FavoriteCartItem>>() {

    private val mFavoriteCartItems: List<FavoriteCartItem>
    private val mScheduleAndStockout: ScheduleAndStockout?

    @Inject
    lateinit var cartItemAvailabilityResolver: CartItemAvailabilityResolver

    @Inject
    lateinit var currentCafeModel: CurrentCafeModel

    @Inject
    lateinit var menuModel: MenuModel

    @Inject
    lateinit var menuTransitionHelper: MenuTransitionHelper

    /**
     * Injection fills the lateinit collaborators, and call() reads all four of them, so it depends
     * on this running first.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
        mFavoriteCartItems = favoriteCartItems
        mScheduleAndStockout = scheduleAndStockout
    }

    override fun call(): List<FavoriteCartItem> {
        val favoriteCartItems = ArrayList<FavoriteCartItem>()
        // Fetched once per call for the current cafe and shared by every item; the cast to a
        // String-to-Long map is unchecked.
        val itemPriceMap =
            menuModel.findMenuTransitions(currentCafeModel.currentCafeId, null) as Map<String, Long>
        for (favoriteCartItem in mFavoriteCartItems) {
            // Should the favorite name get overwritten with current API data?
            val overwriteFavoriteName = (menuModel.repository.findOptSet(
                currentCafeModel.currentCafeId, favoriteCartItem.cartItem.itemId
            ) == null
                    // A combo only counts when it lacks two children with option sets
                    && (MenuItemType.COMBO != favoriteCartItem.cartItem.type
                    || (null == favoriteCartItem.cartItem.childItems || favoriteCartItem.cartItem.childItems!!.isEmpty() ||
                            favoriteCartItem.cartItem.childItems!!.size < 2 ||
                            menuModel.repository.findOptSet(
                                currentCafeModel.currentCafeId, favoriteCartItem.cartItem.childItems!!.get(0).itemId
                            ) == null ||
                            menuModel.repository.findOptSet(
                                currentCafeModel.currentCafeId, favoriteCartItem.cartItem.childItems!!.get(1).itemId
                            ) == null)))
            val resolvedCartItem = menuTransitionHelper.resolveCartItem(
                currentCafeModel.currentCafeId,
                favoriteCartItem.cartItem,
                itemPriceMap,
                mScheduleAndStockout,
                false
            )
            // A null resolution drops the favorite, so the returned list can be shorter than the
            // input.
            if (resolvedCartItem != null) {
                favoriteCartItem.cartItem = cartItemAvailabilityResolver.buildCartItem(
                    resolvedCartItem,
                    currentCafeModel.currentCafeId,
                    mScheduleAndStockout,
                    false
                )
                // Example: a combo whose first two children both have option sets keeps its saved
                // name, while a plain item without an option set takes the menu name unless that
                // name is null.
                favoriteCartItem.setFavoriteName(
                    if (overwriteFavoriteName && resolvedCartItem.name != null)
                        resolvedCartItem.name
                    else
                        favoriteCartItem.favoriteName
                )
                // The original favorite object is added, so the caller's input items carry the
                // updated cart item and name too.
                favoriteCartItems.add(favoriteCartItem)
            }
        }

        return favoriteCartItems
    }
}
