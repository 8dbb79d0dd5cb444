/*
 * Handles a tapped URL in text by building a RedirectionDialog for it with this handler's context
 * and showing its redirection message.
 */
package com.telneto.bread.common.views

import android.content.Context
import com.telneto.bread.common.utils.RedirectionDialog
import com.telneto.bread.common.utils.UrlClickMovementMethod

class UrlClickHandler(private val context: Context): UrlClickMovementMethod() {
    override fun onUrlClicked(url: String) {
        RedirectionDialog(context, url).showRedirectionMessage(context)
    }
}
