/*
 * Wraps an inflated TextInputLayout and PBEditText pair, then sets them up in a single setup call.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.common.utils.NoOpTextWatcher

class TelnetoTextEntry @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Both children are looked up on each access rather than cached, and their non-null types
     * cause an exception if the inflated layout lacks either id.
     */
    val textInputLayout: TextInputLayout
        get() = findViewById(R.id.inputLayout)

    val editText: PBEditText
        get() = findViewById(R.id.pbEditText)

    init {
        // Inflating into this view makes the layout's children available to the getters above.
        inflate(context, R.layout.view_text_entry, this)
    }

    fun setup(
            hintId: Int,
            errorTextAppearance: Int,
            focusChangedListener: OnFocusChangeListener,
            textChangedListener: NoOpTextWatcher,
            text: String,
            maxLength: Int? = null
    ) {
        textInputLayout.hint = context.getString(hintId)
        textInputLayout.setErrorTextAppearance(errorTextAppearance)
        editText.setText(text)
        // The content description is the initial text and is not updated when the user edits the
        // field.
        editText.contentDescription = text
        editText.onFocusChangeListener = focusChangedListener
        // Watchers add up, so calling setup a second time attaches a second watcher.
        editText.addTextChangedListener(textChangedListener)
        maxLength?.let {
            editText.setMaxLength(it)
        }
    }
}
