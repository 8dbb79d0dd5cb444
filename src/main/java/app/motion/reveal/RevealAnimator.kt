/*
 * ValueAnimator that fades one view in by setting its alpha to each frame's animated fraction,
 * from 0 to 1.
 */
package app.motion.reveal

import android.animation.ValueAnimator
import android.view.View

internal class RevealAnimator(val revealedView: View) : ValueAnimator() {
    var totalPixels = 0

    init {
        setDuration(ANIMATION_DURATION)
        addUpdateListener { animation ->
            // Fade the revealed view in as the animation progresses
            revealedView.alpha = animation.animatedFraction
        }
    }

    companion object {
        /**
         * Milliseconds, as setDuration expects.
         */
        const val ANIMATION_DURATION = 500L
    }
}
