/*
 * Row view for a pricing summary: each constructor inflates the same line-item layout into itself,
 * and set fills the name and amount markdown views. The row shows only while an amount is present.
 * A null amount collapses it with GONE, while a null name just shows empty text.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class PricingSummaryLineItem : ConstraintLayout {

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs, defStyle
  ) {
    View.inflate(context, R.layout.layout_pricing_line_item, this)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    View.inflate(context, R.layout.layout_pricing_line_item, this)
  }

  constructor(context: Context) : super(context) {
    View.inflate(context, R.layout.layout_pricing_line_item, this)
  }

  /**
   * Resolves the string resource only when nameId is non-null, so a null id reaches the String
   * overload as a null name.
   */
  fun set(@StringRes nameId: Int?, amount: String?) {
    set(nameId?.let(context::getString), amount)
  }

  fun set(name: String?, amount: String?) {
    findViewById<MarkDownTextView>(R.id.nameTextView)?.setMarkdownText(name ?: "")
    findViewById<MarkDownTextView>(R.id.amountTextView)?.setMarkdownText(amount ?: "")
    visibility = if (amount != null) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }
}
