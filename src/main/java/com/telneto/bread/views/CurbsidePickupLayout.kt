/*
 * A constraint layout that inflates the curbside pickup layout into itself and exposes its button
 * and text fields as properties. Each property's setter writes straight to the matching child
 * view.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.core.AppIds
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView

class CurbsidePickupLayout : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context!!, attrs, defStyle) {
        inflate(context, R.layout.layout_curbside_pickup, this)
        this.pendingOrderButton = findViewById<TelnetoButton>(AppIds.buttonView)
    }

    val pendingOrderButton: TelnetoButton

    var dateTimeText: String? = ""
        set(text) {
            field = text
            (findViewById<View>(AppIds.dateTimeTextView) as TelnetoTextView?)?.text = if (text == null) "" else text
        }

    var infoText: String? = ""
        set(text) {
            field = text
            (findViewById<View>(AppIds.infoTextView) as TelnetoTextView?)?.text = if (text == null) "" else text
        }

    var subText: String? = ""
        set(text) {
            field = text
            (findViewById<View>(AppIds.subTextView) as TelnetoTextView?)?.text = if (text == null) "" else text
        }

    var speedOrderText: String? = null
        set(speedOrder) {
            field = speedOrder
            // Setting null changes neither the text nor the visibility, so a label shown earlier
            // stays on screen.
            if (speedOrder != null) {
                (findViewById<View>(AppIds.speedOrderTextView) as TelnetoTextView?)?.text = speedOrder
                (findViewById<View>(AppIds.speedOrderTextView) as TelnetoTextView?)?.visibility = View.VISIBLE
            }
        }
}
