package viewutils

import android.view.View

/** Turns a shown/hidden flag into a view visibility. */
object VisibilityHelper {
    /** [View.VISIBLE] when [visible], else [View.GONE]. */
    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
