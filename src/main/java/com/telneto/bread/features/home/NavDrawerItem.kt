package com.telneto.bread.features.home

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData

/**
 * Display data for one drawer row. Flags default to false and the analytics string to empty.
 */
open class NavDrawerItem(
    val iconRes: Int?,
    val title: StringResource?,
    @JvmField val analyticsString: String = "",
    val navigationData: NavigationData? = null,
    val isSelected: Boolean = false,
    val showChevron: Boolean = false,
    val subtitle: StringResource? = null,
    val hasDivider: Boolean = false,
    val isEnabled: Boolean = false
)
