/*
 * Forwards each NavDrawerItem to handleNavDrawer on the receiver, cast to HomeViewModel.
 */
package com.telneto.bread.features.home

class NavDrawerItemReference(
    private val receiver: Any
) : (NavDrawerItem) -> Unit {
    override fun invoke(item: NavDrawerItem) {
        (receiver as HomeViewModel).handleNavDrawer(item)
    }
}
