// Stand-in for androidx.appcompat.app (AppCompatActivity, AppCompatDelegate): a FragmentActivity.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

/** Night-mode and window-feature settings. */
abstract class AppCompatDelegate {
    companion object {
        const val FEATURE_SUPPORT_ACTION_BAR = 108
        const val FEATURE_SUPPORT_ACTION_BAR_OVERLAY = 109
        const val MODE_NIGHT_FOLLOW_SYSTEM = -1
        const val MODE_NIGHT_NO = 1
        const val MODE_NIGHT_YES = 2
        private var nightMode = MODE_NIGHT_FOLLOW_SYSTEM

        @JvmStatic fun setDefaultNightMode(mode: Int) { nightMode = mode }
        @JvmStatic fun getDefaultNightMode() = nightMode
        @JvmStatic fun setCompatVectorFromResourcesEnabled(enabled: Boolean) {}
    }
}

/** An activity with an action bar of its own. */
open class AppCompatActivity : FragmentActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}

/** A dialog for a fragment. */
open class AppCompatDialog @JvmOverloads constructor(context: android.content.Context, theme: Int = 0) :
    android.app.Dialog(context, theme)

/** A dialog fragment that makes an [AppCompatDialog]. */
open class AppCompatDialogFragment : androidx.fragment.app.DialogFragment {
    constructor() : super()

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog = AppCompatDialog(requireContext(), theme)
}

/** An alert dialog. */
open class AlertDialog protected constructor(context: android.content.Context, theme: Int) : AppCompatDialog(context, theme) {
    /** Builds an alert through the framework's builder. */
    open class Builder @JvmOverloads constructor(private val context: android.content.Context, theme: Int = 0) {
        private val builder = android.app.AlertDialog.Builder(context)
        fun setTitle(title: CharSequence?) = apply { builder.setTitle(title) }
        fun setTitle(titleId: Int) = apply { builder.setTitle(titleId) }
        fun setMessage(message: CharSequence?) = apply { builder.setMessage(message) }
        fun setMessage(messageId: Int) = apply { builder.setMessage(messageId) }
        fun setView(view: android.view.View?) = apply { builder.setView(view) }
        fun setView(layoutResId: Int) = apply { builder.setView(layoutResId) }
        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
        fun setPositiveButton(text: CharSequence?, listener: android.content.DialogInterface.OnClickListener?) = apply { builder.setPositiveButton(text, listener) }
        fun setPositiveButton(textId: Int, listener: android.content.DialogInterface.OnClickListener?) = apply { builder.setPositiveButton(textId, listener) }
        fun setNegativeButton(text: CharSequence?, listener: android.content.DialogInterface.OnClickListener?) = apply { builder.setNegativeButton(text, listener) }
        fun setNegativeButton(textId: Int, listener: android.content.DialogInterface.OnClickListener?) = apply { builder.setNegativeButton(textId, listener) }
        fun setNeutralButton(text: CharSequence?, listener: android.content.DialogInterface.OnClickListener?) = apply { builder.setNeutralButton(text, listener) }
        fun setOnDismissListener(listener: android.content.DialogInterface.OnDismissListener?) = apply { builder.setOnDismissListener(listener) }
        fun create(): android.app.AlertDialog = builder.create()
        fun show(): android.app.AlertDialog = builder.show()
    }
}
