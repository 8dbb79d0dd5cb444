/*
 * A function object that forwards a snackbar-result callback to
 * NavigationManager.onNavigationEvent, so that method can be passed where a plain function type is
 * expected.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarResult

internal class NavigationEventReference(
    private val receiver: NavigationManager
) : ((SnackbarResult) -> Unit) -> Unit {
    override fun invoke(callback: (SnackbarResult) -> Unit) {
        receiver.onNavigationEvent(callback)
    }
}
