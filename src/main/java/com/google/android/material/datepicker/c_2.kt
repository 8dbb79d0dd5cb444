package com.google.android.material.datepicker

import android.view.View
import com.telneto.bread.common.utils.TypeAheadManager

/**
 * A field's focus listener; [kind] selects what it does. Kind 2: an address field's suggestions
 * ([TypeAheadManager]) are hidden when the field loses focus (a picked row, which takes the focus
 * off the field first, still reads them).
 */
class c_2(private val target: Any?, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (kind == 2 && !hasFocus) (target as TypeAheadManager).listView.visibility = View.GONE
    }
}
