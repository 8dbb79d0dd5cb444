/*
 * Navigation state holding a NavigationData rather than a Bundle; toString prints it as
 * RetiredPDP(navigationData=...).
 */
package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.models.NavigationData

data class RetiredProductDetailState(
    val navigationData: NavigationData
) : NavigationState() {
    override fun toString(): String = "RetiredPDP(navigationData=$navigationData)"
}
