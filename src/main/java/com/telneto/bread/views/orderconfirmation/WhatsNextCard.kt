/*
 * Base for the order status "what's next" cards: each subclass binds its own WhatsNextCardData
 * subtype in setData and may call setupEGiftCard to show the e-gift card section.
 * WhatsNextCardData has no members and serves only as the shared parameter type.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R

abstract class WhatsNextCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    abstract fun setData(data: WhatsNextCardData)

    abstract class WhatsNextCardData

    /**
     * Null data does nothing, so the e-gift views keep their layout state; lookups go through the
     * view passed in, which need not be this card, and the separator is made visible even when the
     * e-gift view is missing.
     */
    fun setupEGiftCard(view: View, data: EGiftCardData?) {
        if (data != null) {
            val eGiftCardView =
                view.findViewById<EGiftCardConfirmationCard?>(R.id.eGiftCardConfirmation)
            val separator = view.findViewById<View?>(R.id.separator)
            eGiftCardView?.setData(data)
            g_2.Y(eGiftCardView)
            separator?.visibility = View.VISIBLE
        }
    }
}
