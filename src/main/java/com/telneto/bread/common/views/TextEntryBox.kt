/*
 * Inflates a text input layout and configures its edit field for single-action text entry.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R

class TextEntryBox : RelativeLayout {
    /**
     * Nullable lookups let the constructor skip any configuration whose view is missing from the
     * layout.
     */
    val textInputLayout: TextInputLayout?
        get() = findViewById(R.id.inputLayout)

    val editText: TextInputEditText?
        get() = findViewById(R.id.inputEditText)

    /**
     * The shorter constructors delegate here, so every construction path inflates and configures
     * the view.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_text_entry_box, this)
        // The IME shows a Done action.
        editText?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Sets the text input class without replacing the field's key listener.
        editText?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        textInputLayout?.setExpandedHintEnabled(true)
    }
}
