// Stand-in for Material's DateSelector: m = focus a date field and show the keyboard for it.
package com.google.android.material.datepicker

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Selects dates. */
interface DateSelector {
    companion object {
        /** Focuses [field] and shows the keyboard for it. */
        @JvmStatic fun m(field: EditText) {
            field.requestFocus()
            (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(field, 0)
        }
    }
}
