package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telneto.bread.R
import com.telneto.bread.views.FavoritesListFragment
import com.telneto.bread.views.RecentsListFragment
import helpers.SodiumWarningHelper

/**
 * The two pages of the recents and favourites screen: the recents list (page 0) and the favourites
 * list (page 1). It keeps each page's fragment once made, so the screen can hand them the schedule.
 */
class RecentsFavoritesPagerAdapter(val context: Context?, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    @JvmField var sodiumWarningHelper: SodiumWarningHelper? = null
    @JvmField var recentsListFragment: RecentsListFragment? = null
    @JvmField var favoritesListFragment: FavoritesListFragment? = null

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = if (position == 0) RecentsListFragment() else FavoritesListFragment()

    override fun getPageTitle(position: Int): CharSequence? =
        context?.getString(if (position == 0) R.string.recents_tab else R.string.favorites_tab)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is RecentsListFragment) {
            recentsListFragment = fragment
            sodiumWarningHelper?.let { fragment.sodiumWarningHelper = it }
        } else if (fragment is FavoritesListFragment) {
            favoritesListFragment = fragment
            sodiumWarningHelper?.let { fragment.sodiumWarningHelper = it }
        }
        return fragment
    }
}
