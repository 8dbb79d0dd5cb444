package com.telneto.bread.common.views

import android.view.animation.Animation
import com.telneto.bread.views.SuccessModal

/**
 * Ends a sliding banner once its slide-out animation has run ([kind] 0): the banner's listener is
 * told it closed, then the banner is dismissed.
 */
class SlidingBannerAnimationListener(private val banner: SuccessModal, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        banner.listener?.onClose()
        banner.dismiss()
    }
}
