/*
 * Builds the NavigationData that opens a combo from a menu placard. The target activity depends on
 * the cart state and on whether the category is a mix-and-match combo, and every value goes into
 * one Bundle under COMBO_BUNDLE.
 */
package com.telneto.bread.features.menu

import android.os.Bundle
import app.cart.utils.CartHelper
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import javax.inject.Inject

class ComboNavigationHelper @Inject constructor(
    private val cartModel: OrderCartManager,
    private val menuModel: OrderMenuRepository
) {

    fun buildComboNavigationData(
        categoryId: Long,
        selectedPlacardId: Long,
        name: String,
    ): NavigationData {

        val isMixAndMatch = menuModel.isMixAndMatchCombo(categoryId)

        // With a cart that is not gift-card-only, a mix-and-match category opens
        // MixAndMatchActivity and any other category opens ComboActivity. With no cart, or a
        // gift-card-only cart, StartOrderActivity opens for both kinds.
        val destination = when {
            cartModel.hasCart && !CartHelper.isGiftCardOnlyCart(cartModel) -> {
                if (isMixAndMatch) MixAndMatchActivity::class.java
                else ComboActivity::class.java
            }
            else -> StartOrderActivity::class.java
        }

        // The placard source depends only on the combo kind, so it is set the same way even when
        // StartOrderActivity is the destination.
        val source = if (isMixAndMatch) PlacardSource.MIX_AND_MATCH else PlacardSource.YOU_PICK_TWO
        val extras = mutableMapOf(
            "COMBO_BUNDLE" to Bundle().apply {
                putString("CATEGORY_NAME", name)
                putLong("COMBO_ID", categoryId)
                putSerializable("PLACARD_SOURCE", source)
                putBoolean("FROM_COMBO", true)
                putBoolean("FROM_MIX_AND_MATCH", isMixAndMatch)
                putLong("COMBO_CONVERSION_ITEM_ID", selectedPlacardId)
            }
        )
        return NavigationData(destination = destination, extras = extras)
    }
}
