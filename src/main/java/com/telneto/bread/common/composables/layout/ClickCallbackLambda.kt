package com.telneto.bread.common.composables.layout

import app.cartitem.CartItemStateMapper
import com.telneto.bread.features.home.SecurityNavItem

/**
 * Index 0 or 1 passes itself; 2 passes SecurityNavItem; any other index, negatives included,
 * passes a default OnClick().
 */
class ClickCallbackLambda(private val index: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> callback(0)
            1 -> callback(1)
            2 -> callback(SecurityNavItem.INSTANCE)
            else -> callback(CartItemStateMapper.OnClick())
        }
    }
}
