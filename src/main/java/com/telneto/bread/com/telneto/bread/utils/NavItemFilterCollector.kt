/*
 * Adapts a Boolean flow to a nav-item list flow: each received value is passed to the activity's
 * H, and the returned list is emitted upstream.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.common.views.bottomNav.BottomNavActivity
import com.telneto.bread.common.views.bottomNav.NavItem
import kotlinx.coroutines.flow.FlowCollector

class NavItemFilterCollector(
    private val upstream: FlowCollector<List<NavItem>>,
    private val navItems: BottomNavActivity
): FlowCollector<Boolean>  {
    override suspend fun emit(value: Boolean) {
        val returnValue = navItems.H(value)
        upstream.emit(returnValue)
    }
}
