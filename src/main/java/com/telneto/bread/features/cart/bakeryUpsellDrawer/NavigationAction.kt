package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.fragment.app.Fragment
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.getIntent

/**
 * A navigation held back until a dialog is confirmed, by [kind]: 29 opens the [NavigateToState]
 * destination from [fragment] and finishes its activity, as the product page does when no snackbar
 * is in the way.
 */
class NavigationAction(private val kind: Int, private val fragment: Fragment, private val result: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 29) {
            val state = result as? NavigateToState ?: return
            val context = fragment.context ?: return
            fragment.startActivity(state.data.getIntent(context))
            fragment.activity?.finish()
        }
    }
}
