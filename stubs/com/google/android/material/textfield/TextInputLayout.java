// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical layout around an edit text, with
// its hint on the field and its error and helper text shown below it. Java, so callers may use either the
// property or the get/set form. Shrunk name: b(char) = whether a character counts toward the length.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A field with a hint, an error line and a helper line. */
public class TextInputLayout extends LinearLayout {
    /** Counts the length shown by the counter. */
    public interface LengthCounter {
        int countLength(Editable text);
    }

    private final TextView errorView;
    private final TextView helperView;
    private EditText editText;
    private CharSequence hint;
    private boolean errorEnabled;
    private boolean helperTextEnabled;
    private boolean hintEnabled = true;
    private boolean hintAnimationEnabled = true;
    private int counterMaxLength = -1;
    private LengthCounter lengthCounter = text -> text == null ? 0 : text.length();

    public TextInputLayout(Context context) { this(context, null); }

    public TextInputLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        helperView = new TextView(context);
        helperView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.addView(helperView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint == null) hint = editText.getHint(); else editText.setHint(hint);
            super.addView(child, 0, params);
        } else if (errorView == null) {
            super.addView(child, index, params);
        } else {
            super.addView(child, index < 0 ? getChildCount() - 2 : index, params);
        }
    }

    public EditText getEditText() { return editText; }

    public CharSequence getError() { return errorView.getVisibility() == VISIBLE ? errorView.getText() : null; }

    public void setError(CharSequence error) {
        boolean has = error != null && error.length() > 0;
        errorView.setText(error);
        errorView.setVisibility(has ? VISIBLE : GONE);
        if (has) errorEnabled = true;
    }

    public boolean isErrorEnabled() { return errorEnabled; }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) { errorView.setText(null); errorView.setVisibility(GONE); }
    }

    public CharSequence getHint() { return hint; }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) editText.setHint(hint);
    }

    public void setHint(int resId) { setHint(getContext().getText(resId)); }

    public boolean isHintEnabled() { return hintEnabled; }
    public void setHintEnabled(boolean enabled) { hintEnabled = enabled; }
    public boolean isHintAnimationEnabled() { return hintAnimationEnabled; }
    public void setHintAnimationEnabled(boolean enabled) { hintAnimationEnabled = enabled; }
    public boolean isExpandedHintEnabled() { return true; }
    public void setExpandedHintEnabled(boolean enabled) { }

    public CharSequence getHelperText() { return helperTextEnabled ? helperView.getText() : null; }

    public void setHelperText(CharSequence text) {
        boolean has = text != null && text.length() > 0;
        helperView.setText(text);
        helperView.setVisibility(has ? VISIBLE : GONE);
        if (has) helperTextEnabled = true;
    }

    public boolean isHelperTextEnabled() { return helperTextEnabled; }

    public void setHelperTextEnabled(boolean enabled) {
        helperTextEnabled = enabled;
        if (!enabled) { helperView.setText(null); helperView.setVisibility(GONE); }
    }

    public int getCounterMaxLength() { return counterMaxLength; }
    public void setCounterMaxLength(int max) { counterMaxLength = max; }
    public LengthCounter getLengthCounter() { return lengthCounter; }
    public void setLengthCounter(LengthCounter counter) { lengthCounter = counter; }
    public void setErrorTextAppearance(int resId) { }
    public void setHelperTextTextAppearance(int resId) { }
    public void setHintTextAppearance(int resId) { }

    /** Whether [c] counts toward the length. */
    public static boolean b(char c) { return !Character.isWhitespace(c); }
    /** The default counter's length of [text]: 0 for none. */
    public static int b(Editable text) { return text == null ? 0 : text.length(); }
}
