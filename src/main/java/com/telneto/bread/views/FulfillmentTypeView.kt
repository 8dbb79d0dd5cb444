/*
 * Inflates a clickable fulfillment option and fills its title, icon and optional sub text from XML
 * attributes. The init block reads the styled attributes once, while the view is built.
 * setListener then sends each click to a Listener. The view's id decides which order type the
 * option stands for.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener as BaseClickListener
import logging.Logger
import styleables.ViewStyleables

class FulfillmentTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    interface Listener {
        fun onClick()
    }

    init {
        View.inflate(context, R.layout.fulfillment_name_view, this)

        // Default style attribute and resource are 0, so only values given in the XML attrs are
        // read.
        context.theme.obtainStyledAttributes(attrs, ViewStyleables.fulfillmentTypeView, 0, 0).apply {
            try {
                // Styleable indices: 0 = icon, 1 = sub text, 2 = title
                val titleString = getString(2)
                val iconDrawable = getDrawable(0)
                findViewById<TelnetoTextView>(R.id.textView)?.text = titleString
                findViewById<ImageView>(R.id.imageView)?.background = iconDrawable

                // The sub text view is shown only when the attribute is set; otherwise it keeps
                // the visibility from the layout. Its content description is set to the same text.
                getString(1)?.let { subTextString ->
                    findViewById<TelnetoTextView>(R.id.subTextView)?.apply {
                        text = subTextString
                        contentDescription = subTextString
                        visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // A failure while reading attributes is logged and swallowed, so the view keeps
                // whatever the layout already shows.
                Logger.logError(e)
            } finally {
                // Runs on success and on failure, so the TypedArray is always recycled.
                recycle()
            }
        }
    }

    /**
     * For example, a view with id pickupFulfillmentView maps to RPU. Any id other than the two
     * listed, including a view with no id, maps to DINEIN.
     */
    private val orderType: OrderType
        get() {
            return when (id) {
                R.id.deliveryFulfillmentView -> OrderType.DELIVERY
                R.id.pickupFulfillmentView -> OrderType.RPU
                else -> OrderType.DINEIN
            }
        }

    fun setListener(
        listener: Listener?
    ) {
        // Replaces any click listener set before. With a null listener, clicks are still taken but
        // do nothing.
        setOnClickListener(object : BaseClickListener() {
            override fun onViewClicked(v: View) {
                if (listener != null) {
                    val orderType = this@FulfillmentTypeView.orderType
                    val viewId = this@FulfillmentTypeView.id
                    // No argument is passed, so the receiver must know which view it registered
                    // with.
                    listener.onClick()
                }
            }
        })
    }
}
