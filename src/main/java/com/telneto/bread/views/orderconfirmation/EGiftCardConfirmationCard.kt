/*
 * Fills the card_egiftcard_confirmation layout, which every constructor inflates, from
 * EGiftCardData. setData writes the title, confirmation and copy texts, and sets each view's
 * contentDescription from the same string. Unlike the order cards, it makes no setupEGiftCard
 * call.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class EGiftCardConfirmationCard : WhatsNextCard {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_egiftcard_confirmation, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.card_egiftcard_confirmation, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.card_egiftcard_confirmation, this)
    }

    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is EGiftCardData) {
            findViewById<MarkDownTextView?>(R.id.title)?.run {
                setMarkdownText(data.title)
                // contentDescription comes from k_2.R applied to the same text and the view's
                // context, so the accessibility label follows the shown text.
                contentDescription = k_2.R(data.title, context)
            }
            findViewById<MarkDownTextView?>(R.id.confirmation)?.run {
                setMarkdownText(data.confirmation)
                contentDescription = k_2.R(data.confirmation, context)
            }
            findViewById<MarkDownTextView?>(R.id.copy)?.run {
                setMarkdownText(data.copy)
                contentDescription = k_2.R(data.copy, context)
            }
        }
    }
}
