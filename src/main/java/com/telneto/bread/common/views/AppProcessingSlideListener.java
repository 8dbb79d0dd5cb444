/*
 * Once the circular reveal ends, this builds and starts the looping slide animation for the
 * processing view's icon. The icon slides from the screen centre off the left edge, then comes in
 * from the right edge back to the centre. Listeners restart the set each time it finishes and swap
 * the icon image after the slide-out.
 */
package com.telneto.bread.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class AppProcessingSlideListener extends AnimatorListenerAdapter {

    public final int endOffset;

    public final CircularRevealListener owner;

    public AppProcessingSlideListener(CircularRevealListener owner, int endOffset) {
        this.owner = owner;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);

        final AppProcessingView view = owner.view;
        final int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        view.animatorSet = new AnimatorSet();
        view.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // endOffset is the icon width, so this centres the icon: on a 1080px screen with a 200px
        // icon, ending is (1080 - 200) / 2 = 440.
        int ending = (screenWidth - endOffset) / 2;
        // Ending at -endOffset puts the icon's right edge at the screen's left edge, fully off
        // screen.
        ObjectAnimator slideAnim1 = ObjectAnimator.ofFloat(view.icon, "x", ending, -endOffset);
        ObjectAnimator slideAnim2 = ObjectAnimator.ofFloat(view.icon, "x", screenWidth, ending);
        view.animatorSet.playSequentially(slideAnim1, slideAnim2);
        // Mode 0 restarts the set when it ends, mode 1 swaps the image after the slide-out
        view.animatorSet.addListener(new ProcessingAnimationListener(view, 0));
        slideAnim1.addListener(new ProcessingAnimationListener(view, 1));
        // The set's duration applies to each child animator, so one cycle is two 480 ms slides
        // after the 300 ms delay.
        view.animatorSet.setDuration(480);
        view.animatorSet.setStartDelay(300);
        view.animatorSet.start();
    }
}
