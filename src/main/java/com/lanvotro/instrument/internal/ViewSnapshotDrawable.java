/*
 * Drawable that paints a live View's current content straight onto the target canvas. It holds the
 * view weakly, so it does not keep the view alive. Bounds come from updateBounds, which subclasses
 * replace, and the intrinsic size follows those bounds. stateHash is an int that subclasses set to
 * tell snapshots apart.
 */
package com.lanvotro.instrument.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Base drawable that renders a live {@link View} by calling
 * {@link View#draw(Canvas)} directly.
 * <p>
 * Holds a weak reference to the view.
 */
public class ViewSnapshotDrawable extends Drawable {

    private final WeakReference<View> viewRef;
    protected int stateHash;

    public ViewSnapshotDrawable(View view) {
        this.viewRef = new WeakReference<>(view);
        // Runs during construction, so an override may use only the view and base fields; subclass
        // fields are not yet assigned at this point.
        updateBounds(view);
    }

    /** Returns the wrapped view, or {@code null} if it has been GC'd. */
    public final View getView() {
        return viewRef.get();
    }

    public final int getStateHash() {
        return stateHash;
    }

    public void updateBounds(View view) {
        setBounds(0, 0, view.getWidth(), view.getHeight());
    }

    public static boolean isSnapshotDrawable(Drawable d) {
        // True only for TimedSnapshotDrawable; a plain ViewSnapshotDrawable or a
        // SwitchSnapshotDrawable gives false.
        return d instanceof TimedSnapshotDrawable;
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas) {
        try {
            View view = viewRef.get();
            if (view == null) return;
            // Skips collected views and empty ones, e.g. width 100 with height 0; any exception
            // thrown while drawing is swallowed.
            if (view.getWidth() * view.getHeight() <= 0) return;
            view.draw(canvas);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size mirrors the current bounds, so a SwitchSnapshotDrawable reports its
        // track-and-thumb size.
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Alpha and color filters are ignored, so draw always paints the view as it renders itself,
     * and opacity is reported as UNKNOWN.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
