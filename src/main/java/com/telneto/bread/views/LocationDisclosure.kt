/*
 * Shows a location disclosure panel inflated from its layout and dismisses it with a
 * slide-out-down animation. The enable button, the close X and the not-now link all dismiss the
 * panel, but only the enable button invokes successCallback, and only once the animation has
 * ended. The panel removes itself by setting its own visibility to GONE, so a host that wants it
 * back must make it visible again.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.EmptyAnimationListener
import app.click.SingleClickListener
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton

class LocationDisclosure: ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context): super(context)

    /**
     * Set by the host before the enable button is tapped; if it is still null when the animation
     * ends, the panel just hides.
     */
    var successCallback: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.location_disclosure, this)

        // The safe-call means a layout without enableButton simply gets no listener and no crash.
        findViewById<TelnetoButton>(R.id.enableButton)?.setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
                animation.setAnimationListener(object: EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        // Invoked before the panel is hidden, so the callback runs while this view
                        // is still VISIBLE.
                        successCallback?.invoke()
                        visibility = GONE
                    }
                })
                // The animation runs on this whole layout, not just the tapped button.
                startAnimation(animation)
            }
        })

        // One listener shared by the close X and the not-now link: same slide-out, but no
        // callback.
        val listener = object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
                animation.setAnimationListener(object: EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        visibility = GONE
                    }
                })
                startAnimation(animation)
            }
        }

        findViewById<ImageView>(R.id.closeX)?.setOnClickListener(listener)
        findViewById<MarkDownTextView>(R.id.notNowLink)?.apply {
            setOnClickListener(listener)
            setUnderlined()
        }
    }
}
