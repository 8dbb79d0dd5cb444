/*
 * A ConstraintLayout that inflates the close layout into itself in each of its three constructors,
 * so it works whether it is built in code, from XML, or from XML with a default style.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

class CloseButton : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(getContext(), R.layout.layout_close, this)
    }

    /**
     * Here attrs is non-null, unlike in the three-argument form.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_close, this)
    }

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_close, this)
    }
}
