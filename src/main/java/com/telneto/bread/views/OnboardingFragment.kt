/*
 * Runs a two-page onboarding ViewPager. onCreate copies dependencies from the app component into
 * inherited fields, and onViewCreated wires the pager adapter, a fixed-duration scroller and the
 * Next and Skip buttons. The pager reports page changes to onPageSelected, which resizes the
 * indicator dots, hides Skip on the last page and stores currentPage. The Next handler reads
 * currentPage to choose between advancing and calling finishOnboarding on the host
 * OnboardingActivity. Page views and button taps are logged through analytics and
 * homeScreenAnalytics.
 */
package com.telneto.bread.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.f0.b.AnalyticsEvent
import d.a.a.f0.b.AnalyticsTracker2
import analytics2.AnalyticsTracker
import d.a.a.p.OnboardingPagerAdapter
import d.a.a.r.i.ClickListener
import d.a.a.r.j.DimensionConverter
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent2
import p.a.a_2
import java.lang.reflect.Field
import javax.inject.Inject

class OnboardingFragment : BaseOmniFragment(), ViewPager.OnPageChangeListener {

    @Inject
    lateinit var homeScreenAnalytics: AnalyticsTracker2
    /**
     * Index of the final page; it is also used as offscreenPageLimit, so one page on each side of
     * the current one stays built.
     */
    private val lastPageIndex = 1
    /**
     * Mirrors the pager position and is updated only in onPageSelected; it starts at 0 to match
     * the pager's first item.
     */
    private var currentPage = 0
    private var skipButton: TelnetoTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires appComponent to be an AppComponent2, otherwise a ClassCastException is
        // thrown before any field is set.
        val component = appComponent as AppComponent2
        component.analyticsProvider.get().also { analytics = it }
        component.globalConfigModelProvider.get().also { globalConfigModel = it }
        AnalyticsTracker().also { handler = it }
        component.sharedPreferences.also { sharedPreferences = it }
        SnackbarHelper().also { snackbarHelper = it }
        // This must be set before any click handler from onViewCreated calls track, or the
        // lateinit access throws.
        component.homeScreenAnalytics().let { homeScreenAnalytics = it }

        a_2.a(OnboardingFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager>(R.id.viewpager_onboarding)
        // Without a context the adapter becomes null and the pager shows no pages.
        viewPager?.adapter = context?.let {
            OnboardingPagerAdapter(it, childFragmentManager)
        }
        viewPager?.addOnPageChangeListener(this)
        viewPager?.offscreenPageLimit = lastPageIndex

        // Hide the third page indicator
        val dotThree = view.findViewById<View>(R.id.dot_three)
        dotThree.visibility = View.GONE

        // Swap the ViewPager's scroller through reflection for one with a fixed scroll duration
        try {
            // Both fields are looked up by their declared names n and k0; if either is missing,
            // getDeclaredField throws and the pager keeps its own scroller.
            val mViewPagerScroll: Field = ViewPager::class.java.getDeclaredField("n")
            // This field is read with a null receiver, so it must be static; its value becomes the
            // interpolator of the new scroller.
            val mInterpolatorScroll: Field = ViewPager::class.java.getDeclaredField("k0")
            mViewPagerScroll.isAccessible = true
            mInterpolatorScroll.isAccessible = true

            val viewPagerScroller: Scroller? = context?.let {
                CustomDurationScroller(it,
                        mInterpolatorScroll[null] as Interpolator,
                        1250)
            }
            // Stores the new scroller in this pager instance, so every later smooth scroll takes
            // 1250 ms.
            mViewPagerScroll[viewPager] = viewPagerScroller
        } catch (e: Exception) {
            // A reflection failure is only reported with the class name and message, and setup
            // carries on with default paging.
            a_2.d_4.c(OnboardingFragment::class.java.simpleName, e.message)
        }

        view.findViewById<View>(R.id.text_next).setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                // currentPage + 1 is both the target index and the label: on page 0 the pager
                // moves to 1 and logs "Onboarding Screen 1 Next", while on page 1 onboarding
                // finishes and logs "Onboarding Screen 2 Next".
                val nextPage = currentPage + 1
                if (currentPage == lastPageIndex) {
                    (activity as OnboardingActivity).finishOnboarding()
                } else {
                    viewPager?.setCurrentItem(nextPage, true)
                }
                // Tracked after either branch, so the tap on the last page is logged after
                // finishOnboarding has been called.
                homeScreenAnalytics.track("Onboarding Screen $nextPage Next")
            }
        })

        skipButton = view.findViewById(R.id.text_skip)
        skipButton?.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                (activity as OnboardingActivity).finishOnboarding()
                // Gives the 1-based screen number, e.g. "Onboarding Screen 1 SkipAll" when
                // skipping from the first page.
                homeScreenAnalytics.track("Onboarding Screen ${currentPage + 1} SkipAll")
            }
        })

        // Logs page 1 at setup; each later page is logged by onPageSelected.
        analytics.logEvent(OnboardingFragment::class.java.simpleName,
                AnalyticsEvent(getString(R.string.onboarding,1)))
    }

    /**
     * Only onPageSelected is used; this method and the next stay empty to satisfy the listener
     * interface.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // With two pages exactly one dot is selected: position 0 widens dot_one and position 1
        // widens dot_two.
        val isLast = position == lastPageIndex
        updateDot(view?.findViewById(R.id.dot_one), position == 0)
        updateDot(view?.findViewById(R.id.dot_two), isLast)
        // INVISIBLE rather than GONE keeps Skip's space, so the layout does not shift on the last
        // page.
        skipButton?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        currentPage = position
        analytics.logEvent(OnboardingFragment::class.java.simpleName,
                AnalyticsEvent(getString(R.string.onboarding,position + 1)))
    }

    /**
     * Selected dots get width 23 and the selected background, others get 3, with
     * DimensionConverter turning the number into the width; reassigning layoutParams and calling
     * requestLayout applies the new width.
     */
    fun updateDot(view: View?, selected: Boolean) {
        val layoutParams = view?.layoutParams
        layoutParams?.width = context?.let {
            DimensionConverter(it).convert(if (selected) 23 else 3)
        }!!
        view?.setBackgroundResource(if (selected) R.drawable.dot_background_selected else R.drawable.dot_background)
        view?.layoutParams = layoutParams
        view?.requestLayout()
    }

    /**
     * Scroller that uses a fixed duration for every page scroll in the ViewPager
     */
    inner class CustomDurationScroller : Scroller {
        private var mScrollDuration: Int = 0

        constructor(context: Context, interpolator: Interpolator, scrollDuration: Int) : super(context, interpolator) {
            mScrollDuration = scrollDuration
        }

        /**
         * Ignores the duration the pager asks for and always uses mScrollDuration, so every scroll
         * lasts the same time whatever its distance.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
