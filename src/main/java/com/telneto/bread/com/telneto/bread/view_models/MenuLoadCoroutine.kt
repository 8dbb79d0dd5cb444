package com.telneto.bread.com.telneto.bread.view_models

import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.composables.managers.NetworkManager

/**
 * The flag is set only after retryRequest returns, so an exception from the load leaves it
 * unchanged.
 */
suspend fun OrderViewModel.menuLoadCoroutine() {
    // Loads the cafe menu, then sets the flag to true.
    NetworkManager(viewModelScope).retryRequest {
        cafeMenuRepository.loadMenu(500000L, null)
    }
    mutableState.value = true
}
