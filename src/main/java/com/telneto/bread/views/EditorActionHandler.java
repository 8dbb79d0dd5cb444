/*
 * Handles editor actions for one of two screens, chosen by kind. Kind 0 reads the tip field of
 * AddTipFragment, normalizes it into formattedTip and closes the fragment. Any other kind makes
 * GiftCardActivity move focus from the PIN field to the snackbar layout and hide the keyboard.
 */
package com.telneto.bread.views;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AddTipFragment fragment = (AddTipFragment) obj;
                // 6 is the IME "done" action, 66 the enter key
                if (actionId == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
                    try {
                        String text = fragment.tipEditText.getText().toString();
                        // Drops the first character and swaps a decimal comma for a dot, so
                        // "x12,50" becomes "12.50"; an empty field makes substring throw, and the
                        // catch then stores "0.00".
                        text = text.substring(1);
                        fragment.formattedTip = text.replace(',', '.');
                    } catch (Exception unused) {
                        fragment.formattedTip = "0.00";
                    }
                    fragment.closeWithEditOption();
                }
                // Returning false leaves the action unconsumed, so the text view still applies its
                // default handling.
                return false;
            default:
                GiftCardActivity activity = (GiftCardActivity) obj;
                activity.pinEdit.clearFocus();
                activity.snackbarLayout.requestFocus();
                activity.feedbackHelper.hideKeyboard(textView);
                return false;
        }
    }
}
