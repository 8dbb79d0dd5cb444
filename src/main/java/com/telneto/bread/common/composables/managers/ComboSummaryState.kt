/*
 * Navigation state holding a Bundle; prints as ComboSummary(bundle=...) without the State suffix.
 */
package com.telneto.bread.common.composables.managers

import android.os.Bundle

data class ComboSummaryState(
    val bundle: Bundle
) : NavigationState() {
    override fun toString(): String = "ComboSummary(bundle=$bundle)"
}
