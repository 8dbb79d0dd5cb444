/*
 * Shows text in which each [label](url) pair becomes a medium-weight, tappable label coloured
 * through MarkdownLinkSpan, with the brackets and url removed from the display. At construction it
 * reads android:text and android:textColorLink from XML and sends the text through setMarkdownText
 * with that link colour. The StringResource overload resolves its text with k_2.R and uses the
 * default white link colour, so an XML textColorLink is not carried over to it. Exceptions in that
 * overload are logged, not thrown.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.FontManager
import com.telneto.bread.common.utils.MarkdownLinkSpan
import com.telneto.bread.common.utils.TypefaceSpanWrapper
import app.injection.AppGlobals
import javax.inject.Inject
import logging.AppLogger
import app.spans.TextRenderer

class MarkDownSemiBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TelnetoTextView(context, attrs, defStyleAttr) {
    init {
        fontManager = AppGlobals.component.fontManagerProvider.get() as FontManager
        val attributes = intArrayOf(android.R.attr.text)
        val linkColorAttributes = intArrayOf(android.R.attr.textColorLink)
        val styledAttributes = context.obtainStyledAttributes(attrs, attributes)
        val styledLinkColor = context.obtainStyledAttributes(attrs, linkColorAttributes)

        styledAttributes.getText(0)?.toString()?.let {
            // getResourceId returns R.color.white when textColorLink is absent or is not a
            // resource reference.
            setMarkdownText(text = it, linkColor = styledLinkColor.getResourceId(0, R.color.white))
        }
        styledAttributes.recycle()
        // Both TypedArrays are recycled after reading, because the framework reuses them.
        styledLinkColor.recycle()

    }

    @Inject
    lateinit var markwon: TextRenderer

    fun setMarkdownText(text: String?, linkColor: Int = R.color.white) {
        text?.let {
            val themeSpannable = SpannableStringBuilder(text)
            val boldFont = Typeface.createFromAsset(context.assets, "font/sequel_sans_medium.ttf")
            if (it.isNotEmpty()) {
                var startIndex = 0
                var endIndex = 0
                // Each "[label](url)" becomes a styled, clickable label with the brackets and url removed
                for (x in 0 until it.split("[").size - 1) {
                    // The loop runs once per "[": "[a](x) and [b](y)" splits into three parts,
                    // which gives two passes. startIndex and endIndex move each search past the
                    // previous link.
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
                    themeSpannable.setSpan(MarkdownLinkSpan(this, url, linkColor), startTextIndex, endTextIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    // The url part is removed first because it lies after the label, so
                    // startTextIndex and endTextIndex still point at the brackets. Once the "[" is
                    // removed, the "]" has shifted to endTextIndex - 1.
                    themeSpannable.replace(startURLIndex - 1, endURLIndex + 1, "")
                    themeSpannable.replace(startTextIndex - 1, startTextIndex, "")
                    themeSpannable.replace(endTextIndex - 1, endTextIndex, "")
                    startIndex = startTextIndex + 1
                    endIndex = endTextIndex + 1
                }
            }
            setText(themeSpannable)
            // LinkMovementMethod is needed for taps to reach MarkdownLinkSpan.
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
