/*
 * Inflates the allergen item layout from an init block, which runs whichever of the three
 * superclass constructors is used, so every construction path gets the same child views.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

class AllergenItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(getContext(), R.layout.allergen_item, this)
    }

}
