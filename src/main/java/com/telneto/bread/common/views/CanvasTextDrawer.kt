/*
 * Draws a string centred in the drawing area in two passes on its native canvas: first an outline,
 * then a fill over it. A single Paint is built on each call and switched from stroke to fill
 * between the passes, so both passes share the same size, alignment and typeface.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import a3.d_2
import x1.f_2
import fonts.FontLoader

internal class CanvasTextDrawer(
    private val text: String,
    private val fillColor: ULong,
    private val density: d_2,
    private val strokeColor: ULong,
    private val fontWeight: Int?,
    private val fontSize: Long,
    private val strokeWidth: Float,
    private val context: Context

) : (f_2) -> Unit {

    override fun invoke(draw: f_2) {
        val paint = Paint().apply {
            textSize = density.K0(fontSize)
            textAlign = android.graphics.Paint.Align.CENTER
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = density.f0(this@CanvasTextDrawer.strokeWidth)
            color = Color(strokeColor).toArgb()
            fontWeight?.let { typeface = FontLoader.loadFont(context, it) }
        }
        // The size is packed: width in the high 32 bits, height in the low 32 bits
        val coordX = Float.fromBits((draw.e() shr 32).toInt()) / 2
        // Ascent is negative and descent is positive, so subtracting half their sum lowers the
        // baseline until the glyph box sits on the midpoint; for example, ascent -30 and descent
        // 10 put the baseline 10 below centre.
        val coordY = Float.fromBits((draw.e() and 0xffffffffL).toInt()) / 2 - (paint.descent() + paint.ascent()) / 2

        // The outline is drawn first so that the fill pass covers its inner half.
        draw.k0().h().nativeCanvas.drawText(text, coordX, coordY, paint)

        // Only the style and colour change, so the second pass lines up exactly with the first.
        paint.apply {
            style = android.graphics.Paint.Style.FILL
            color = Color(fillColor).toArgb()
        }

        draw.k0().h().nativeCanvas.drawText(text, coordX, coordY, paint)
    }
}
