/*
 * Draws a plain view whose background is set to the light grey colour resource in each of its
 * three constructors, so it appears as a solid divider at whatever size the layout gives it.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.telneto.bread.R
import app.compat.ResourceColors

class Divider : View {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundColor(ResourceColors.getColor(getContext(), R.color.light_grey))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(ResourceColors.getColor(getContext(), R.color.light_grey))
    }

    constructor(context: Context) : super(context) {
        setBackgroundColor(ResourceColors.getColor(getContext(), R.color.light_grey))
    }
}
