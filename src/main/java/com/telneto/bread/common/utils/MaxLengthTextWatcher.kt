/*
 * On each change, afterTextChanged replaces text longer than maxLength with its first maxLength
 * characters through setText. It then puts the cursor back, clamped to the new end. The updating
 * flag stops the nested callback that setText triggers from trimming a second time. The other two
 * callbacks do nothing.
 */
package com.telneto.bread.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Cuts the text of an EditText down to [maxLength] characters, keeping the cursor in range.
 */
class MaxLengthTextWatcher(
    private val watched: EditText,
    private var maxLength: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        if (updating) {
            return
        }

        val editableLength = s.length

        if (editableLength > maxLength) {
            updating = true

            val selection = watched.selectionStart

            // For example, with maxLength 10 and the cursor at 12 after a paste, the cursor goes
            // to 10.
            val selPos = if (selection > maxLength) maxLength else selection

            s.let {
                val upperBound = Math.min(maxLength, it.length)
                val newSequence = it.subSequence(0, upperBound)
                watched.setText(newSequence)
            }
            watched.setSelection(selPos)
            updating = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    private var updating = false
}
