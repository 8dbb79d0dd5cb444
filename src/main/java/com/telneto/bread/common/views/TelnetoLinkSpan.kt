/*
 * Makes a span of text clickable, forwarding taps to the link text view's onTapListener and
 * drawing it in the link colour without an underline.
 */
package com.telneto.bread.common.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TelnetoLinkSpan(private val pltv: TelnetoLinkTextView) : ClickableSpan() {

    override fun onClick(textView: View) {
        pltv.onTapListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
