/*
 * Gives modifier item rows a common LinearLayout base with the three standard view constructors,
 * so callers can hand any row a ModifierItem through setModifierItem and let each subclass decide
 * how to show it.
 */
package com.telneto.bread.models

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telneto.bread.common.models.ModifierItem

open class BaseModifierItemView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // No-op by default; subclasses override to show the item.
    open fun setModifierItem(modifierItem: ModifierItem) {

    }
}
