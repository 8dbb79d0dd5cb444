/*
 * Dark survey card that inflates its layout, keeps the StarSystem view found there and exposes
 * that view's listener as its own listener property, so callers set the selection callback without
 * reaching into the star view.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.survey.StarSystem
import com.telneto.bread.common.views.survey.SurveyItemSelectListener

class SurveyCardDark : ConstraintLayout {

    /**
     * Assigned in every constructor right after inflation, so card_survey_dark must contain
     * R.id.starSystem or assigning this non-null field fails.
     */
    private val starSystem: StarSystem

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.card_survey_dark, this)
        starSystem = findViewById(R.id.starSystem)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.card_survey_dark, this)
        starSystem = findViewById(R.id.starSystem)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.card_survey_dark, this)
        starSystem = findViewById(R.id.starSystem)
    }

    /**
     * Has no backing field; both reads and writes go straight through to starSystem.listener.
     */
    var listener: SurveyItemSelectListener?
        set(value) {
            starSystem.listener = value
        }
        get() = starSystem.listener
}
