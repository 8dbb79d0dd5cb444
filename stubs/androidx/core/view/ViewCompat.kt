// Stand-in for androidx.core.view (ViewCompat, WindowInsetsCompat, AccessibilityDelegateCompat, View.isVisible):
// thin calls onto the framework views.
package androidx.core.view

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Window insets on every API level. */
class WindowInsetsCompat private constructor(private val insets: WindowInsets?) {
    fun getInsets(typeMask: Int): androidx.core.graphics.Insets =
        androidx.core.graphics.Insets.of(insets?.getInsets(typeMask) ?: Insets.NONE)

    fun isVisible(typeMask: Int) = insets?.isVisible(typeMask) ?: true

    /** The insets by type under their shrunk names: g = those of [typeMask], h = the same ignoring visibility. */
    inner class Impl {
        fun g(typeMask: Int): androidx.core.graphics.Insets = getInsets(typeMask)
        fun h(typeMask: Int): androidx.core.graphics.Insets =
            androidx.core.graphics.Insets.of(insets?.getInsetsIgnoringVisibility(typeMask and WindowInsets.Type.ime().inv()) ?: Insets.NONE)
    }

    @JvmField val a = Impl()
    fun toWindowInsets(): WindowInsets? = insets

    val systemWindowInsetTop get() = getInsets(Type.systemBars()).top
    val systemWindowInsetBottom get() = getInsets(Type.systemBars()).bottom

    object Type {
        @JvmStatic fun systemBars() = WindowInsets.Type.systemBars()
    }

    companion object {
        @JvmField val CONSUMED = WindowInsetsCompat(WindowInsets.CONSUMED)
        @JvmStatic fun toWindowInsetsCompat(insets: WindowInsets) = WindowInsetsCompat(insets)
        @JvmStatic fun toWindowInsetsCompat(insets: WindowInsets, view: View?) = WindowInsetsCompat(insets)
    }
}

/** Told of the insets a view gets. */
fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

/** The same listener as compiled callers name it (y_2), for a view that may be absent. */
interface y_2 {
    fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat
}

/** Accessibility hooks of a view. */
open class AccessibilityDelegateCompat {
    internal val bridge = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            this@AccessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info))
        }
    }

    open fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        View.AccessibilityDelegate().onInitializeAccessibilityNodeInfo(host, info.unwrap())
    }
}

/** View calls that work on every API level. */
object ViewCompat {
    @JvmStatic fun setAccessibilityDelegate(view: View, delegate: AccessibilityDelegateCompat?) {
        view.accessibilityDelegate = delegate?.bridge
    }

    @JvmStatic fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        if (listener == null) view.setOnApplyWindowInsetsListener(null)
        else view.setOnApplyWindowInsetsListener { v, insets ->
            listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets() ?: insets
        }
    }

    @JvmStatic fun getRootWindowInsets(view: View): WindowInsetsCompat? =
        view.rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }

}

/** Shrunk name of [ViewCompat]'s calls: p = setAccessibilityDelegate. */
object s0_2 {
    @JvmStatic fun p(view: View, delegate: AccessibilityDelegateCompat?) = ViewCompat.setAccessibilityDelegate(view, delegate)
}

/** Shrunk name of a view group's child at [index]; [q] gives it. */
class y0_2(private val group: android.view.ViewGroup, private val index: Int) {
    fun q(): View = group.getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
}

/** Whether the view is VISIBLE; setting false makes it GONE. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) { visibility = if (value) View.VISIBLE else View.GONE }

/** Whether the view is GONE. */
inline var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) { visibility = if (value) View.GONE else View.VISIBLE }

/** Whether the view is INVISIBLE. */
inline var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) { visibility = if (value) View.INVISIBLE else View.VISIBLE }

/** The children of this group. */
val android.view.ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }

/** Runs [action] for each child. */
inline fun android.view.ViewGroup.forEach(action: (View) -> Unit) {
    for (i in 0 until childCount) action(getChildAt(i))
}
