/*
 * Container view whose three constructors each inflate the promo tile layout into itself; it adds
 * no behaviour beyond the views that layout defines.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

class PromoTile : ConstraintLayout {
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    View.inflate(context, R.layout.layout_promo_tile, this)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    View.inflate(context, R.layout.layout_promo_tile, this)
  }

  constructor(context: Context) : super(context) {
    View.inflate(context, R.layout.layout_promo_tile, this)
  }
}
