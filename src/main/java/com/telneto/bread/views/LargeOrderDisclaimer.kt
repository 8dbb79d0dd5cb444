/*
 * Inflates its own layout into itself as a ConstraintLayout and offers one setter that writes
 * markdown into the leadTimes child.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

public class LargeOrderDisclaimer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    init {
        ViewGroup.inflate(context, R.layout.view_large_order_disclaimer, this)
    }
    /**
     * The init block inflates the layout before any caller can get here, so findViewById finds
     * leadTimes.
     */
    public fun setLeadTimes(text : String) {
        findViewById<MarkDownTextView>(R.id.leadTimes).setMarkdownText(text)
    }
}
