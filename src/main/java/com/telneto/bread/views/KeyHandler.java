/*
 * Key listener shared by two screens, chosen by kind. Kind 0 opens the expiration-date picker on
 * CreditCardActivity when enter is pressed. Any other kind records in
 * MissedVisitFragment.backspaceEnabled whether the latest key event was a backspace press. Every
 * path returns false, so this listener never consumes the key event.
 */
package com.telneto.bread.views;

import android.view.KeyEvent;
import android.view.View;

import com.telneto.bread.common.utils.ExpirationDatePickerFragment;

public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CreditCardActivity creditCardActivity = (CreditCardActivity) obj;
                int i2 = CreditCardActivity.INITIAL_INDEX;
                // 66 is the enter key
                if (keyCode == 66) {
                    ExpirationDatePickerFragment expirationDatePickerFragment = new ExpirationDatePickerFragment();
                    // The picker receives the activity wrapped in an ObjectHolder, and it is shown
                    // with the picker class's simple name as its fragment tag.
                    expirationDatePickerFragment.dialogHelper = new ObjectHolder(creditCardActivity);
                    expirationDatePickerFragment.show(creditCardActivity.getSupportFragmentManager(), ExpirationDatePickerFragment.class.getSimpleName());
                }
                return false;
            default:
                MissedVisitFragment fragment = (MissedVisitFragment) obj;
                // 67 is KeyEvent.KEYCODE_DEL and 0 is ACTION_DOWN, so the flag is true only right
                // after a backspace press: DEL down sets it, and the matching DEL up or any other
                // key clears it.
                if (keyCode == 67 && keyEvent.getAction() == 0) {
                    fragment.backspaceEnabled = true;
                    return false;
                }
                fragment.backspaceEnabled = false;
                return false;
        }
    }
}
