/*
 * Clickable span for links in a markdown text view: a tap shows a redirection dialog for the url
 * instead of opening it directly.
 */
package com.telneto.bread.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.telneto.bread.common.views.MarkDownSemiBoldTextView

class MarkdownLinkSpan(val textView: MarkDownSemiBoldTextView, val url: String, val linkColor: Int): ClickableSpan() {
    override fun onClick(widget: View) {
        RedirectionDialog(textView.context, url).showRedirectionMessage(textView.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // linkColor is a color resource id, resolved on each draw, and it replaces the color
        // applied by the default link styling.
        ds.color = ContextCompat.getColor(textView.context, linkColor)
    }
}
