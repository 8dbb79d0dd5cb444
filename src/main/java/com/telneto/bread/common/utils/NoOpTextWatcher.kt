package com.telneto.bread.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watcher whose callbacks do nothing.
 */
abstract class NoOpTextWatcher : TextWatcher {
    /**
     * Abstract with no abstract members, so it is used only through subclasses that override the
     * callbacks they need.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // no-op override
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // no-op override
    }

    override fun afterTextChanged(editable: Editable) {
        // no-op override
    }
}
