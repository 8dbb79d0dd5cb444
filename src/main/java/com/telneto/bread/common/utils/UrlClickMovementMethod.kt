/*
 * Reports taps on links in a TextView to the subclass's onUrlClicked, passing the span's URL. Only
 * the release is handled here, and every other action goes to LinkMovementMethod. Each release is
 * consumed, even when it lands off a link.
 */
package com.telneto.bread.common.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class UrlClickMovementMethod : LinkMovementMethod() {

    abstract fun onUrlClicked(url: String)

    final override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Moves the touch point into layout coordinates: for example, y 50 with top padding 10 and
        // scrollY 100 gives 140.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val spans = buffer.getSpans(off, off, URLSpan::class.java)
        if (spans?.isNotEmpty() == true) {
            onUrlClicked(spans[0].url)
        }
        // consume the release instead of handing it to the LinkMovementMethod implementation
        return true
    }
}
