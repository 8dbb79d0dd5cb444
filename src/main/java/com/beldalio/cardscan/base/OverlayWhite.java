/*
 * Overlay variant whose background and corner colors come from two replaceable resource ids
 * instead of fixed ones. setColorIds swaps both at once, and the base overlay reads them back
 * through the overridden getters on its next draw.
 */
package com.beldalio.cardscan.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telneto.bread.R;

public class OverlayWhite extends Overlay {

    public int h = R.color.card_scan_overlay_colored_background;
    public int i = R.color.card_scan_overlay_colored_corner_color;

    /**
     * postInvalidate can be called from any thread, so colors can be changed off the UI thread;
     * the new ids take effect on the next draw pass.
     */
    public void setColorIds(int backgroundColorId, int cornerColorId) {
        this.h = backgroundColorId;
        this.i = cornerColorId;

        postInvalidate();
    }

    public OverlayWhite(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.f = 3;
    }

    @Override
    public int getBackgroundColorId() {
        return h;
    }

    @Override
    public int getCornerColorId() {
        return i;
    }
}
