// Stand-in for androidx.fragment.app's FragmentPagerAdapter and FragmentStatePagerAdapter: each page is a
// fragment, added to the pager's container through the fragment manager.
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages that are fragments; kept in the manager once made. */
abstract class FragmentPagerAdapter @JvmOverloads constructor(private val manager: FragmentManager, private val behavior: Int = 0) :
    PagerAdapter() {
    private var transaction: FragmentTransaction? = null

    abstract fun getItem(position: Int): Fragment
    open fun getItemId(position: Int): Long = position.toLong()

    override fun startUpdate(container: ViewGroup) {
        check(container.id != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val t = transaction ?: manager.beginTransaction().also { transaction = it }
        val name = "android:switcher:" + container.id + ":" + getItemId(position)
        val existing = manager.findFragmentByTag(name)
        return if (existing != null && existing.isAdded) {
            t.show(existing); existing
        } else getItem(position).also { t.add(container.id, it, name) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val t = transaction ?: manager.beginTransaction().also { transaction = it }
        t.remove(obj as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    companion object {
        const val BEHAVIOR_SET_USER_VISIBLE_HINT = 0
        const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1
    }
}

