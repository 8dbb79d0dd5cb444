/*
 * An AppCompatEditText that fills its StyleApplier and InputGate from the app's Dagger component
 * in every constructor, styles itself from XML attributes, and turns off long-click in the two-
 * and three-argument constructors. Only the three-argument constructor asks InputGate whether to
 * attach the watcher that rewrites '&' as "and", and excludes the view from autofill on API 26 and
 * up. Other helpers move the cursor, reset the input type without suggestions, cap the length, and
 * hold a field name.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.base.common.StyleAttrs;
import app.di2.DaggerAppComponent;
import app.di3.ComponentHolder;
import app.core.base.common.input.InputGate;
import app.core.base.common.widgets.SimpleTextWatcher;
import app.core.base.common.widgets.StyleApplier;

import javax.inject.Inject;

/**
 * A styleable EditText.
 */
public class TelnetoInputEditText extends AppCompatEditText {

    /**
     * Set only through setFieldName and read only through getFieldName within this class.
     */
    public String fieldName;

    @Inject
    public StyleApplier styleApplier;

    @Inject
    public InputGate inputGate;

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

    public TelnetoInputEditText(Context context) {
        super(context, null);

        ((DaggerAppComponent) ComponentHolder.component).inject(this);
    }

    public TelnetoInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs, StyleAttrs.EditText);

        ((DaggerAppComponent) ComponentHolder.component).inject(this);

        // styleApplier is set only by the inject call above, so injection has to come before this
        // step.
        if (attrs != null) {
            styleApplier.apply(this, attrs);
        }

        // Turning off long-click blocks the long-press gesture that would otherwise start text
        // selection and the copy and paste menu.
        setLongClickable(false);
    }

    public TelnetoInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((DaggerAppComponent) ComponentHolder.component).inject(this);

        if (attrs != null) {
            styleApplier.apply(this, attrs);
        }

        setLongClickable(false);
        if(inputGate.shouldReplaceAmpersand(context, attrs, defStyleAttr)) {
            addAmpersandFilter();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
                int inputType = getInputType();
                if ((inputType & 0xa0) == 0) {
                    String displayText = getText().toString();
                    String replacePattern = "&";

                    boolean wasChanged = false;
                    // Same filter as in TelnetoEditText. replacePattern and replacements must keep
                    // the same length.
                    for (int i = 0; i < replacements.length; i++) {
                        char replaceChar = replacePattern.charAt(i);

                        if (displayText.indexOf(replaceChar) >= 0) {
                            wasChanged = true;
                            displayText = displayText.replace("" + replaceChar, replacements[i]);
                        }
                    }

                    if (wasChanged) {
                        setText(displayText);
                        // After setText, length() equals displayText.length(), so the cursor lands
                        // at the end of the replaced text.
                        setSelection(length());
                    }
                }
            }
        });
    }

    /**
     * Sets the cursor directly on the Editable; on empty text both start and end are 0.
     */
    public void moveCursorToStart() {
        Selection.setSelection(getText(), 0);
    }

    /**
     * The end index is length(), one past the last character, so typed text is appended after it.
     */
    public void moveCursorToEnd() {
        int len = length();
        Selection.setSelection(getText(), len);
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Replaces the whole input type, so any earlier class or flags are lost. The result is 0x1 |
     * 0x2000 | 0x80000, which shares no bits with 0xa0, so an attached ampersand watcher still
     * runs.
     */
    public void disableSuggestions() {
        int inputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
                | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        setInputType(inputType);
    }

    /**
     * A null value leaves the current filters alone. Any other value replaces every existing
     * filter with one LengthFilter, dropping earlier filters, and 0 blocks all input.
     */
    public void applyMaxLength(Integer maxLength) {
        if(maxLength != null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
