/*
 * A suspending action that has the grid view model add its pending items.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

class ProductGridRefreshLambda(
    private val owner: ProductGridViewModel,
) {
    suspend operator fun invoke(): Unit {
        owner.addPendingItems()
    }
}
