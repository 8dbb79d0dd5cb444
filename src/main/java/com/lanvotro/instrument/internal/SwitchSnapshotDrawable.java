/*
 * Snapshot drawable for platform and AppCompat switches. Its bounds enclose the track and thumb
 * drawables instead of the whole view, and its stateHash combines the thumb's constant state with
 * the checked flag. updateBounds is first called from the ViewSnapshotDrawable constructor, and
 * drawing still uses the base view.draw.
 */
package com.lanvotro.instrument.internal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Snapshot drawable for {@link android.widget.Switch} and {@link androidx.appcompat.widget.SwitchCompat}.
 * Delegates to the base {@link ViewSnapshotDrawable} draw while taking its bounds from the
 * switch's track and thumb drawables.
 */
public final class SwitchSnapshotDrawable extends ViewSnapshotDrawable {

    public SwitchSnapshotDrawable(View view) {
        super(view);
    }

    @Override
    public void updateBounds(View view) {
        Drawable track = null, thumb = null;
        // The SwitchCompat test comes first, and the cast relies on
        // ModifierInspector.isSwitchCompat matching only SwitchCompat views; any other view leaves
        // both drawables null.
        if (ModifierInspector.isSwitchCompat(view)) {
            SwitchCompat sc = (SwitchCompat) view;
            track = sc.getTrackDrawable();
            thumb = sc.getThumbDrawable();
        } else if (view instanceof Switch) {
            Switch sw = (Switch) view;
            track = sw.getTrackDrawable();
            thumb = sw.getThumbDrawable();
        }

        // Unwrap a layered thumb drawable when a single layer can be extracted
        if (thumb instanceof LayerDrawable) {
            // A layered thumb is replaced by the layer unwrapLayer returns; when that is null, the
            // LayerDrawable's own bounds are used.
            Drawable td = BannerNotification.unwrapLayer((LayerDrawable) thumb);
            if (td != null) {
                thumb = td;
            }
        }

        // Without both drawables, neither the bounds nor stateHash are changed here.
        if (track != null && thumb != null) {
            Rect trackRect = track.getBounds();
            Rect thumbRect = thumb.getBounds();
            // Union of the two rectangles, e.g. track (0, 10, 100, 40) and thumb (-5, 0, 45, 50)
            // give (-5, 0, 100, 50).
            setBounds(
                Math.min(thumbRect.left, trackRect.left),
                Math.min(thumbRect.top, trackRect.top),
                Math.max(thumbRect.right, trackRect.right),
                Math.max(thumbRect.bottom, trackRect.bottom)
            );
            // With no constant state, stateHash keeps its previous value. Otherwise, adding 1 when
            // checked makes a checked and an unchecked switch sharing a thumb state differ.
            Drawable.ConstantState state = thumb.getConstantState();
            if (state != null) {
                stateHash = state.hashCode();
                // The cast holds for both supported widgets because Switch and SwitchCompat extend
                // CompoundButton.
                if (((CompoundButton) view).isChecked()) {
                    stateHash += 1;
                }
            }
        }
    }
}
