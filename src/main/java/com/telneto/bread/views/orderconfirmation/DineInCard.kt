/*
 * Shows dine-in details from InformationCardData in the card_dine_in layout, which every
 * constructor inflates. setData fills the optional top header, headline, information bar and
 * description, then passes the e-gift card data to setupEGiftCard.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.adobe.marketing.mobile.internal.util.g_2

class DineInCard : WhatsNextCard {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_dine_in, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.card_dine_in, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.card_dine_in, this)
    }

    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is InformationCardData) {
            // The top text is set only when topHeader is non-null, so a null header leaves
            // whatever the layout already shows.
            data.topHeader?.let {
                findViewById<MarkDownTextView?>(R.id.cardTopText)?.setMarkdownText(it)
            }
            findViewById<MarkDownTextView?>(R.id.title)?.setMarkdownText(data.headline)
            findViewById<InformationBar?>(R.id.informationBar)?.setData(data.informationBar)
            findViewById<MarkDownTextView?>(R.id.description)?.run {
                setMarkdownText(data.description)
                // Visibility is computed by g_2.Q from the same description value rather than
                // taken from a field of the data.
                visibility = g_2.Q(data.description)
            }
            setupEGiftCard(this, data.eGiftCardData)
        }
    }
}
