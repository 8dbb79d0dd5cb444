/*
 * A clickable span whose constructor picks its behaviour. Given a MarkDownBoldTextView and a URL,
 * it shows a RedirectionDialog for that URL and tints the link medium green. Given a
 * ConfirmationDialog and a Matcher, it dials the matched text.
 */
package com.telneto.bread.common.utils

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownBoldTextView
import app.compat.ResourceColors
import java.util.regex.Matcher

class LinkSpan private constructor(private val mode: Int, private val target: Any, private val payload: Any) : ClickableSpan() {

	constructor(view: MarkDownBoldTextView, linkUrl: String) : this(1, view, linkUrl)

	/**
	 * The arguments swap places here: target is the Matcher and payload is the dialog.
	 */
	constructor(dialog: ConfirmationDialog, matcher: Matcher) : this(0, matcher, dialog)

	override fun onClick(widget: View) = when(mode) {
		0 -> {
			val intent = Intent(Intent.ACTION_DIAL).apply {
				// group(0) is read at click time, so the Matcher must still hold its match then.
				this.data = Uri.parse("tel:" + (target as Matcher).group(0))
			}
			(payload as ConfirmationDialog).context.startActivity(intent)
		}
		else -> {
			(target as MarkDownBoldTextView).let {
				RedirectionDialog(it.context, payload as String).showRedirectionMessage(it.context)
			}
		}
	}

	override fun updateDrawState(ds: TextPaint) = when(mode) {
		1 -> {
			super.updateDrawState(ds)
			ds.color = ResourceColors.getColor((target as MarkDownBoldTextView).context, R.color.medium_green_text)
		}
		else -> super.updateDrawState(ds)
	}
}
