/*
 * Opens a new upsell drawer on the activity's support fragment manager, passing a
 * CallbackDispatcher built from the activity and 4 to handle its callback.
 */
package com.telneto.bread.views.menu.views

import androidx.fragment.app.FragmentManager
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment
import com.telneto.bread.subscriptions.CallbackDispatcher

class ShowUpsellReference(
    private val activity: MenuCategoryActivity
) : () -> Unit {

    override fun invoke() {
        val from = activity
        val drawer = UpsellDrawerFragment()
        val fragmentManager: FragmentManager = from.getSupportFragmentManager()
        drawer.showDrawer(fragmentManager, CallbackDispatcher(from, 4))
    }
}
