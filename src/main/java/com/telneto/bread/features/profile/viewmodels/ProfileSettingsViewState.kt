/*
 * Holds the screen's first name and splits its nav items into primaryItems, those with a divider,
 * and secondaryItems, those enabled; an item may land in both or neither.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.features.home.NavDrawerItem

data class ProfileSettingsViewState(
    val firstName: String,
    private val _navItems: List<NavDrawerItem>
) {
    constructor() : this("jordan", listOf()) {
    }

    val primaryItems = _navItems.filter { it.hasDivider }
    val secondaryItems = _navItems.filter { it.isEnabled }

    init {
        _navItems.filter { it.hasDivider && it.isSelected }
    }
}
