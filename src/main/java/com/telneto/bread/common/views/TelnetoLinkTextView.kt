/*
 * Shows text in which one substring becomes a tappable link. The link text can come from XML
 * attributes when the view is inflated, or from setDynamicText later. Both paths go through
 * applyLink, which builds the spans and enables link movement.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import com.telneto.bread.common.ThemeAttrs

class TelnetoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TelnetoTextView(context, attrs, defStyleAttr) {

    internal var onTapListener: () -> Unit = {}

    /**
     * Set to true here, but when the view is constructed the init block below overwrites it with
     * attribute 3, whose default is false.
     */
    var underline = true

    var linkTextResId: Int = 0


    init {
        // Reads ThemeAttrs.tabAttrs: index 0 is the full text, 1 a resource id, 2 the link text
        // and 3 the underline flag.
        val attributes =
            context.theme.obtainStyledAttributes(attrs, ThemeAttrs.tabAttrs, 0, 0)
        try {
            val linkText = attributes.getString(2)
            linkTextResId = attributes.getResourceId(1, 0)
            var fullText = attributes.getString(0)
            underline = attributes.getBoolean(3, false)
            // A link is applied only when both strings are present, so a view with neither
            // attribute keeps its plain text.
            if (linkText != null && fullText != null){
                applyLink(linkTextResId, fullText, linkText, underline)
            }
        } catch (e: Exception) {
            // A failure while reading attributes is handed to this call and construction carries
            // on.
            gm.a_2.a.d(e)
        } finally {
            attributes.recycle()
        }
    }

    fun applyLink(textColor: Int, text: String, linkText: String, underline: Boolean) {
        val spannable = SpannableString(text)
        val clickableSpan = TelnetoLinkSpan(this)

        // Only the first match is linked. For example, text "Read our terms" with link "terms"
        // gives start 9 and end 14.
        val startIndex = text.indexOf(linkText)
        if (startIndex >= 0) {
            val endIndex = startIndex + linkText.length
            spannable.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val context = context
            // A zero value skips the colour span, so the link keeps the default text colour.
            if (context != null && textColor != 0) {
                spannable.setSpan(
                    ForegroundColorSpan(o3.a_2.getColor(context, textColor)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (underline) {
                spannable.setSpan(
                    UnderlineSpan(),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The text is set even when linkText is not found, leaving it without spans.
        setText(spannable)
        // LinkMovementMethod is what passes taps on to the clickable span.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setDynamicText(fullText: String, linkText: String) {
        // Reuses the colour id and underline setting captured at construction.
        applyLink(linkTextResId, fullText, linkText, underline)
    }

    fun setOnTapListener(listener: () -> Unit) {
        onTapListener = listener
    }
}
