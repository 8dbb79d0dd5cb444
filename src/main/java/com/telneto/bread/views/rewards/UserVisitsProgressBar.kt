/*
 * A LinearLayout that draws a row of dot images and a matching row of number labels, one dot and
 * one label per value produced from a total visit count. Each constructor inflates
 * user_visits_progress_bar, caches the two row containers and centres their children vertically.
 * setupRemainingVisitsRewardView clears both rows and rebuilds them. addToContainer gives every
 * child weight 1, so the dots and labels split their rows into equal slots.
 */
package com.telneto.bread.views.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import p2.a_2
import utils.mapRange

class UserVisitsProgressBar : LinearLayout {

    var dotsContainer:LinearLayout? = null
    var totalVisitsCounterContainer:LinearLayout? = null
    var remainingVisitsTextView:MarkDownTextView? = null


    constructor(context: Context):super(context){
        inflate(getContext(), R.layout.user_visits_progress_bar, this)
        dotsContainer = findViewById(R.id.dotsContainer)
        totalVisitsCounterContainer = findViewById(R.id.totalVisitsCounterContainer)
        remainingVisitsTextView = findViewById(R.id.remainingVisitsTextView)
        dotsContainer?.gravity = Gravity.CENTER_VERTICAL
        totalVisitsCounterContainer?.gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        inflate(getContext(), R.layout.user_visits_progress_bar, this)
        dotsContainer = findViewById(R.id.dotsContainer)
        totalVisitsCounterContainer = findViewById(R.id.totalVisitsCounterContainer)
        remainingVisitsTextView = findViewById(R.id.remainingVisitsTextView)
        dotsContainer?.gravity = Gravity.CENTER_VERTICAL
        totalVisitsCounterContainer?.gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        inflate(getContext(), R.layout.user_visits_progress_bar, this)
        dotsContainer = findViewById(R.id.dotsContainer)
        totalVisitsCounterContainer = findViewById(R.id.totalVisitsCounterContainer)
        remainingVisitsTextView = findViewById(R.id.remainingVisitsTextView)
        dotsContainer?.gravity = Gravity.CENTER_VERTICAL
        totalVisitsCounterContainer?.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Does nothing when the container is null. The view is added before its params are read, so it
     * carries the container's default LinearLayout.LayoutParams. Those are then set to
     * wrap-content height and weight 1.
     */
    fun addToContainer(view:View, container:LinearLayout?){
        container ?: return
        container.addView(view)
        view.layoutParams = (view.layoutParams as LayoutParams).also { params ->
            params.height = LayoutParams.WRAP_CONTENT
            params.weight = 1f
        }
    }


    fun setupRemainingVisitsRewardView(totalVisits:Int){
        // Clearing both rows first makes a repeated call replace the existing dots and labels
        // instead of appending to them.
        dotsContainer?.removeAllViews()
        totalVisitsCounterContainer?.removeAllViews()

        // Each value from totalVisits.mapRange, taken in reverse order, creates one dot and one
        // label. The label's text is that value.
        totalVisits.mapRange { it }.reversed().forEach {
            val dotsImage = ImageView(context)
            dotsImage.setImageDrawable(a_2.getDrawable(context, R.drawable.ic_green_dot))
            // The dot and the label built in the same pass both take the value as their id.
            dotsImage.id = it
            addToContainer(dotsImage, dotsContainer)

            val counterTV = TextView(context)
            counterTV.text = it.toString()
            counterTV.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            counterTV.setTextColor(android.graphics.Color.BLACK)
            counterTV.gravity = android.view.Gravity.CENTER
            // The float overload of setTextSize reads 14 as scaled pixels (sp).
            counterTV.setTextSize(14f)
            counterTV.id = it

            addToContainer(counterTV, totalVisitsCounterContainer)
        }

    }
}
