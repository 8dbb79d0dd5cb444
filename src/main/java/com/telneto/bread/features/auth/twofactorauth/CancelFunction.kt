/*
 * Calls cancel() on the receiver, which is cast to NavigationContext at invoke time.
 */
package com.telneto.bread.features.auth.twofactorauth

import app.model.NavigationContext

class CancelFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).cancel()
    }
}
