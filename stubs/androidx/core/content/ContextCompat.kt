// Stand-in for androidx.core.content (ContextCompat, SharedPreferences.edit): thin calls onto the framework.
package androidx.core.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import java.util.concurrent.Executor

/** Framework calls that work on every API level. */
open class ContextCompat protected constructor() {
    companion object {
        const val RECEIVER_VISIBLE_TO_INSTANT_APPS = 0x1
        const val RECEIVER_EXPORTED = 0x2
        const val RECEIVER_NOT_EXPORTED = 0x4

        @JvmStatic fun getColor(context: Context, id: Int): Int = context.getColor(id)
        @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
        @JvmStatic fun getString(context: Context, id: Int): String = context.getString(id)
        @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
        @JvmStatic fun getMainExecutor(context: Context): Executor = context.mainExecutor
        @JvmStatic fun startActivity(context: Context, intent: Intent, options: android.os.Bundle?) = context.startActivity(intent, options)

        @JvmStatic fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? =
            context.registerReceiver(receiver, filter, flags and (RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED or RECEIVER_VISIBLE_TO_INSTANT_APPS))

        @JvmStatic fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter,
                                        permission: String?, scheduler: android.os.Handler?, flags: Int): Intent? =
            context.registerReceiver(receiver, filter, permission, scheduler, flags)
    }
}

/** Edits the preferences in [action] and applies (or commits) them. */
inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) editor.commit() else editor.apply()
}
