/*
 * Adapts HomeViewModel.handleNavDrawer into a function value for drawer rows.
 */
package com.telneto.bread.features.home

class NavDrawerItemHandler(private val viewModel: HomeViewModel): (NavDrawerItem) -> Unit {
    override fun invoke(p0: NavDrawerItem) {
        viewModel.handleNavDrawer(p0)
    }
}
