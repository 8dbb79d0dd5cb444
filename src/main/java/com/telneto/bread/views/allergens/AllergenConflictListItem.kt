/*
 * Shows which of the user's selected allergens conflict with a modifier item. The layout is
 * inflated once at construction, and setup then either fills the conflict tag and text or hides
 * them both.
 */
package com.telneto.bread.views.allergens

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.adobe.marketing.mobile.internal.util.Y
import com.telneto.bread.R
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.views.TelnetoTextView

class AllergenConflictListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.allergen_conflict_layout, this)
    }

    fun setup(modifierItem: ModifierItem, selectedAllergens: List<String>) {
        // The conflicting names come from the modifier item, and the !! on the next check makes a
        // null result throw.
        val selectedAllergensItemsRemoved = modifierItem.getConflictingAllergenNames(selectedAllergens)
        val allergenConflictTag = findViewById<ImageView>(R.id.allergenConflictTag)
        val selectedAllergenItemsTextView = findViewById<TelnetoTextView>(R.id.selectedAllergenItemsTextView)
        if (selectedAllergensItemsRemoved!!.isNotEmpty()) {
            allergenConflictTag.Y()
            // The names are joined with the default comma-and-space separator, so Milk and Egg
            // become "Milk, Egg".
            selectedAllergenItemsTextView?.text = selectedAllergensItemsRemoved.joinToString()
            selectedAllergenItemsTextView.Y()
        } else {
            // With no conflicts both views become GONE rather than INVISIBLE, so they take up no
            // layout space.
            allergenConflictTag?.visibility = View.GONE
            selectedAllergenItemsTextView?.visibility = View.GONE
        }
    }
}
