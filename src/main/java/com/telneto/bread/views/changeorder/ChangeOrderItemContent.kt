/*
 * Fills a lazy list with a header followed by six option rows, each bound to one field of the
 * change-order view state. Item order here is the display order, and every row is enabled and
 * sends its clicked option to the same onOrderDetailTypeSelected callback.
 */
package com.telneto.bread.views.changeorder

import androidx.compose.foundation.lazy.LazyListScope
import app.changeorder.ViewState as ChangeOrderViewState

/**
 * Each item block is its own lazy-list entry, so a row is only composed when it scrolls into view.
 */
fun LazyListScope.changeOrderContent(state: ChangeOrderViewState) {
    item {
        ChangeOrderHeader(viewState = state)
    }
    item {
        ChangeOrderRow(option = state.orderType, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
    item {
        ChangeOrderRow(option = state.deliveryAddress, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
    item {
        ChangeOrderRow(option = state.location, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
    item {
        ChangeOrderRow(option = state.pickupMethodType, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
    item {
        ChangeOrderRow(option = state.dateTime, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
    item {
        ChangeOrderRow(option = state.tableNumber, enabled = true, onClick = { state.onOrderDetailTypeSelected(it) })
    }
}
