/*
 * Inflates the payment summary card layout into itself and defines the Data it shows: the
 * subtotal, discount, tax and total amounts plus legal, button and link texts. A Listener with a
 * primary and a secondary action and an id-keyed view cache sit alongside. Binding Data to the
 * views and buttons to the listener happens outside this class.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import java.math.BigDecimal
import java.util.HashMap

class PaymentSummaryCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.card_payment_summary, this)
    }

    /**
     * Every field is nullable, so rendering code must handle a missing amount or text. BigDecimal
     * keeps cents exact, e.g. 10.00 minus 1.50 stays 8.50.
     */
    data class Data(
        val title: String?,
        val subtotal: BigDecimal?,
        val discount: BigDecimal?,
        val tax: BigDecimal?,
        val total: BigDecimal?,
        val legalText: String?,
        val buttonText: String?,
        val adaButtonText: String?,
        val actionLinkText: String?
    )

    var listener: Listener? = null

    /**
     * Created lazily on the first getChildView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result.
    fun getChildView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resourceId]
        // A stored null is treated like a miss, so missing ids trigger a fresh findViewById each
        // time.
        if (view == null) {
            view = findViewById<View>(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }
}
