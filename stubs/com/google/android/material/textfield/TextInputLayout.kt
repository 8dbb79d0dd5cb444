// Stand-in for com.google.android.material.textfield (TextInputLayout, TextInputEditText): a vertical layout
// around an edit text, with its hint on the field and its error text shown below it.
package com.google.android.material.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/** An edit text for a [TextInputLayout]. */
open class TextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr)

/** A field with a hint, an error line and a helper line. */
open class TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** Counts the length shown by the counter. */
    fun interface LengthCounter {
        fun countLength(text: Editable?): Int
    }

    private val errorView = TextView(context).apply { visibility = View.GONE }
    private val helperView = TextView(context).apply { visibility = View.GONE }
    private var hintText: CharSequence? = null

    init {
        orientation = VERTICAL
        super.addView(errorView, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        super.addView(helperView, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    var editText: EditText? = null
        private set

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText && editText == null) {
            editText = child
            if (hintText == null) hintText = child.hint else child.hint = hintText
            super.addView(child, 0, params)
        } else {
            super.addView(child, if (index < 0) childCount - 2 else index, params)
        }
    }

    var error: CharSequence?
        get() = if (errorView.visibility == View.VISIBLE) errorView.text else null
        set(value) {
            errorView.text = value
            errorView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            isErrorEnabled = isErrorEnabled || !value.isNullOrEmpty()
        }

    var isErrorEnabled = false
        set(value) { field = value; if (!value) { errorView.text = null; errorView.visibility = View.GONE } }

    var hint: CharSequence?
        get() = hintText
        set(value) { hintText = value; editText?.hint = value }

    fun setHint(resId: Int) { hint = context.getText(resId) }

    var isHintEnabled = true
    var isHintAnimationEnabled = true
    var isExpandedHintEnabled = true

    var helperText: CharSequence?
        get() = helperView.text
        set(value) { helperView.text = value; helperView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE }

    var isHelperTextEnabled = false
    var isCounterEnabled = false
    var counterMaxLength = -1
    var lengthCounter: LengthCounter = LengthCounter { it?.length ?: 0 }
    var endIconMode = 0
    var boxStrokeColor = 0
    var boxBackgroundColor = 0
    var placeholderText: CharSequence? = null
    var prefixText: CharSequence? = null
    var suffixText: CharSequence? = null
    var startIconDrawable: android.graphics.drawable.Drawable? = null
    var endIconDrawable: android.graphics.drawable.Drawable? = null
    var endIconContentDescription: CharSequence? = null
    private var endIconListener: OnClickListener? = null

    fun setEndIconOnClickListener(listener: OnClickListener?) { endIconListener = listener }
    fun setStartIconOnClickListener(listener: OnClickListener?) {}
    fun setErrorTextColor(colors: ColorStateList?) { colors?.let { errorView.setTextColor(it) } }
    fun setErrorTextAppearance(resId: Int) {}
    fun setHintTextAppearance(resId: Int) {}
    fun setHintTextColor(colors: ColorStateList?) {}
    fun setDefaultHintTextColor(colors: ColorStateList?) {}
    fun setBoxStrokeColorStateList(colors: ColorStateList) {}
    fun setErrorIconDrawable(resId: Int) {}
    fun setErrorIconDrawable(d: android.graphics.drawable.Drawable?) {}

    companion object {
        const val END_ICON_NONE = 0
        const val END_ICON_PASSWORD_TOGGLE = 1
        const val END_ICON_CLEAR_TEXT = 2
        const val END_ICON_CUSTOM = -1

        /** Whether [c] counts toward the length. */
        @JvmStatic fun b(c: Char): Boolean = !Character.isWhitespace(c)
    }
}
