package com.beldalio.cardscan.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same overlay as the base; only the corner flag below is changed, after the base constructor has
 * run.
 */
public class OverlayNoCorners extends Overlay {
    public OverlayNoCorners(Context context, AttributeSet attrSet) {
        super(context, attrSet);

        // turns off the corner markers of the base overlay
        this.g = false;
    }
}
