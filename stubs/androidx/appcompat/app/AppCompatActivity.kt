// Stand-in for androidx.appcompat.app (AppCompatActivity, AppCompatDelegate, ActionBar): a FragmentActivity
// whose action bar is the toolbar it is given.
package androidx.appcompat.app

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

/** The title bar of an activity. */
open class ActionBar internal constructor(private val toolbar: Toolbar?, private val activity: android.app.Activity) {
    var title: CharSequence?
        @JvmName("titleProperty") get() = getTitle()
        @JvmName("titleProperty") set(value) = setTitle(value)

    fun getTitle(): CharSequence? = toolbar?.getTitle() ?: activity.title
    fun setTitle(value: CharSequence?) { if (toolbar != null) toolbar.setTitle(value) else activity.title = value }
    fun setTitle(resId: Int) = setTitle(activity.getString(resId))
    fun setDisplayHomeAsUpEnabled(enabled: Boolean) {}
    fun setDisplayShowTitleEnabled(enabled: Boolean) {}
    fun setHomeAsUpIndicator(resId: Int) {}
    fun setHomeButtonEnabled(enabled: Boolean) {}
    fun show() { toolbar?.visibility = android.view.View.VISIBLE }
    fun hide() { toolbar?.visibility = android.view.View.GONE }
}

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

    private var actionBar: ActionBar? = null

    val supportActionBar: ActionBar? @JvmName("supportActionBarProperty") get() = getSupportActionBar()
    open fun getSupportActionBar(): ActionBar? = actionBar

    open fun setSupportActionBar(toolbar: Toolbar?) {
        actionBar = toolbar?.let { ActionBar(it, this) }
        toolbar?.setNavigationOnClickListener { onSupportNavigateUp() }
    }

    open fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION") onBackPressed()
        return true
    }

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
