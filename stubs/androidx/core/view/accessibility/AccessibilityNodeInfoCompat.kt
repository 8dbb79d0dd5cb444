// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: wraps the framework node. Shrunk:
// AccessibilityActionCompat.g = the click action, m = setClickable, l = setRoleDescription.
package androidx.core.view.accessibility

import android.view.accessibility.AccessibilityNodeInfo

/** A framework accessibility node. */
class AccessibilityNodeInfoCompat private constructor(private val info: AccessibilityNodeInfo) {
    fun unwrap(): AccessibilityNodeInfo = info

    /** A node action. */
    class AccessibilityActionCompat(internal val action: AccessibilityNodeInfo.AccessibilityAction) {
        companion object {
            @JvmField val ACTION_CLICK = AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            @JvmField val ACTION_LONG_CLICK = AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK)
            @JvmField val g = ACTION_CLICK
        }
    }

    fun removeAction(action: AccessibilityActionCompat): Boolean = info.removeAction(action.action)

    var isClickable: Boolean
        get() = info.isClickable
        set(value) { info.isClickable = value }

    fun m(clickable: Boolean) { info.isClickable = clickable }

    fun setRoleDescription(description: CharSequence?) { info.extras.putCharSequence(ROLE_KEY, description) }
    fun l(description: CharSequence?) = setRoleDescription(description)

    companion object {
        private const val ROLE_KEY = "AccessibilityNodeInfo.roleDescription"
        @JvmStatic fun wrap(info: AccessibilityNodeInfo) = AccessibilityNodeInfoCompat(info)
    }
}
