// Stand-in for a window insets holder under the first commit's names: WindowInsetsTracker keeps the last insets seen
// (visible and ignoring visibility) and its listener groups; InsetsListenerGroup holds one group's listeners.
package windowinsets

import androidx.core.graphics.Insets

/** The last insets and the groups told of changes. */
class WindowInsetsTracker {
    @JvmField var currentInsets: Insets = Insets.NONE
    @JvmField var ignoringVisibilityInsets: Insets = Insets.NONE
    @JvmField val groups = ArrayList<Any>()
}

/** A group of insets listeners. */
class InsetsListenerGroup {
    @JvmField val listeners = ArrayList<Any>()
}
