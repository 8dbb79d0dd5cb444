/*
 * Calls back() on the receiver, which is cast to NavigationContext each time this is invoked.
 */
package com.telneto.bread.features.auth.twofactorauth

import app.model.NavigationContext

class BackNavigationFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).back()
    }
}
