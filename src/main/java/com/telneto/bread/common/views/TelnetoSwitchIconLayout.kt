/*
 * Wraps a TelnetoSwitch in an inflated layout and exposes setters for its checked state and change
 * listener. The toggle is set checked during construction, before any listener can be attached, so
 * that first state change reaches no listener.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.shared.resources.LayoutIds
import com.app.shared.resources.ViewIds

class TelnetoSwitchIconLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, LayoutIds.layout_telneto_icon_switch, this)
        findViewById<TelnetoSwitch>(ViewIds.toggle).isChecked = true
    }

    /**
     * If a listener is already set, it is notified here whenever the state actually changes.
     */
    fun setToggleChecked(checked: Boolean) {
        findViewById<TelnetoSwitch>(ViewIds.toggle).isChecked = checked
    }

    fun setListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<TelnetoSwitch>(ViewIds.toggle).setOnCheckedChangeListener(listener)
    }
}
