package com.telneto.bread.common.views.bottomNav

/**
 * onClick is the view model's function reference, kept unchanged across copies.
 */
data class ViewState(
    val navItems: List<NavItem>,
    val onClick: (NavItem) -> Unit,
    val showBottomNav: Boolean
)

/** What a tap on a bottom nav item runs ([ViewState.onClick]). */
typealias NavItemClickHandler = (NavItem) -> Unit
