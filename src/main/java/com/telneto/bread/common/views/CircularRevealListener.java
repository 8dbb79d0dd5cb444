/*
 * Waits for the processing view's layout pass, then reveals the view as a dark green circle
 * growing from the given centre. When the reveal ends, it hands off to AppProcessingSlideListener
 * to start the icon slide animation.
 */
package com.telneto.bread.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.telneto.bread.R;

public final class CircularRevealListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppProcessingView view;
    public final int centerX;
    public final int centerY;

    public CircularRevealListener(AppProcessingView view, int centerX, int centerY) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the reveal runs only once and not on every later layout pass.
        view.icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The icon's measured width is only reliable after layout, which is why the slide setup is
        // created here.
        AnimatorListenerAdapter l = new AppProcessingSlideListener(this, view.icon.getMeasuredWidth());
        // The view's diagonal is a radius large enough to cover the whole view from any centre
        // point inside it.
        float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, finalRadius);
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.dark_green));
        reveal.addListener(l);
        reveal.setDuration(500);
        reveal.start();
    }
}
