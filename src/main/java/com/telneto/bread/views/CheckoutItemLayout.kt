package com.telneto.bread.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of the checkout sheet: a title and, under it, its value or a hint in the theme's colour. */
class CheckoutItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class CenterTextTheme(val color: Int) { GRAY(Color.DKGRAY), GREEN(Color.rgb(0, 100, 0)) }

    private val titleView = TextView(context)
    private val centerView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(centerView)
        setTheme(CenterTextTheme.GREEN)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setCenterText(text: String?) {
        centerView.text = text
    }

    fun setTheme(theme: CenterTextTheme) {
        centerView.setTextColor(theme.color)
    }
}
