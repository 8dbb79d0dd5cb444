/*
 * Bundles what LoadComboDetailsLambda returns: the combo, its display categories for one step, the
 * default side or null, and every side item; toString labels it Result.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.Combo
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.SideItem

data class ComboLoadResult(val combo: Combo,
                           val displayCategories: ArrayList<DisplayCategory>,
                           val side: SideItem?,
                           val allSides: List<SideItem>) {

    override fun toString(): String =
        "Result(combo=$combo, displayCategories=$displayCategories, side=$side, allSides=$allSides)"
}
