/*
 * Edit text that sets its autofill importance to auto when created, letting the system decide
 * whether to offer autofill.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet

open class PBAutoFillEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PBEditText(context, attrs, defStyle) {
    init {
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_AUTO
    }
}
