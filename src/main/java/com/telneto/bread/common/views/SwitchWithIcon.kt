/*
 * Row that inflates a layout holding an icon, a title and a toggle into itself. Every constructor
 * inflates the same layout, so the lookups below search the same views whichever constructor the
 * framework calls.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

/**
 * View for displaying an icon alongside text and a switch
 */
class SwitchWithIcon : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_telneto_icon_switch, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_telneto_icon_switch, this)
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_telneto_icon_switch, this)
    }

    /**
     * Looks the toggle up on each call and replaces any listener set on it earlier.
     */
    fun setListener(listener: CompoundButton.OnCheckedChangeListener) { findViewById<TelnetoSwitch>(R.id.toggle).setOnCheckedChangeListener(listener) }
    val image: ImageView get() = findViewById(R.id.icon)
    val text: MarkDownTextView get() = findViewById(R.id.title)
}
