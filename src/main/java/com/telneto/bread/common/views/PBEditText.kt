/*
 * Provides an app-wide editable text field that reports keyboard dismissal and optionally attaches
 * number-entry handling.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.telneto.bread.account.features.signin.SignInTextWatcher
import com.telneto.bread.common.ThemeAttrs
import com.telneto.bread.common.utils.FontManager
import app.injection.AppGlobals
import javax.inject.Inject

open class PBEditText @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    var fieldName: String? = null
    val replacements = hashMapOf<String, String>("&" to "and")
    /**
     * Invoked on three separate paths: an Enter key release, the IME Done action, and a Back key
     * release seen before the IME handles it.
     */
    var keyboardDismissListener: () -> Unit = {}
    @Inject
    lateinit var telnetoTextHelper: FontManager
    @Inject
    lateinit var sanitizedAttribute: SanitizedAttribute

    init {
        // Keeps autofill services away from this field and its descendants.
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    /**
     * A null argument leaves the current filters untouched.
     */
    fun setMaxLength (maxLength: Int?){
        maxLength?.let {
            // Replaces the whole filters array, so any filter set earlier is dropped.
            filters = arrayOf (InputFilter.LengthFilter(maxLength))
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
            keyboardDismissListener.invoke()
        }
        return super.dispatchKeyEvent(event)
    }

    /** Public, as the forms call it when they move the focus off this field themselves. */
    public override fun onFocusLost() {
        super.onFocusLost()
    }

    fun getTextValue(): String {
        // Returns an empty string rather than null when no text has been set.
        return text?.toString() ?: ""
    }

    override fun onEditorAction(actionCode: Int) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            keyboardDismissListener.invoke()
        }
        super.onEditorAction(actionCode)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The injected fields are assigned by hand here from the app component, so they become
        // usable only after inflation finishes.
        telnetoTextHelper = AppGlobals.appComponent.fontManagerProvider.get()
        sanitizedAttribute = SanitizedAttribute()
        if (attrs != null) {
            FontManager.initFonts(this, attrs)
        }
        // Reads the boolean at index 4 of ThemeAttrs.progressAttrs, defaulting to false when no
        // attributes are given.
        var isNumerical = false
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs, ThemeAttrs.progressAttrs,
                    defStyle, 0
                )
            try {
                isNumerical = typedArray.getBoolean(4, false)
            } finally {
                // Recycling the TypedArray inside finally releases it even if reading the value
                // throws.
                typedArray.recycle()
            }
        }
        if (isNumerical) {
            // The watcher receives this field, so it can act on the text as it changes.
            addTextChangedListener(SignInTextWatcher(this, SignInTextWatcher.Kind_Support))
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The event is nullable here, so the safe call makes a null event skip the listener.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            keyboardDismissListener.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
