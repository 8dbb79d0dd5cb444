/*
 * Closes the product grid notification banner by clearing its title and description and hiding it.
 * It then sets the notificationClosed flag on the aliased ProductGridStateHolder class.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import productgrid.ProductGridViewModel as ProductGridStateHolder

class CloseNotificationRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        val stateHolder = (receiver as ProductGridViewModel).stateHolder
        // Empty resources and a hidden notification clear the banner.
        stateHolder.setState(stateHolder.getState().copy(
            notificationTitle = StringResource(R.string.empty),
            notificationDescription = StringResource(R.string.empty),
            isNotificationVisible = false
        ))
        // This flag belongs to the imported class, not to the state of this instance.
        ProductGridStateHolder.notificationClosed = true
    }
}
