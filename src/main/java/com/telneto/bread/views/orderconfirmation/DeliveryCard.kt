/*
 * Binds DeliveryConfirmationData into the card_delivery layout, which every constructor inflates
 * into this view so setData can find its children. setData fills the headline, cafe and customer
 * texts and wires the tracking and phone click listeners. It also applies visibility values
 * carried in the data, so the data object decides which optional parts show. The e-gift card
 * section is handed to setupEGiftCard last.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton

class DeliveryCard : WhatsNextCard {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_delivery, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.card_delivery, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.card_delivery, this)
    }

    /**
     * Data of any other type is ignored and the card keeps its current content. Each lookup is
     * used through a safe call, so a child missing from the layout is skipped.
     */
    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is DeliveryConfirmationData) {
            val checkEmailTextView = findViewById<MarkDownTextView>(R.id.checkEmailText)
            val trackButton = findViewById<TelnetoButton>(R.id.trackButton)
            val trackOrderDisclaimerTextView = findViewById<MarkDownTextView?>(R.id.trackOrderDisclaimerText)
            val legalTextView = findViewById<MarkDownTextView>(R.id.legalText)
            findViewById<MarkDownTextView?>(R.id.title)?.setMarkdownText(data.headlineText)
            checkEmailTextView?.setMarkdownText(data.content?.text)
            // The visibility fields are assigned straight to View.visibility, so they must hold
            // View visibility constants such as View.GONE.
            checkEmailTextView?.visibility = data.checkEmailVisibility
            trackButton?.setOnClickListener(data.trackingClickListener)
            trackButton?.visibility = data.trackingVisibility
            findViewById<MarkDownTextView?>(R.id.cafeName)?.setMarkdownText(data.cafeName)
            findViewById<MarkDownTextView?>(R.id.cafeAddress)?.setMarkdownText(data.cafeAddress)
            findViewById<ImageView?>(R.id.phoneButton)?.setOnClickListener(data.phoneClickListener)
            findViewById<MarkDownTextView?>(R.id.customerName)?.setMarkdownText(data.customerName)
            findViewById<MarkDownTextView?>(R.id.customerAddress)?.setMarkdownText(data.customerAddress)
            legalTextView?.setMarkdownText(data.disclaimer)
            legalTextView?.visibility = data.disclaimerVisibility
            // The second separator reuses the disclaimer's visibility, so hiding the legal text
            // hides this divider with it.
            findViewById<View?>(R.id.separatorTwo)?.visibility = data.disclaimerVisibility
            trackOrderDisclaimerTextView?.setMarkdownText(data.trackOrderDisclaimer)
            trackOrderDisclaimerTextView?.visibility = data.trackOrderDisclaimerVisibility
            setupEGiftCard(this, data.eGiftCardData)
        }
    }
}
