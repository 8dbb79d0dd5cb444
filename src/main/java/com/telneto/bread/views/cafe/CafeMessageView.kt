/*
 * Renders a cafe message as markdown. All three constructors inflate the same layout, and setup
 * fills the text and also sets this section's own visibility from whether the message has content.
 */
package com.telneto.bread.views.cafe

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.adobe.marketing.mobile.internal.util.Q
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class CafeMessageView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(getContext(), R.layout.section_cafe_message, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.section_cafe_message, this)
    }

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.section_cafe_message, this)
    }

    fun setup(message: String?) {
        findViewById<MarkDownTextView>(R.id.cafeMessage)?.setMarkdownText(message)

        // The visibility comes from Q applied to whether the message has non-blank content, so
        // null, empty or whitespace-only text like "  " passes false.
        visibility = (!message.isNullOrBlank()).Q()
    }
}
