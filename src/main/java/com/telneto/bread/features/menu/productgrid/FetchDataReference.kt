/*
 * Wraps the view model's fetchData as a no-argument function value, so callers can trigger a
 * reload.
 */
package com.telneto.bread.features.menu.productgrid

class FetchDataReference(private val receiver: ProductGridViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.fetchData()
    }
}
