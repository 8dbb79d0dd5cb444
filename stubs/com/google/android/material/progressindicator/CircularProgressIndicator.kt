// Stand-in for com.google.android.material.progressindicator.CircularProgressIndicator: a progress bar.
package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A round progress indicator. */
open class CircularProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProgressBar(context, attrs, defStyleAttr) {
    var indicatorSize = 0
    var trackThickness = 0
    fun setIndicatorColor(vararg colors: Int) {}
    fun show() { visibility = VISIBLE }
    fun hide() { visibility = GONE }
}
