package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

/**
 * Switch with a header and a subheader. Text headers and subheaders can be updated by using
 * public setText(header, subheader) function.
 */
class TelnetoSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the header, subheader and toggle into this layout once; setListener and setText
        // then find them by id.
        inflate(context, R.layout.layout_telneto_switch, this)
    }

    fun setListener(listener: CompoundButton.OnCheckedChangeListener) { findViewById<TelnetoSwitch>(R.id.toggle).setOnCheckedChangeListener(listener) }

    /**
     * Either argument may be null, which leaves that line of text empty.
     */
    fun setText(headerText: String?, subText: String?) {
        findViewById<TelnetoTextView>(R.id.header).text = headerText
        findViewById<TelnetoTextView>(R.id.subhead).text = subText
    }
}
