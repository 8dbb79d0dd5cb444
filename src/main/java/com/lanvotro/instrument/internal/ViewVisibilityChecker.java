/*
 * Decides whether an Android View shows enough on screen. The view must be attached to a window
 * and shown according to ComposeUtil, and the part of its area inside the screen must be at least
 * minVisibleFraction of the whole. Any exception while measuring gives false.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

public final class ViewVisibilityChecker implements VisibilityCheck {
    private final ScreenInfo screen;

    @Override
    public boolean appliesTo(Object view) {
        return view instanceof View;
    }

    @Override
    public boolean isVisible(Object view, double minVisibleFraction) {
        if (view instanceof View) {
            final View vw = (View) view;
            if (vw.isAttachedToWindow() && ComposeUtil.isViewShown(vw)
                    && isVisibleEnough(vw, minVisibleFraction)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVisibleEnough(View child, double minVisibleFraction) {
        try {
            int[] loc = new int[2];
            // Uses screen coordinates, so the result depends on the view's place on the display
            // and not within its parent.
            child.getLocationOnScreen(loc);
            float left = loc[0];
            float top = loc[1];
            int w = child.getWidth();
            int h = child.getHeight();

            float right = left + w;
            float bottom = top + h;

            // For example, a 200 by 100 view with 15000 of its 20000 pixels on screen gives 0.75,
            // which passes a fraction of 0.5.
            return VisibilityCheck.visibleArea(left, top, right, bottom, screen.getScreenHeight(), screen.getScreenWidth())
                    / (h * w) >= minVisibleFraction;
        } catch (Throwable ignore) {
            return false;
        }
    }

    public ViewVisibilityChecker(ScreenInfo screen) {
        this.screen = screen;
    }
}
