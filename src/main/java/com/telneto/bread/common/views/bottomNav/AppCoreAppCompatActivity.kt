package com.telneto.bread.common.views.bottomNav

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * A bottom-nav screen that lays its content out itself: [viewModelLazy] is the tab model (the same
 * instance the base class keeps) and [bottomNavLayout] puts the content above the tab row.
 */
abstract class AppCoreAppCompatActivity : BottomNavActivity() {

    val viewModelLazy = viewModels<BaseTabNavigationViewModel> { BottomNavViewModelFactory(getNavItems()) }

    /** [content] above the tab row, which shows while the model says so; [heightDp] is the row's height. */
    @Composable
    fun bottomNavLayout(heightDp: Int, composer: Composer?, content: @Composable () -> Unit) {
        val state by viewModelLazy.value.viewState.collectAsState()
        AppScaffold(
            bottomNav = {
                if (state.showBottomNav) {
                    BottomNavView(state.navItems, state.onClick)
                }
            }
        ) { content() }
    }
}
