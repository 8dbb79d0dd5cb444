/*
 * Password input built on PBAutoFillEditText. Its three constructors pass straight to the
 * superclass for creation in code and from XML, and setupHideShowButton links a given button to
 * this field through a PasswordVisibilityToggle.
 */
package com.telneto.bread.account.views;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.passwordvisibility.PasswordVisibilityToggle;

import com.telneto.bread.common.views.PBAutoFillEditText;
import com.telneto.bread.common.views.TelnetoButton;

public class TelnetoPasswordEditText extends PBAutoFillEditText {

    public TelnetoPasswordEditText(final Context context) {
        super(context);
    }

    public TelnetoPasswordEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TelnetoPasswordEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The toggle receives the button, this field and both labels; the field itself stores no
     * reference to the button.
     */
    public void setupHideShowButton(final TelnetoButton hideShowButton, final String showText, final String hideText) {
        hideShowButton.setOnClickListener(new PasswordVisibilityToggle(hideShowButton, this, showText, hideText));
    }

}
