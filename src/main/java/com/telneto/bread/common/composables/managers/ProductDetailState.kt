/*
 * Navigation state holding a Bundle; its toString prints it as PDP(bundle=...).
 */
package com.telneto.bread.common.composables.managers

import android.os.Bundle

data class ProductDetailState(
    val bundle: Bundle
) : NavigationState() {
    override fun toString(): String = "PDP(bundle=$bundle)"
}
