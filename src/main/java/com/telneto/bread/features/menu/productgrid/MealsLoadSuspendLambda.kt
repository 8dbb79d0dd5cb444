/*
 * Suspends while the quick-add controller adds its pending items.
 */
package com.telneto.bread.features.menu.productgrid

suspend fun ProductGridViewModel.loadMeals() {
    quickAddController.addPendingItems()
}
