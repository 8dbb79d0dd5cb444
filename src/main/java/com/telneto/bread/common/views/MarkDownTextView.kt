/*
 * Displays markdown by handing text to the injected TextRenderer instead of parsing it itself. The
 * renderer is taken from the app component at construction and checked for null. Any android:text
 * from XML is then rendered through setMarkdownText. The StringResource overload resolves its text
 * with k_2.R and logs any exception.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.util.AttributeSet
import dagger.internal.Preconditions
import coil.util.k_2
import com.telneto.bread.common.utils.FontManager
import com.telneto.bread.common.extensions.StringResource
import app.injection.AppGlobals
import javax.inject.Inject
import logging.AppLogger
import app.spans.TextRenderer

class MarkDownTextView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TelnetoTextView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var markwon: TextRenderer

    init {
        val component = AppGlobals.component
        fontManager = component.fontManagerProvider.get() as FontManager
        val renderer = component.applicationModule.provideImageLoader()
        Preconditions.checkNotNullFromProvides(renderer)
        markwon = renderer

        val typedAttributes =
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.text)
            )
        typedAttributes.getText(0)?.toString()?.let {
            setMarkdownText(it)
        }
        typedAttributes.recycle()
    }

    fun setMarkdownText(text: String?) {
        text?.let {
            // Null text is ignored and the current content stays. Otherwise markwon renders the
            // text into this view.
            markwon.render(this, it)
        }
    }

    fun setMarkdownText(data: StringResource?) {
        data?.let {
            try {
                setMarkdownText(k_2.R(data, context))
            } catch (e: Exception) {
                AppLogger.logger.d(e)
            }
        }
    }
}
