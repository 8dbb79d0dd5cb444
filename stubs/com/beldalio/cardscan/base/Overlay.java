// Stand-in for the card-scan library's Overlay view: a dimmed background with a card-shaped window
// and, when g is set, corner marks. f is the corner radius in dp; the colours come from the two
// colour-id getters that subclasses override.
package com.beldalio.cardscan.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The frame drawn over a card-scan camera preview. */
public class Overlay extends View {
    /** Corner radius of the card window, in dp. */
    public int f = 8;
    /** Whether the corner marks are drawn. */
    public boolean g = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Overlay(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    /** Colour resource of the dimmed background. */
    public int getBackgroundColorId() {
        return android.R.color.black;
    }

    /** Colour resource of the corner marks. */
    public int getCornerColorId() {
        return android.R.color.white;
    }

    /** The card window: centred, 85% of the width, in the card's 85.6 x 54 mm proportion. */
    public RectF cardRect() {
        float w = getWidth() * 0.85f;
        float h = w * 54f / 85.6f;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = f * density;
        RectF card = cardRect();
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(card, radius, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(getBackgroundColorId()));
        canvas.drawPath(path, paint);
        if (g) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * density);
            paint.setColor(getContext().getColor(getCornerColorId()));
            float len = 24 * density;
            canvas.drawLine(card.left, card.top, card.left + len, card.top, paint);
            canvas.drawLine(card.left, card.top, card.left, card.top + len, paint);
            canvas.drawLine(card.right, card.top, card.right - len, card.top, paint);
            canvas.drawLine(card.right, card.top, card.right, card.top + len, paint);
            canvas.drawLine(card.left, card.bottom, card.left + len, card.bottom, paint);
            canvas.drawLine(card.left, card.bottom, card.left, card.bottom - len, paint);
            canvas.drawLine(card.right, card.bottom, card.right - len, card.bottom, paint);
            canvas.drawLine(card.right, card.bottom, card.right, card.bottom - len, paint);
        }
    }
}
