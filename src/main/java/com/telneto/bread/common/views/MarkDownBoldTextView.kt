/*
 * Shows text in which each [label](url) pair becomes a bold, tappable label, with the brackets and
 * url stripped from what is displayed. The constructor sets up the font manager and renderer from
 * the app component. It then passes any android:text given in XML through the same String path, so
 * text from XML and text set in code are treated alike. The StringResource overload resolves the
 * resource with k_2.R and feeds the result to the String overload, logging any exception instead
 * of throwing it.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import dagger.internal.Preconditions
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.FontManager
import com.telneto.bread.common.utils.LinkSpan
import com.telneto.bread.common.utils.TypefaceSpanWrapper
import app.injection.AppGlobals
import javax.inject.Inject
import logging.AppLogger
import app.spans.TextRenderer

class MarkDownBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TelnetoTextView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var markwon: TextRenderer

    init {
        val component = AppGlobals.component
        fontManager = component.fontManagerProvider.get() as FontManager
        val renderer = component.applicationModule.provideImageLoader()
        // Throws during construction if the provider returned null.
        Preconditions.checkNotNullFromProvides(renderer)
        markwon = renderer
        val attributes = intArrayOf(android.R.attr.text)
        val styledAttributes = context.obtainStyledAttributes(attrs, attributes)
        styledAttributes.getText(0)?.toString()?.let {
            setMarkdownText(it)
        }
        // The TypedArray must be recycled once read, because the framework reuses it.
        styledAttributes.recycle()
    }

    fun setMarkdownText(text: String?) {
        text?.let {
            val themeSpannable = SpannableStringBuilder(text)
            val boldFont = Typeface.createFromAsset(context.assets, "font/sequel_sans_bold.ttf")
            if (it.isNotEmpty()) {
                var startIndex = 0
                var endIndex = 0
                // Each "[label](url)" becomes a bold, clickable label with the brackets and url removed
                for (x in 0 until it.split("[").size - 1) {
                    val startTextIndex: Int = themeSpannable.indexOf("[", startIndex) + 1
                    val endTextIndex: Int = themeSpannable.indexOf("]", endIndex)
                    themeSpannable.setSpan(
                        TypefaceSpanWrapper(boldFont),
                        startTextIndex,
                        endTextIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    val startURLIndex: Int = themeSpannable.indexOf("(", endTextIndex) + 1
                    val endURLIndex: Int = themeSpannable.indexOf(")", startURLIndex)
                    val url: String = themeSpannable.subSequence(startURLIndex, endURLIndex).toString()
                    themeSpannable.setSpan(
                        LinkSpan(this, url),
                        startTextIndex,
                        endTextIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // The removal order keeps the indices valid. The url part after the label goes
                    // first, then the "[", which shifts the label left by one while the spans move
                    // with it. Last goes the "]", which now sits at endTextIndex - 1. The example
                    // ends as "Tap here now".
                    themeSpannable.replace(startURLIndex - 1, endURLIndex + 1, "")
                    themeSpannable.replace(startTextIndex - 1, startTextIndex, "")
                    themeSpannable.replace(endTextIndex - 1, endTextIndex, "")
                    startIndex = startTextIndex + 1
                    endIndex = endTextIndex + 1
                }
            }
            setText(themeSpannable)
            // Without LinkMovementMethod, taps on the LinkSpan would not be delivered.
            movementMethod = LinkMovementMethod.getInstance()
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
