/*
 * A single-click listener that dismisses the given dialog; mode 0 and every other mode do the
 * same.
 */
package com.telneto.bread.common.utils

import android.view.View
import app.click.SingleClickListener

class DismissClickListener(private val dialog: ConfirmationDialog, private val mode: Int)
	: SingleClickListener() {
	override fun onSingleClick(view: View) = when(mode) {
		0 -> dialog.dismiss()
		else -> dialog.dismiss()
	}
}
