/*
 * SwitchCompat whose every constructor ends by calling applyTint. applyTint sets a minimum width
 * from a dimension resource and tints the thumb and track with two-state color lists. The thumb is
 * green when checked and light grey otherwise. The track uses half-transparent green when checked
 * and half-transparent medium grey otherwise.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.DisplayDensity;
import kotlin.math.MathKt;
import app.compat.ResourceColors;

public class TelnetoSwitch extends SwitchCompat {

    public TelnetoSwitch(Context context) {
        super(context);
        applyTint(context);
    }

    public TelnetoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(context);
    }

    public TelnetoSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTint(context);
    }

    public final void applyTint(Context context) {
        DisplayDensity displayDensity = new DisplayDensity(context);

        // Determine dimensions based on layout definition
        setSwitchMinWidth(MathKt.roundToInt((int)getResources().getDimension(R.dimen.tp_toggle_width) * displayDensity.getDensity()));

        // Process initial background colors
        int filledColor = ResourceColors.getColor(context, R.color.medium_green);
        int filledBackgroundColor = ResourceColors.getColor(context, R.color.medium_grey);
        // Alpha 127 of 255 is about half opacity.
        int semiTransparent = 127;

        // Half-transparent variants for the checked and unchecked track
        int alphaAdjusted1 = Color.argb(semiTransparent, Color.red(filledColor), Color.green(filledColor), Color.blue(filledColor));
        int alphaAdjusted2 = Color.argb(semiTransparent, Color.red(filledBackgroundColor), Color.green(filledBackgroundColor), Color.blue(filledBackgroundColor));

        // Get drawables that hold the colors
        Drawable thumb = getThumbDrawable();
        Drawable background = getTrackDrawable();

        // Apply the color to thumb drawable for checked and default state
        thumb.setTintList(
                new ColorStateList(
                        new int[][] {
                                new int[] { android.R.attr.state_checked },
                                new int[] { },
                        },
                        new int[] {
                                filledColor,
                                ResourceColors.getColor(context, R.color.light_grey),
                        }
                )
        );

        // Apply the adjusted colors to the background drawable.
        background.setTintList(
                new ColorStateList(
                        new int[][] {
                                new int[] { android.R.attr.state_checked },
                                new int[] {}
                        },
                        new int[] {
                                alphaAdjusted1,
                                alphaAdjusted2
                        }
                )
        );
    }
}
