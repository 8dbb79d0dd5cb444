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
    val isEnabled: Boolean = false,
    val showNewBadge: Boolean = false
) {
    /**
     * The form the drawer and profile items (Java) call: icon, title, analytics name, navigation,
     * selection and subtitle; [flags] is their compiled default mask: a row whose divider (bit 7) or
     * enabled flag (bit 8) is not defaulted has it set (the profile's two groups), the rest keep their defaults.
     */
    constructor(
        iconRes: Int?,
        title: StringResource?,
        analyticsString: String?,
        navigationData: NavigationData?,
        isSelected: Boolean,
        subtitle: StringResource?,
        flags: Int
    ) : this(iconRes, title, analyticsString ?: "", navigationData, isSelected, false, subtitle, (flags and 128) == 0, (flags and 256) == 0)
}
