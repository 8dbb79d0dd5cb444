/*
 * Packs two unrelated deferred calls into one Function0, chosen by kind, which the constructor
 * sets. Kind 0 runs the merch-card tracking reference, then hands the scope, index state, list
 * state and index to i_2.w and returns Unit. Kind 1 returns the result of a_2.a on the Braze
 * properties and the purchase values.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.outgoing.BrazeProperties
import com.braze.models.outgoing.event.a_2
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

class ProductGridCallback3 : Function0<Any?> {
    /**
     * Set to 0 by the merch-card constructor and 1 by the properties constructor; invoke treats
     * every non-zero value like 1.
     */
    val kind: Int

    val index: Int
    val source: Any?
    val coroutineScope: Any?
    val realIndex: Any?
    val scrollState: Any?

    constructor(trackMerchCardCta: TrackMerchCardCtaTapReference, index: Int, coroutineScope: CoroutineScope, realIndex: MutableState<Int>, scrollState: LazyListState) : super() {
        this.kind = 0
        this.source = trackMerchCardCta
        this.index = index
        this.coroutineScope = coroutineScope
        this.realIndex = realIndex
        this.scrollState = scrollState
    }

    /**
     * The untyped slots are reused here: coroutineScope holds productId, realIndex the currency,
     * scrollState the price and index the quantity, and invoke casts them back in that order.
     */
    constructor(properties: BrazeProperties, productId: String, currency: String, price: BigDecimal, quantity: Int) : super() {
        this.kind = 1
        this.source = properties
        this.coroutineScope = productId
        this.realIndex = currency
        this.scrollState = price
        this.index = quantity
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (source as TrackMerchCardCtaTapReference).invoke()
                i_2.w(coroutineScope as CoroutineScope, realIndex as MutableState<Int?>, scrollState as LazyListState, index)
                return Unit
            }
            else -> {
                return a_2.a(source as BrazeProperties, coroutineScope as String, realIndex as String, scrollState as BigDecimal, index)
            }
        }
    }
}
