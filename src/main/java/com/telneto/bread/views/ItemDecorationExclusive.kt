package com.telneto.bread.views

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** A divider between a list's items, none after the last; [setDrawable] gives the divider. */
class ItemDecorationExclusive(val context: Context) : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null
        private set

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }
}
