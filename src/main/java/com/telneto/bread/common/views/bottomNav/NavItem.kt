package com.telneto.bread.common.views.bottomNav

/**
 * A bottom-nav entry. Its name is compared with BreadTab enum names when retitling.
 */
abstract class NavItem(
    title: String,
    selectedIcon: Int,
    unselectedIcon: Int,
    isEnabled: Boolean,
    startActivity: Class<*>,
    endActivity: Class<*>,
) {
    open val name: String = title
    open val iconRes: Int = selectedIcon
    /** A string resource for the title, or 0 to show [name] as it is. */
    open val titleRes: Int = 0
    open var enabled: Boolean = isEnabled
    open val destinationWithCart: Class<*> = startActivity
    open val destination: Class<*> = endActivity
    /** The icon while this tab is not the current screen's. */
    val unselectedIconRes: Int = unselectedIcon

    abstract fun setTitle(title: String)
}
