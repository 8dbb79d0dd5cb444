// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a frame whose drawer children (those with a start or
// end gravity) open and close. Shrunk names: l(view) = isDrawerView, h(view) = getDrawerLockMode.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/** A layout with drawers at its edges. */
open class DrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val open = HashSet<View>()
    private val lockModes = HashMap<View, Int>()

    fun openDrawer(drawer: View) { open.add(drawer); drawer.visibility = VISIBLE }
    fun closeDrawer(drawer: View) { open.remove(drawer); drawer.visibility = GONE }
    fun isDrawerOpen(drawer: View) = drawer in open
    fun closeDrawers() = open.toList().forEach { closeDrawer(it) }
    fun setDrawerLockMode(lockMode: Int, drawer: View) { lockModes[drawer] = lockMode }
    fun getDrawerLockMode(drawer: View): Int = lockModes[drawer] ?: LOCK_MODE_UNLOCKED
    fun h(drawer: View): Int = getDrawerLockMode(drawer)

    companion object {
        const val LOCK_MODE_UNLOCKED = 0
        const val LOCK_MODE_LOCKED_CLOSED = 1
        const val LOCK_MODE_LOCKED_OPEN = 2
        const val LOCK_MODE_UNDEFINED = 3

        /** Whether [child] is a drawer (has a start or end gravity). */
        @JvmStatic fun l(child: View): Boolean {
            val gravity = (child.layoutParams as? FrameLayout.LayoutParams)?.gravity ?: return false
            return Gravity.getAbsoluteGravity(gravity, child.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK != 0
        }
    }
}
