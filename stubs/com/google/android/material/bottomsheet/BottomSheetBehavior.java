// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: a sheet's state and size; its
// callbacks hear of each state change, and a hidden sheet is gone. Java, so callers may use either the property
// or the get/set form.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** A bottom sheet's state and size. */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** Told of a sheet's state and slide. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);
        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> BY_VIEW = new WeakHashMap<>();

    private View sheet;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean hideable;
    private boolean draggable = true;
    private boolean fitToContents = true;
    private float halfExpandedRatio = 0.5f;
    private int maxHeight = -1;
    private int maxWidth = -1;

    public BottomSheetBehavior() { super(); }

    public BottomSheetBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The behaviour of [view]: from its layout params, else one kept for it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = null;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
            behavior = (BottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
        }
        if (behavior == null) {
            behavior = (BottomSheetBehavior<V>) BY_VIEW.get(view);
            if (behavior == null) {
                behavior = new BottomSheetBehavior<>();
                BY_VIEW.put(view, behavior);
            }
        }
        behavior.sheet = view;
        return behavior;
    }

    public int getState() { return state; }

    /** Moves the sheet to [newState]; hidden sheets are gone. Callbacks hear of every change. */
    public void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (sheet == null) return;
        if (newState == STATE_HIDDEN) sheet.setVisibility(View.GONE);
        else if (sheet.getVisibility() == View.GONE) sheet.setVisibility(View.VISIBLE);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) callback.onStateChanged(sheet, newState);
    }

    @Deprecated
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        if (callback != null) callbacks.add(callback);
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) { if (!callbacks.contains(callback)) callbacks.add(callback); }

    public int getPeekHeight() { return peekHeight; }
    public void setPeekHeight(int height) { peekHeight = height; }
    public void setPeekHeight(int height, boolean animate) { peekHeight = height; }
    public boolean isHideable() { return hideable; }
    public void setHideable(boolean hideable) { this.hideable = hideable; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public boolean isFitToContents() { return fitToContents; }
    public void setFitToContents(boolean fit) { fitToContents = fit; }
    public float getHalfExpandedRatio() { return halfExpandedRatio; }
    public void setHalfExpandedRatio(float ratio) { halfExpandedRatio = ratio; }
    public int getMaxHeight() { return maxHeight; }
    public void setMaxHeight(int height) { maxHeight = height; }
    public int getMaxWidth() { return maxWidth; }
    public void setMaxWidth(int width) { maxWidth = width; }
}
