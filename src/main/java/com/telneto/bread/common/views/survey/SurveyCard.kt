/*
 * Card view that only inflates survey_card_layout into itself when it is constructed, adding no
 * behaviour of its own.
 */
package com.telneto.bread.common.views.survey

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R

class SurveyCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?=null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.survey_card_layout, this)
  }


}
