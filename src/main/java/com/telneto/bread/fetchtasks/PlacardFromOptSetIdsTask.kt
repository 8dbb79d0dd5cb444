/*
 * Turns a list of opt set ids into a display category named after the discount, grouping the found
 * opt sets under their placards. Each id is looked up in the menu repository, possibly swapped for
 * a self-service alternative offered for the cart's order type, and then its placard is found
 * through the repository for the current cafe. Placards are kept once per placard id, in
 * first-seen order, and ids with no opt set are skipped.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.SelfServiceSwapper
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

open class PlacardFromOptSetIdsTask(private val optSetIds: List<Long>,
                                    private val discountName: String?) : RoboAsyncTask<DisplayCategory>() {

    @Inject
    lateinit var mMenuModel: OrderMenuRepository
    @Inject
    lateinit var selfServiceSwapHelper: SelfServiceSwapper
    @Inject
    lateinit var cartModel: OrderCartManager

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    override fun call(): DisplayCategory {
        // Sized for one placard per id, though deduplication and skipped ids can leave fewer.
        val placards = ArrayList<Placard>(optSetIds.size)

        for (id in optSetIds) {
            var optSet = mMenuModel.findOptSet(id)
            if (optSet != null) {
                // check for swap item to display instead
                val orderType = cartModel.orderType
                val destination = orderType?.toString()
                // Without an order type, no swap is tried and the original opt set is used.
                if (destination != null) {
                    // first swap with an item that is offered for the current order type
                    val swap = optSet.selfServiceSwap?.firstOrNull { candidate ->
                        candidate.itemId != null &&
                                candidate.cachedDestinations.any { it.destination == destination }
                    }
                    val itemId = swap?.itemId
                    if (itemId != null) {
                        val altOptSet = mMenuModel.findOptSet(itemId)
                        if (altOptSet != null) {
                            optSet = altOptSet
                        }
                    }
                }

                // The possibly swapped opt set's itemId is used to find an opt set for the current
                // cafe, and opt!! throws if none is found, failing the whole task.
                val itemIdForAggregator = optSet.itemId
                val opt = mMenuModel.repository.findOptSet(
                        mMenuModel.cafeIdProvider.currentCafeId, itemIdForAggregator)
                // always replace existing optSets
                val placard = opt!!.getPlacard()
                // Clears the placard's own opt sets so that it ends up holding only the opt sets
                // collected from these ids.
                placard.optSets.clear()
                var placardInPlacards = placardInPlacards(placard, placards)
                if (placardInPlacards == null) {
                    placardInPlacards = placard
                    placards.add(placard)
                }
                // When a placard with the same id is already listed, the opt set goes to that
                // earlier placard, so two ids on one placard produce one entry holding both opt
                // sets.
                placardInPlacards.optSets.add(optSet)
            }
        }

        val category = Category()
        category.name = discountName
        return DisplayCategory(category, placards)
    }

    /**
     * Linear scan that returns the first placard with the same placard id, or null when there is
     * none.
     */
    private fun placardInPlacards(placard: Placard, placards: List<Placard>): Placard? {
        for (inList in placards) {
            if (inList.getPlacardId() == placard.getPlacardId()) {
                return inList
            }
        }

        return null
    }
}
