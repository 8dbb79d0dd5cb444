/*
 * Opens the sign-in drawer on the menu activity.
 */
package com.telneto.bread.views.menu.views

class OpenSignInDrawerReference(
    private val activity: MenuCategoryActivity
) : () -> Unit {

    override fun invoke() {
        activity.showSignInDrawer()
    }
}
