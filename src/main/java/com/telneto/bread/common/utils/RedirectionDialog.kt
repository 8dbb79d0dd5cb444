package com.telneto.bread.common.utils

import android.content.Context
import app.adapters.ActionClickListener
import app.adapters.WrappedClickListener
import app.click.SingleClickListener
import com.telneto.bread.R

/**
 * A non-empty validate string installs an action listener at construction.
 */
class RedirectionDialog @JvmOverloads constructor(context: Context, validate: String? = null) : ConfirmationDialog(context) {

	init {
		if (!validate.isNullOrEmpty()) {
			setActionListener(ActionClickListener(validate, 1, context, this))
		}
	}

	/**
	 * Every action listener is wrapped, including the one set in init, because init calls this
	 * override.
	 */
	public override fun setActionListener(listener: SingleClickListener?) {
		super.setActionListener(WrappedClickListener(4, this, listener, false))
	}

	public override fun setLinkListener(listener: SingleClickListener) {
		super.setLinkListener(WrappedClickListener(5, this, listener, false))
	}

	fun showRedirectionMessage(context: Context) {
		// Header and button strings come from the passed context, the body from the dialog's own
		// context.
		this.applyContent(
			eventNameStr = context.getString(R.string.web_redirection_header),
			analyticsStr = context.getString(R.string.web_redirection_header),
			message = this.context.getString(R.string.web_redirection_body_generic),
			accessibilityOverride = this.context.getString(R.string.web_redirection_body_generic),
			positiveText = context.getString(R.string.okay),
			accessibilityPositiveButton = context.getString(R.string.okay),
			negativeText = context.getString(R.string.no_thanks),
			accessibilityNegativeButton = null, listener = null
			, hasAction = true)
	}
}
