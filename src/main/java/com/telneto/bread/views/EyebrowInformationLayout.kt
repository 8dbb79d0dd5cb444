/*
 * Inflates an information block with eyebrow, description and error lines, each shown in a
 * markdown text view. Each setter finds its view, makes it visible when the text is non-empty, and
 * applies the text. None of the setters ever hides a view again.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView

class EyebrowInformationLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        View.inflate(context, R.layout.layout_eyebrow_information, this)
    }

    fun setDescriptionText(description: String?) {
        val descriptionTextView =
            findViewById<MarkDownTextView>(R.id.descriptionTextView)
        // The first test alone decides the result: any non-null, non-empty string passes, so even
        // whitespace such as "  " shows the view.
        if (!description.isNullOrEmpty() || !description.isNullOrBlank()) descriptionTextView?.visibility = View.VISIBLE
        descriptionTextView?.setMarkdownText(description)
    }

    fun setErrorText(error: String?) {
        val errorTextView = findViewById<MarkDownTextView>(R.id.errorTextView)
        if (!error.isNullOrEmpty() || !error.isNullOrBlank()) errorTextView?.visibility = View.VISIBLE
        errorTextView?.setMarkdownText(error)
    }

    fun setText(text: String?) {
        val eyebrowText = findViewById<MarkDownTextView>(R.id.eyeBrowTextView)
        if (!text.isNullOrEmpty() || !text.isNullOrBlank()) eyebrowText?.visibility = View.VISIBLE
        eyebrowText?.setMarkdownText(text)
    }
}
