/*
 * Holds the chosen side and the row data, and toString prints both under the short name State.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import app.combo.SelectedSide

data class SidesDrawerState(
    val selectedSide: SelectedSide? = null,
    val sides: List<SideItemData> = listOf()
) {
    override fun toString() = "State(selectedSide=$selectedSide, sides=$sides)"
}
