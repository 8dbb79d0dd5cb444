package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import state.ProductGridStateHolder

class CloseNotificationRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        val stateHolder = (receiver as ProductGridViewModel).stateHolder
        // Empty resources and a null action clear the banner.
        stateHolder.state = stateHolder.state.copy(
            notificationTitle = StringResource(R.string.empty),
            notificationMessage = StringResource(R.string.empty),
            notificationAction = null
        )
        // This flag sits on ProductGridStateHolder itself rather than in the state copy, so the
        // dismissal is kept beyond this copy.
        ProductGridStateHolder.notificationClosed = true
    }
}
