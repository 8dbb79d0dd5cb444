// Stand-in for com.google.android.material.textfield.TextInputEditText: the edit text of a TextInputLayout.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An edit text for a [TextInputLayout]. */
open class TextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr)
