/*
 * Up-sell view that inflates its layout from each constructor and keeps a reference to the link
 * text view from that layout. The reference is nullable, so every use of it is null-safe.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.SingleClickListener
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class SubscriptionUpSellLayout : ConstraintLayout {

  @JvmField
  val linkTextView: MarkDownTextView?

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  ) {
    View.inflate(context, R.layout.layout_subscription_upsell, this)
    linkTextView = findViewById(R.id.textlink)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    View.inflate(context, R.layout.layout_subscription_upsell, this)
    linkTextView = findViewById(R.id.textlink)
  }

  constructor(context: Context) : super(context) {
    View.inflate(context, R.layout.layout_subscription_upsell, this)
    linkTextView = findViewById(R.id.textlink)
  }

  /**
   * Each assignment replaces the link's click handler, and the getter returns null whatever was
   * set.
   */
  var listener: Listener?
    get() = null
    set(value) {
      linkTextView?.setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
          // Listener declares no callbacks, so nothing is invoked on it
          listener
        }
      })
    }

  interface Listener
}
