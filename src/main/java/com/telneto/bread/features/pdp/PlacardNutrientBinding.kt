package com.telneto.bread.features.pdp

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.features.menu.productgrid.ProductBadge

/**
 * Binds the product's nutrition into the page's rows: the badge's label on the nutrition and
 * allergen rows, the nutrient lines and the calorie line as the rows' spoken text.
 */
object PlacardNutrientBinding {
    fun bindBadge(layout: LinearLayout, badge: ProductBadge) {
        layout.contentDescription = badge.accessibilityText ?: badge.displayText
    }

    fun bindAllergens(row: LinearLayout, badge: ProductBadge) {
        row.contentDescription = badge.accessibilityText ?: badge.displayText
    }

    /** One line per nutrient, e.g. "Sodium 230 mg". */
    fun bindNutrients(recyclerView: RecyclerView?, nutrients: List<Nutrient>) {
        recyclerView?.contentDescription = nutrients.joinToString("\n") { "${it.name} ${it.value.toInt()} ${it.unit}" }
    }

    /** The first nutrient is the calorie count: the row shows it and speaks it. */
    fun bindCalories(layout: LinearLayout?, nutrients: List<*>) {
        val calories = (nutrients.firstOrNull() as? Nutrient)?.let { "${it.value.toInt()} ${it.unit}" } ?: return
        layout?.contentDescription = calories
        layout?.let { (it.getChildAt(0) as? TextView ?: TextView(it.context).also(it::addView)).text = calories }
    }
}
