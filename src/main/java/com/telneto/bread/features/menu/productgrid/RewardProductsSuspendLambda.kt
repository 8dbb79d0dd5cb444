/*
 * Loads the product grid data for the current category. It passes the reward, the menu item type,
 * the isTorsaDex flag, the selected-product state and the hero flag to the loader.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.models.Reward
import com.telneto.bread.features.menu.productgrid.usecases.ProductGridData

suspend fun ProductGridViewModel.loadRewardProducts(reward: Reward?): ProductGridData {
    // When a reward is given, the title uses the cart's reward name, then this reward's name, then
    // an empty string. A null reward leaves the title as it is.
    reward?.let {
        val stateHolder = stateHolder
        stateHolder.setState(stateHolder.getState().copy(
            categoryTitle = (cartModel.reward?.name ?: it.name) ?: ""
        ))
    }
    val loader = productGridLoader
    val menuItemType = menuItemType
    val categoryId = categoryTabHelper.categoryId
    val torsaDex = categoryTabHelper.isTorsaDex
    val hasSelectedProduct = hasSelectedProduct()
    val featureFlag = heroRecommendationsFlag
    val data = loader.loadProductGrid(menuItemType, categoryId, reward, torsaDex, hasSelectedProduct, featureFlag)
    return data
}
