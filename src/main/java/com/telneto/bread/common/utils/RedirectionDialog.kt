/*
 * A ConfirmationDialog that wraps each action listener in ActionClickListener mode 4 and each link
 * listener in mode 5 before passing it to the parent. showRedirectionMessage fills in the
 * redirection header, body, okay and no-thanks texts.
 */
package com.telneto.bread.common.utils

import android.content.Context
import app.adapters.ActionClickListener
import app.adapters.ActionClickListener2
import app.click.SingleClickListener
import com.telneto.bread.R

class RedirectionDialog @JvmOverloads constructor(context: Context, validate: String? = null) : ConfirmationDialog(context) {

	init {
		if (!validate.isNullOrEmpty()) {
			// This call goes through the override below, so the listener built from validate gets
			// wrapped too; a null or empty validate sets none.
			setActionListener(ActionClickListener2(validate, 1, context, this))
		}
	}

	public override fun setActionListener(listener: SingleClickListener?) {
		super.setActionListener(ActionClickListener(4, this, listener, false))
	}

	public override fun setLinkListener(listener: SingleClickListener) {
		super.setLinkListener(ActionClickListener(5, this, listener, false))
	}

	fun showRedirectionMessage(context: Context) {
		this.applyContent(
			context.getString(R.string.web_redirection_header),
			context.getString(R.string.web_redirection_header),
			this.context.getString(R.string.web_redirection_body_generic),
			this.context.getString(R.string.web_redirection_body_generic),
			context.getString(R.string.okay),
			context.getString(R.string.okay),
			context.getString(R.string.no_thanks),
			null, null
			, true)
	}
}
