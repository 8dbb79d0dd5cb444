/*
 * Bundles the combo arguments so one suspend call can pass them to the view model's menu
 * repository, with the new side converted to a cart item.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.SideItem
import com.stripe.android.camera.framework.util.toCartItem

class AddSideComboLambda(
    private val viewModel: CartViewModel,
    private val id: Long,
    private val name: String,
    private val imageKey: String,
    private val mainItems: List<CartItem>,
    private val newSide: SideItem,
    private val sequenceNumbers: List<Long>
) {
    /**
     * Returns the repository's Boolean result unchanged, after addComboItems finishes suspending.
     */
    suspend operator fun invoke(): Boolean {
        return viewModel.menuRepository
            .addComboItems(id, name, imageKey, mainItems, newSide.toCartItem(), sequenceNumbers)
    }
}
