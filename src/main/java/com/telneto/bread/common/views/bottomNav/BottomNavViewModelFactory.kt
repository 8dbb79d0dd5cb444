/*
 * Creates the tab navigation ViewModel around a given tab list flow.
 */
package com.telneto.bread.common.views.bottomNav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.StateFlow

class BottomNavViewModelFactory(
    val navItemFlow: StateFlow<List<NavItem>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and builds the ViewModel every time.
        return BaseTabNavigationViewModel(navItemFlow) as T
    }
}
