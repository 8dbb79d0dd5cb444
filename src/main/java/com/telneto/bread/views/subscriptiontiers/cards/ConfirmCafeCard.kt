/*
 * Card for confirming a cafe, holding an optional listener and a Data shape for its title,
 * description, checkbox and action link. Each constructor only inflates card_confirm_cafe into
 * this layout. Nothing in this class reads Data or calls the listener.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

class ConfirmCafeCard : ConstraintLayout {

    var listener: ConfirmCafeListener? = null

    /**
     * Every field is nullable, including isChecked, so a reader must choose a fallback when it is
     * absent.
     */
    data class Data(
        val title: String?,
        val description: String?,
        val checkboxText: String?,
        val isChecked: Boolean?,
        val actionLink: String?
    )

    /**
     * A caller assigns an implementation to listener to receive checkbox changes and action
     * clicks.
     */
    interface ConfirmCafeListener {
        fun onCheckedChange(checked: Boolean)
        fun onActionClick()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.card_confirm_cafe, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.card_confirm_cafe, this)
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_confirm_cafe, this)
    }
}
