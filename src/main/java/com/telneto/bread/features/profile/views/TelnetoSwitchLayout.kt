/*
 * Builds a row of header text, subhead text and a compose-backed switch by inflating a layout into
 * itself. It then exposes the three child views and lets callers set both texts. The children are
 * looked up once during construction, so each stays null if the layout has no view with its id.
 */
package com.telneto.bread.features.profile.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.telneto.bread.R
import com.telneto.bread.common.composables.form.TelnetoSwitchView
import com.telneto.bread.common.views.TelnetoTextView

import switches.SwitchListener

class TelnetoSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val header: TelnetoTextView?
    val subhead: TelnetoTextView?
    val toggle: TelnetoSwitchView?

    init {
        // Inflation has to run before the lookups below, because they search only this view's own
        // children.
        inflate(context, R.layout.layout_telneto_switch, this)
        header = findViewById(R.id.header)
        subhead = findViewById(R.id.subhead)
        toggle = findViewById(R.id.toggle)
    }

    fun setListener(listener: SwitchListener) {
        toggle?.let {
            listener?.let {
                // The listener is not wired to the toggle yet
            }
        }
    }

    /**
     * Null text is handed to the views as is, and a missing child view just skips its assignment.
     */
    fun setText(headerText: String?, subText: String?) {
        header?.text = headerText
        subhead?.text = subText
    }
}
