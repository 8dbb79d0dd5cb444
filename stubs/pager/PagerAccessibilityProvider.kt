// Stand-in for ViewPager2's accessibility provider under the name the first commit uses: the pager it acts on.
package pager

import androidx.viewpager2.widget.ViewPager2

/** Acts on [viewPager] for accessibility services. */
class PagerAccessibilityProvider(val viewPager: ViewPager2)
