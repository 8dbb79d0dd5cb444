package com.telneto.bread.features.profile.views

import android.graphics.Paint
import android.widget.TextView

/** Underlines this view's text, as for a link. */
fun TextView.makeTextViewUnderlined() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
