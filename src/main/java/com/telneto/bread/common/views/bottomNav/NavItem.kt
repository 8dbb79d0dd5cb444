package com.telneto.bread.common.views.bottomNav

/**
 * A bottom-nav entry. Its name is compared with BreadTab enum names when retitling.
 */
abstract class NavItem(
    open val name: String,
    open val iconRes: Int,
    open val titleRes: Int,
    open var enabled: Boolean,
    open val destinationWithCart: Class<*>,
    open val destination: Class<*>,
) {
    abstract fun setTitle(title: String)
}
