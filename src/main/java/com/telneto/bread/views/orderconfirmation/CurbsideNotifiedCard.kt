/*
 * Fills a curbside arrival confirmation card from ArrivalConfirmationData. Each constructor
 * inflates card_curbside_confirmation into this view. setData then copies the header, headline,
 * sub-headline, information bar and sub-text into the inflated children, and passes the e-gift
 * card data to setupEGiftCard.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class CurbsideNotifiedCard : WhatsNextCard {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_curbside_confirmation, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.card_curbside_confirmation, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.card_curbside_confirmation, this)
    }

    /**
     * Does nothing unless data is ArrivalConfirmationData. Every view lookup goes through a safe
     * call, so a child id missing from the inflated layout is skipped rather than throwing.
     */
    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is ArrivalConfirmationData) {
            findViewById<MarkDownTextView?>(R.id.topText)?.setMarkdownText(data.topHeader)
            findViewById<MarkDownTextView?>(R.id.bugText)?.setMarkdownText(data.content?.subHeadlineText)
            findViewById<MarkDownTextView?>(R.id.title)?.setMarkdownText(data.content?.headlineText)
            findViewById<InformationBar?>(R.id.informationBar)?.setData(data.informationBarData)
            findViewById<MarkDownTextView?>(R.id.text2)?.setMarkdownText(data.subText)
            setupEGiftCard(this, data.eGiftCardData)
        }
    }
}
