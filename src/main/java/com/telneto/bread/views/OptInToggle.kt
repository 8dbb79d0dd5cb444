/*
 * Wraps the opt-in layout as a ConstraintLayout subclass. Every constructor inflates the same
 * layout into itself, so the view comes out the same whether it is built from code or from XML.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.telneto.bread.R

/**
 * opt in view
 */
class OptInToggle : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(this.context, R.layout.layout_optin_toggle, this)
    }

    /**
     * XML inflation calls this two-argument form.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(this.context, R.layout.layout_optin_toggle, this)
    }

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.layout_optin_toggle, this)
    }


}
