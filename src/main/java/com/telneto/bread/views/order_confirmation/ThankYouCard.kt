/*
 * Shows a three-part thank-you message written in markdown. Every constructor inflates
 * view_confirmation_thank_you into this layout, so the child views exist before any caller can
 * reach setData. setData then copies the headline, fulfillment and description markdown from Data
 * into matching text views.
 */
package com.telneto.bread.views.order_confirmation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.MarkdownText
import com.telneto.bread.common.views.MarkDownTextView

/**
 * A view that displays the basic card content.
 *
 */
class ThankYouCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.view_confirmation_thank_you, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_confirmation_thank_you, this)
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_confirmation_thank_you, this)
    }

    /**
     * Each view is looked up with a nullable type and a safe call, so if the layout has no view
     * with one of these ids, that field is skipped without an error. Calling setData again
     * replaces all three texts.
     */
    fun setData(data: Data) {
        findViewById<MarkDownTextView?>(R.id.headerText)?.apply {
            setMarkdownText(data.headline.markdown)
        }

        findViewById<MarkDownTextView?>(R.id.fulfillmentText)?.apply {
            setMarkdownText(data.fulfillment.markdown)
        }

        findViewById<MarkDownTextView?>(R.id.descriptionText)?.apply {
            setMarkdownText(data.description.markdown)
        }
    }

    data class Data(val headline: MarkdownText, val fulfillment: MarkdownText, val description: MarkdownText)
}
