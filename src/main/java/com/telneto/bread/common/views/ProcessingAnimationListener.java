/*
 * Animator listener for the processing view's looping icon animation, where mode decides what
 * happens when an animation ends. Mode 0 is attached to the whole set and starts the set again, so
 * the slide loops. Any other mode is attached to the slide-out and advances the icon to the next
 * image.
 */
package com.telneto.bread.common.views;

import android.animation.Animator;

import androidx.core.content.ContextCompat;

public final class ProcessingAnimationListener implements Animator.AnimatorListener {

    public final int mode;

    public final AppProcessingView view;

    public ProcessingAnimationListener(AppProcessingView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        switch (mode) {
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 0:
                view.animatorSet.start();
                break;
            default:
                // Wraps around: with three icons, index 2 becomes 3 and resets to 0, so the images
                // cycle in order.
                view.iconIndex++;
                if (view.iconIndex >= view.icons.length) {
                    view.iconIndex = 0;
                }
                // The image changes while the icon is off screen, before it slides back in from
                // the right.
                view.icon.setImageDrawable(ContextCompat.getDrawable(
                        view.context, view.icons[view.iconIndex]));
                break;
        }
    }

    private void onRestartCancel(final Animator animation) { }

    @Override
    public final void onAnimationRepeat(final Animator animation) { }

    private void onRestartRepeat(final Animator animation) { }

    @Override
    public final void onAnimationStart(final Animator animation) {}

    private void onRestartStart(final Animator animation) {}

    private void onFrameCancel(final Animator animation) { }

    private void onFrameRepeat(final Animator animation) {}

    private void onFrameStart(final Animator animation) {}
}
