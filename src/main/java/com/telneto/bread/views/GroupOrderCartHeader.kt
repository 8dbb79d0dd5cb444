/*
 * Shows the group order cart header. It inflates its layout once, then lets callers set the
 * formatted item count and the handler for the refresh control.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener as BaseClickListener

class GroupOrderCartHeader : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Runs after whichever constructor was called, so the child views exist before either setter
     * looks them up.
     */
    init {
        View.inflate(context, R.layout.view_group_order_cart_header, this)
    }

    fun setCartCount(cartCount: Int) {
        // The count is inserted into a string resource. If cartQuantity is missing from the
        // layout, the call does nothing.
        findViewById<TelnetoTextView>(R.id.cartQuantity)?.text =
                context.getString(R.string.group_order_cart_item_quantity, cartCount)
    }

    fun setRefreshListener(listener: BaseClickListener) {
        findViewById<TelnetoTextView>(R.id.refresh)?.setOnClickListener(listener)
    }
}
