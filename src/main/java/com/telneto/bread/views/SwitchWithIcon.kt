/*
 * Wraps the icon-switch layout as a ConstraintLayout subclass that holds an icon, a markdown title
 * and a compose-backed switch. Each constructor inflates the same layout into itself and then
 * looks up the switch by id. The image and message getters search the children again on every read
 * instead of caching the views.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telneto.bread.R
import com.telneto.bread.common.composables.form.TelnetoSwitchView
import com.telneto.bread.common.views.MarkDownTextView

class SwitchWithIcon : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(this.context, R.layout.layout_telneto_icon_switch, this)
        val toggle = findViewById<TelnetoSwitchView>(R.id.toggle)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(this.context, R.layout.layout_telneto_icon_switch, this)
        val toggle = findViewById<TelnetoSwitchView>(R.id.toggle)
    }

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.layout_telneto_icon_switch, this)
        val toggle = findViewById<TelnetoSwitchView>(R.id.toggle)
    }

    /**
     * Returns null when the inflated layout has no view with this id.
     */
    val image: ImageView?
        get() {
            return findViewById(R.id.icon)
        }

    /**
     * Like image, this is looked up again on each access.
     */
    val message: MarkDownTextView?
        get() {
            return findViewById(R.id.title)
        }
}
