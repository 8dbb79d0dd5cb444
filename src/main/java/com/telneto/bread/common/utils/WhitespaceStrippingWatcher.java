/*
 * Text watcher that removes all whitespace from an edit text after each change, cuts the result to
 * maxLength, and puts the cursor back near where it was. Only afterTextChanged does any work. If
 * the watcher is attached to the same field, setText re-enters it, but that second pass finds
 * nothing to strip or cut and makes no further change.
 */
package com.telneto.bread.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.telneto.bread.common.views.PBEditText;

public final class WhitespaceStrippingWatcher implements TextWatcher {
    public final PBEditText editText;
    public final int maxLength;

    /**
     * A value of -1 means no cursor position is pending.
     */
    public int cursorPosition = -1;

    public WhitespaceStrippingWatcher(PBEditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remember the cursor position, shifted back by the number of whitespace characters removed.
        String updated = s.toString().replaceAll("\\s+", "");
        // Recomputes when nothing is pending or the selection end is past the start; with the
        // cursor at 6 in "ab cd e", two spaces are removed, giving 6 - 2 = 4.
        if (cursorPosition < 0 || editText.getSelectionEnd() > 0) {
            cursorPosition = editText.getSelectionEnd() - (s.toString().length() - updated.length());
        }

        int length = updated.length();
        // The cut comes after stripping, so the limit counts only non-whitespace characters.
        updated = updated.substring(0, Math.min(length, maxLength));
        // The field is rewritten only when stripping or cutting changed something.
        if (!updated.equals(s.toString())) {
            int selection;
            editText.setText(updated);
            // The cursor is capped at maxLength so it does not pass the end of the cut text.
            selection = Math.min(cursorPosition, maxLength);
            editText.setSelection(selection);
            // Reset so the next edit takes its position from the live selection again.
            cursorPosition = -1;
        }
    }
}
