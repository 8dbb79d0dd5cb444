/*
 * Canvas that drops text while keeping other drawing: the nine text overrides below have empty
 * bodies. Shapes, bitmaps and paths drawn on it go to the inherited Canvas methods, so a view
 * drawn onto it renders without its text.
 */
package com.lanvotro.instrument.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.text.MeasuredText;

/**
 * Canvas subclass that intercepts all text-drawing methods and swallows them.
 * Every {@code drawText} / {@code drawTextRun} / {@code drawTextOnPath} variant
 * is overridden with an empty body.
 */
public final class TextSuppressingCanvas extends Canvas {

    /**
     * Nothing is drawn or measured and the Paint is not touched, so the caller's paint state is
     * unchanged after the call.
     */
    @Override
    public final void drawText(@androidx.annotation.NonNull String text, float x, float y, @androidx.annotation.NonNull Paint paint) {
    }

    @Override
    public final void drawText(@androidx.annotation.NonNull String text, int start, int end, float x, float y, @androidx.annotation.NonNull Paint paint) {
    }

    /**
     * The CharSequence form is overridden too, so styled text passed this way is dropped as well.
     */
    @Override
    public final void drawText(@androidx.annotation.NonNull CharSequence text, int start, int end, float x, float y, @androidx.annotation.NonNull Paint paint) {
    }

    @Override
    public final void drawText(@androidx.annotation.NonNull char[] text, int index, int count, float x, float y, @androidx.annotation.NonNull Paint paint) {
    }

    /**
     * Text along a path is dropped, and the path itself is not drawn by this call either.
     */
    @Override
    public final void drawTextOnPath(@androidx.annotation.NonNull String text, @androidx.annotation.NonNull Path path, float hOffset, float vOffset, @androidx.annotation.NonNull Paint paint) {
    }

    @Override
    public final void drawTextOnPath(@androidx.annotation.NonNull char[] text, int index, int count, @androidx.annotation.NonNull Path path, float hOffset, float vOffset, @androidx.annotation.NonNull Paint paint) {
    }

    /**
     * The run variants take a context range and a direction for shaping; they are dropped and
     * those arguments are ignored.
     */
    @Override
    public final void drawTextRun(@androidx.annotation.NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @androidx.annotation.NonNull Paint paint) {
    }

    @Override
    public final void drawTextRun(@androidx.annotation.NonNull char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @androidx.annotation.NonNull Paint paint) {
    }

    /**
     * This overload exists on the platform only from API level 29, where
     * android.graphics.text.MeasuredText was added.
     */
    @Override
    public final void drawTextRun(@androidx.annotation.NonNull MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @androidx.annotation.NonNull Paint paint) {
    }

}
