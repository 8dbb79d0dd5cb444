/*
 * Handles touches for three targets chosen by mode: clearing a TypeAheadManager's field,
 * offsetting touch coordinates for a CardScanActivity, and forwarding events from a
 * CaptchaFragment to its activity. The return value tells Android whether the event was consumed.
 */
package com.telneto.bread.common.utils

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import fragments.CaptchaFragment

class TouchListener(
    private val target: Any,
    private val mode: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val typeAheadManager = target as TypeAheadManager
                // Index 2 is the right-hand compound drawable. A release within its width of the
                // field's right edge, while the drawable is visible (alpha above 0), clears the
                // text and suggestions and keeps focus in the field.
                typeAheadManager.editText.compoundDrawables[2]?.let { rightDrawable ->
                    if (event.action == MotionEvent.ACTION_UP && rightDrawable.alpha > 0 && event.rawX >= typeAheadManager.editText.right - rightDrawable.bounds.width()) {
                        typeAheadManager.clearSuggestions()
                        typeAheadManager.editText.setText("")
                        typeAheadManager.editText.requestFocus()
                        return true
                    }
                }
                return false
            }
            1 -> {
                val y = CardScanActivity.y
                (target as CardScanActivity).o().h(
                    PointF(
                        event.x + target.E().left,
                        event.y + target.E().top
                    )
                )
                return true
            }
            else -> {
                val companion = CaptchaFragment.Companion
                val fragment = target as CaptchaFragment
                // Events are forwarded only while the fragment is attached and not dismissed;
                // otherwise the touch falls back to performClick.
                if (!fragment.dismissed && fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        activity.dispatchTouchEvent(event)
                        return true
                    }
                }
                return v.performClick()
            }
        }
    }
}
