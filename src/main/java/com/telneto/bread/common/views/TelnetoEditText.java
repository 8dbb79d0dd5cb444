/*
 * An AppCompatEditText that styles itself from XML attributes through a StyleApplier taken from
 * the app's Dagger component, and can attach a watcher that rewrites '&' as "and". The
 * one-argument constructor sets neither styleApplier nor inputGate, so both stay null on that
 * path. The two-argument constructor styles the view but neither adds the filter nor changes
 * autofill. Only the three-argument constructor asks InputGate whether to add the filter and, on
 * API 26 and up, excludes the view from autofill.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.base.common.StyleAttrs;
import app.di2.DaggerAppComponent;
import app.di3.ComponentHolder;
import app.core.base.common.input.InputGate;
import app.core.base.common.widgets.SimpleTextWatcher;
import app.core.base.common.widgets.StyleApplier;

import javax.inject.Inject;

public class TelnetoEditText extends AppCompatEditText {

    @Inject
    public StyleApplier styleApplier;

    @Inject
    public InputGate inputGate;

    /**
     * Entry i replaces the character at index i of the "&" pattern in the watcher; the loop runs
     * replacements.length times, so every entry needs a matching pattern character.
     */
    public final String[] replacements = {"and"};

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    public TelnetoEditText(Context context) {
        super(context, null);
    }

    public TelnetoEditText(Context context, AttributeSet attrs) {
        super(context, attrs, StyleAttrs.EditText);

        // Assumes ComponentHolder.component is an DaggerAppComponent. Any other type throws
        // ClassCastException here.
        styleApplier = ((DaggerAppComponent) ComponentHolder.component).styleApplierProvider.get();
        inputGate = new InputGate();

        // A null AttributeSet skips styling, and the view keeps the default style from the
        // superclass constructor.
        if (attrs != null) {
            styleApplier.apply(this, attrs);
        }
    }

    public TelnetoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        styleApplier = ((DaggerAppComponent) ComponentHolder.component).styleApplierProvider.get();
        inputGate = new InputGate();

        if (attrs != null) {
            styleApplier.apply(this, attrs);
        }

        if (inputGate.shouldReplaceAmpersand(context, attrs, defStyleAttr)) {
            addAmpersandFilter();
        }

        // setImportantForAutofill exists only from API 26, so the version check is needed;
        // NO_EXCLUDE_DESCENDANTS removes this view and anything under it from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    /**
     * Replaces every '&' typed by the user with "and", unless the input type has any of the 0xa0 bits set.
     */
    public void addAmpersandFilter() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher runs after every edit, including the one its own setText causes.
                // That second pass finds no '&', leaves wasChanged false and stops, so it does not
                // recurse. Example: "A&B" becomes "AandB".
                int inputType = getInputType();
                if ((inputType & 0xa0) == 0) {
                    String displayText = getText().toString();
                    String replacePattern = "&";

                    boolean wasChanged = false;
                    for (int i = 0; i < replacements.length; i++) {
                        char replaceChar = replacePattern.charAt(i);

                        if (displayText.indexOf(replaceChar) >= 0) {
                            wasChanged = true;
                            displayText = displayText.replace("" + replaceChar, replacements[i]);
                        }
                    }

                    if (wasChanged) {
                        setText(displayText);
                        // The cursor always goes to the end of the new text, here index 5 for
                        // "AandB", wherever the user was typing.
                        setSelection(displayText.length());
                    }
                }
            }
        });
    }
}
