/*
 * A span that puts a given Typeface on the paint for both drawing and measuring, and fakes any
 * style the old typeface had that the new one lacks.
 */
package com.telneto.bread.common.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanWrapper extends TypefaceSpan {
    public final Typeface typeface;

    public TypefaceSpanWrapper(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(TextPaint ds, Typeface newType) {
        // A null paint or a null typeface leaves the paint unchanged.
        if (newType != null && ds != null) {
            Typeface old = ds.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();

            // Styles the new typeface lacks are emulated on the paint
            int fake = oldStyle & ~newType.getStyle();
            // With an old BOLD_ITALIC style (3) and a new NORMAL typeface (0), fake is 3, so both
            // fake bold and skew are set; with an old ITALIC style (2) and a new BOLD typeface
            // (1), only the skew is set.
            if ((fake & 1) != 0) {
                ds.setFakeBoldText(true);
            }

            if ((fake & 2) != 0) {
                ds.setTextSkewX(-0.25F);
            }

            ds.setTypeface(newType);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same change, so text widths match what is drawn.
        applyTypeface(paint, typeface);
    }
}
