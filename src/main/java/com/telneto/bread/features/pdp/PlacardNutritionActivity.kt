package com.telneto.bread.features.pdp

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.telneto.bread.R
import com.telneto.bread.common.models.Nutrient

/** The product's nutrition screen: one line per nutrient of the cart item its host (the product page) priced, then the calorie advice. */
class PlacardNutritionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nutrients = (intent.getSerializableExtra(NutritionRequestContract.NUTRIENTS) as? List<*>).orEmpty().filterIsInstance<Nutrient>()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            nutrients.forEach { addView(TextView(context).apply { text = "${it.name} ${formatValue(it.value)} ${it.unit}" }) }
            addView(TextView(context).apply { setText(R.string.nutrition_text) })
        })
    }

    private fun formatValue(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
