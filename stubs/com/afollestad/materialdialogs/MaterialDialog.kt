// Stand-in for the Material Dialogs library's MaterialDialog (com.afollestad.materialdialogs):
// only the builder members the app calls, shown through a plain android.app.AlertDialog.
package com.afollestad.materialdialogs

import android.app.AlertDialog
import android.content.Context

/** Which button of a [MaterialDialog] was pressed. */
enum class DialogAction { POSITIVE, NEGATIVE }

/** A dialog with a title, a message and up to two buttons. */
class MaterialDialog private constructor(val dialog: AlertDialog) {

    /** Called with the dialog and the pressed button. */
    fun interface SingleButtonCallback {
        fun onClick(dialog: MaterialDialog, which: DialogAction)
    }

    /** Collects the dialog's texts and button handlers; [show] builds and shows it. */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var positive: CharSequence? = null
        private var negative: CharSequence? = null
        private var onPositive: SingleButtonCallback? = null
        private var onNegative: SingleButtonCallback? = null

        fun title(text: CharSequence?) = apply { title = text }
        fun title(resId: Int) = title(context.getString(resId))
        fun content(text: CharSequence?) = apply { content = text }
        fun content(resId: Int) = content(context.getString(resId))
        fun positiveText(text: CharSequence?) = apply { positive = text }
        fun positiveText(resId: Int) = positiveText(context.getString(resId))
        fun negativeText(text: CharSequence?) = apply { negative = text }
        fun negativeText(resId: Int) = negativeText(context.getString(resId))
        /** Stacked buttons are a matter of drawing only; the buttons and their handlers stay the same. */
        fun stacked(stacked: Boolean) = this
        fun onPositive(callback: SingleButtonCallback) = apply { onPositive = callback }
        fun onNegative(callback: SingleButtonCallback) = apply { onNegative = callback }

        fun build(): MaterialDialog {
            val builder = AlertDialog.Builder(context)
            title?.let { builder.setTitle(it) }
            content?.let { builder.setMessage(it) }
            lateinit var result: MaterialDialog
            positive?.let { builder.setPositiveButton(it) { _, _ -> onPositive?.onClick(result, DialogAction.POSITIVE) } }
            negative?.let { builder.setNegativeButton(it) { _, _ -> onNegative?.onClick(result, DialogAction.NEGATIVE) } }
            result = MaterialDialog(builder.create())
            return result
        }

        fun show(): MaterialDialog = build().also { it.dialog.show() }
    }
}
