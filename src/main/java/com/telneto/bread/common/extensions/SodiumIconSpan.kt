/*
 * Draws a sodium icon inside text, shifting it down relative to the line bottom and text size. Its
 * size pass reports the icon's width while copying the paint's own font metrics, so the icon does
 * not change line height. Both passes share a weakly held drawable.
 */
package com.telneto.bread.common.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import com.telneto.bread.R

import java.lang.ref.WeakReference

class SodiumIconSpan(context: Context, textHeight: Float)
    : ImageSpan(context, R.drawable.ico_sodium_dark_12) {

    /**
     * Half the text height in pixels; density 2 and textHeight 12 give round(24) / 2 = 12.
     */
    private val halfSizePx = Math.round(context.resources.displayMetrics.density * textHeight) / 2
    /**
     * Weak cache so repeated draw and getSize calls reuse the drawable without keeping it alive.
     */
    private var drawableRef: WeakReference<Drawable>? = null

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        // ImageSpan's drawable is read only when the cache is empty or cleared.
        val d = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }
        val drawableBottom = d?.bounds?.bottom ?: 0
        // Save and restore keep this translation from shifting later drawing on the canvas.
        canvas.save()
        // Vertical offset from the icon height, the font metrics and the line bottom, never negative
        val transY = ((d?.intrinsicHeight ?: 0) - paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 +
            (bottom - drawableBottom) - halfSizePx

        canvas.translate(x, transY.coerceAtLeast(0).toFloat())
        d?.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        val d = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }
        val rect = d?.bounds
        // Using the paint's metrics rather than the icon's keeps the span from enlarging the line.
        fm?.run {
            paint.fontMetricsInt.let {
                ascent = it.ascent
                descent = it.descent
                top = it.top
                bottom = it.bottom
            }
        }
        // Width is the right edge of the drawable bounds, or 0 without a drawable.
        return rect?.right ?: 0
    }
}
