/*
 * Holds the menu landing categories plus a merchandising banner kept in Compose MutableState,
 * which defaults to an empty MerchandisingBanner.
 */
package com.telneto.bread.views.menu.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import menu.MenuCategoryView as MenuCategoryItemComposeState

data class MenuCategoryViewState(
    val categories: List<MenuCategoryItemComposeState> = emptyList(),
    val merchandisingBanner: MutableState<MerchandisingBanner> = mutableStateOf(
        MerchandisingBanner()
    )
)
