/*
 * Renders one payment option row from a PaymentCardConfig: the main text, radio button, card icon,
 * optional subtext and bottom shadow all follow the config passed to the setter. Assigning config
 * is the only way these views change after inflation.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.PaymentCardConfig
import com.telneto.bread.common.views.TelnetoTextView

class PaymentCardView: ConstraintLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    init {
        inflate(context, R.layout.layout_payment_section_card, this)
    }

    var config: PaymentCardConfig? = null
        set(value) {
            // A null config leaves the views as they were and only clears the stored field.
            if (value != null) {
                findViewById<TelnetoTextView>(R.id.textview_main)?.apply {
                    // The same showSelected flag picks this text and the radio button state,
                    // keeping the two in step.
                    text = if (value.showSelected) value.selectedText else value.unselectedText
                }
                findViewById<RadioButton>(R.id.radio_button_select_payment)?.apply {
                    isChecked = value.showSelected
                }
                // With no icon id the previous image stays, which matters when one config replaces
                // another.
                value.iconId?.let {
                    findViewById<ImageView>(R.id.image_card)?.setImageResource(it)
                }
                findViewById<TelnetoTextView>(R.id.textview_sub)?.apply {
                    text = value.subtext
                    // Null or blank subtext hides the line, so "  " gives GONE rather than an
                    // empty gap.
                    visibility = if(!value.subtext.isNullOrBlank()) View.VISIBLE else View.GONE
                }
                findViewById<View>(R.id.bottomShadow)?.apply {
                    visibility = if(value.showBottomShadow) View.VISIBLE else View.GONE
                }
            }
            // Stored after the views are updated, so reading config during the update still
            // returns the old value.
            field = value
        }
}
