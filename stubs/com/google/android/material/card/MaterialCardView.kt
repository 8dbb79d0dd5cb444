// Stand-in for com.google.android.material.card.MaterialCardView: a frame with card settings.
package com.google.android.material.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A card: a frame with corners, elevation and a stroke. */
open class MaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var radius = 0f
    var cardElevation = 0f
    var strokeColor = 0
    var strokeWidth = 0
    var isChecked = false
    var isCheckable = false

    fun setCardBackgroundColor(color: Int) = setBackgroundColor(color)
}
