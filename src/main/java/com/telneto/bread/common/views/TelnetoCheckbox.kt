/*
 * Renders markdown text inside a checkbox label and makes any links in that label clickable.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.injection.AppGlobals
import javax.inject.Inject

class TelnetoCheckbox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    @Inject
    lateinit var markwon: vj.d_2

    init {
        // The instance is pulled directly from the app module instead of being injected, and the
        // Dagger precondition throws if provideMarkwon returns null.
        AppGlobals.appComponent.appModule.provideMarkwon().let {
            dagger.internal.Preconditions.checkNotNullFromProvides(it)
            markwon = it
        }
        // Without this movement method, link spans in the rendered label would not react to taps.
        setMovementMethod(UrlClickHandler(context))
    }

    fun setMarkdownText(text: String?) {
        // Null text is turned into an empty string before it is passed on.
        markwon.a(this, text ?: "")
    }
}
