/*
 * Navigation state holding a Bundle; prints as Customize(bundle=...) without the State suffix.
 */
package com.telneto.bread.common.composables.managers

import android.os.Bundle

data class CustomizeState(
    val bundle: Bundle
) : NavigationState() {
    override fun toString(): String = "Customize(bundle=$bundle)"
}
