package com.telneto.bread.views

import android.content.Context
import android.view.View
import app.click.SingleClickListener
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent

/**
 * A one-button message dialog on [ConfirmationDialog]. [create] takes the message (a
 * [DialogContent], a [StringResource], a string id or a text), the button's text id and an
 * optional title id; [onOk] runs when the button is pressed.
 */
class MessageDialog private constructor(
    private val context: Context,
    private val message: StringResource?,
    private val okText: Int,
    private val title: StringResource?
) {
    var onOk: (() -> Unit)? = null

    fun show() {
        ConfirmationDialog(context).apply {
            onOk?.let { ok ->
                setActionListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) = ok()
                })
            }
            showMessage(true, title?.let { k_2.R(it, context) }, k_2.R(message, context), context.getString(okText), null)
        }
    }

    companion object {
        /** Null when [message] is of no kind a dialog can show. */
        fun create(context: Context, message: Any?, okText: Int, title: Int?, init: MessageDialog.() -> Unit): MessageDialog? {
            val (header, text) = when (message) {
                is DialogContent -> message.headerText to message.subText
                is StringResource -> null to message
                is Int -> null to StringResource(message)
                is String -> null to StringResource(message)
                else -> return null
            }
            return MessageDialog(context, text, okText, title?.let { StringResource(it) } ?: header).apply(init)
        }
    }
}
