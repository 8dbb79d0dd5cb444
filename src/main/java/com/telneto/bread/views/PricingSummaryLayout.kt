/*
 * A ConstraintLayout that inflates layout_pricing_summary into itself and shows a total line item.
 * All three constructors inflate the same layout and attach a click handler to the add-promo text
 * view, so the view is built the same way in code or from XML. setTotal writes into the inflated
 * totalLineItem child, so it only has an effect after a constructor has inflated the layout.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener

class PricingSummaryLayout : ConstraintLayout {

    /**
     * The setter only stores the value; the promo click handlers read this field at click time,
     * not at construction.
     */
    var listener: Listener? = null
        set(value) { field = value }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_pricing_summary, this)
        val addPromoTextView = findViewById<TelnetoTextView?>(R.id.addPromoCodeTextView)
        addPromoTextView?.setOnClickListener(object : ClickListener() {
            override fun handleClick(v: View) {
                listener
            }

        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_pricing_summary, this)
        val addPromoTextView = findViewById<TelnetoTextView?>(R.id.addPromoCodeTextView)
        addPromoTextView?.setOnClickListener(object : ClickListener() {
            override fun handleClick(v: View) {
                listener
            }

        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.layout_pricing_summary, this)
        val addPromoTextView = findViewById<TelnetoTextView?>(R.id.addPromoCodeTextView)
        addPromoTextView?.setOnClickListener(object : ClickListener() {
            override fun handleClick(v: View) {
                listener
            }
        })
    }

    /**
     * Passes the total label resource and the raw amount, null included, to the line item; if the
     * child is missing, the call does nothing.
     */
    fun setTotal(amount: String?) {
        findViewById<PricingSummaryLineItem?>(R.id.totalLineItem)?.set(R.string.total, amount)
    }

    interface Listener {
    }
}
