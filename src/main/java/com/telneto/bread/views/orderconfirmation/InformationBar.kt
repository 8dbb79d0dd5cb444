/*
 * A bar that shows the fulfillment type and location as markdown. Taps on its location and phone
 * buttons go to listeners carried in FulfillmentInfoData. Each constructor inflates the same
 * layout into the bar.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class InformationBar : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_information_bar, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.card_information_bar, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.card_information_bar, this)
    }

    /**
     * Each call replaces the previous text and both click listeners; any view missing from the
     * layout is skipped by the safe calls.
     */
    fun setData(data: FulfillmentInfoData) {
        findViewById<MarkDownTextView>(R.id.orderType)?.setMarkdownText(data.fulfillmentType)
        findViewById<MarkDownTextView>(R.id.cardAddress)?.setMarkdownText(data.location)
        findViewById<ImageView>(R.id.locationButton)?.setOnClickListener(data.directionsListener)
        findViewById<ImageView>(R.id.phoneButton)?.setOnClickListener(data.phoneListener)
    }
}
