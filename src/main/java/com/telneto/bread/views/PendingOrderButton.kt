/*
 * Subclasses TelnetoButton with the three usual view constructors; setData takes a nullable Data,
 * but its body is empty, so calls change nothing.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import com.telneto.bread.common.views.TelnetoButton

class PendingOrderButton : TelnetoButton {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    fun setData(data: Data?) {
    }

    abstract class Data
}
