/*
 * Custom ConstraintLayout that shows a title and step indicators for the subscription flow. Every
 * constructor inflates the same layout into this view, so the child views exist before
 * setTitleAndIndicators looks them up by ID. That method only switches indicators to the checked
 * image and never resets them, so a later call with a lower progress leaves earlier checks in
 * place.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.shared.resources.DrawableIds
import com.app.shared.resources.LayoutIds
import com.app.shared.resources.ViewIds

class SubscriptionTracker : ConstraintLayout {
    constructor(context: Context) : super(context) { inflateLayout() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { inflateLayout() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { inflateLayout() }

    fun inflateLayout() {
        // Passing this as the root attaches the inflated children directly to this layout.
        View.inflate(context, LayoutIds.subscription_tracker, this)
    }

    // Checks off each step indicator the given progress has reached
    fun setTitleAndIndicators(title: String?, progress: Int): SubscriptionTracker {
        (findViewById<View>(ViewIds.title) as TelnetoTextView).text = title
        // Progress 1 checks only sign-in, 2 or more checks sign-in and cafe selection, and 0 or
        // less checks none.
        if(progress >= 1) {
            (findViewById<View>(ViewIds.sign_in_up_indicator) as ImageView).setImageResource(
                DrawableIds.subscription_tracker_indicator_checked)
        }
        if(progress >= 2) {
            (findViewById<View>(ViewIds.select_cafe_indicator) as ImageView).setImageResource(
                DrawableIds.subscription_tracker_indicator_checked)
        }
        // Returns this so callers can chain calls.
        return this
    }
}
