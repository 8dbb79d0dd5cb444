/*
 * CartRow carrying a carousel's title, subcopy, untyped items and refresh callback.
 */
package app.cart.ui

import callbacks.ActionCallback

data class BakeryCartUpsellCarouselData(
    val title: String,
    val subcopy: String,
    val items: List<Any>,
    val cartRefresh: ActionCallback,
) : CartRow
