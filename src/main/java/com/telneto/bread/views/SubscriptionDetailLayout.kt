/*
 * A ConstraintLayout that inflates layout_subscription_detail and pushes each property into its
 * child view as it is assigned. The two text properties render their value as markdown in their
 * matching text view. Assigning the listener reveals the add-promo-or-gift text view and attaches
 * a click handler to it. The constructors only inflate, so the children keep their layout defaults
 * until a setter runs.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener

class SubscriptionDetailLayout : ConstraintLayout {

    /**
     * The initial "" is stored without running the setter, so the view keeps its layout text until
     * the first assignment; a null value renders as empty text.
     */
    var descriptionText: String? = ""
        set(value) {
            field = value
            findViewById<MarkDownTextView?>(R.id.descriptionTextView)?.let {
                it.setMarkdownText(value ?: "")
            }
        }

    /**
     * Same rules as descriptionText, applied to the header view.
     */
    var headerText: String? = ""
        set(value) {
            field = value
            findViewById<MarkDownTextView?>(R.id.descriptionHeaderView)?.let {
                it.setMarkdownText(value ?: "")
            }
        }

    /**
     * Any assignment, null included, makes the text view visible and replaces its click handler;
     * that handler reads this property at click time.
     */
    var listener: SubscriptionDetailLayout.Listener? = null
        set(value) {
            field = value
            findViewById<TelnetoTextView?>(R.id.addPromoOrGiftTextView)?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener(object : ClickListener() {
                    override fun handleClick(v: View) {
                        this@SubscriptionDetailLayout.listener
                    }
                })
            }
        }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_subscription_detail, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_subscription_detail, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.layout_subscription_detail, this)
    }

    interface Listener {
    }
}
