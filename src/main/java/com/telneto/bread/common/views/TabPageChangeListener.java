/*
 * Links ViewPager paging to a SlidingTabLayout. While pages scroll, it moves the tab strip
 * indicator and scrolls the tabs along. On selection, it colours the selected tab dark grey and
 * the rest medium grey. Each callback is then passed on to the layout's own pageChangeListener, if
 * one is set. scrollState carries the last state from onPageScrollStateChanged over to
 * onPageSelected.
 */
package com.telneto.bread.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telneto.bread.R;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public int scrollState;
    public final SlidingTabLayout tabLayout;

    public TabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        // Ignores positions outside the tab strip, so a pager with more pages than tabs never
        // looks up a missing child.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        tabLayout.tabStrip.selectedPosition = position;
        tabLayout.tabStrip.selectionOffset = positionOffset;
        tabLayout.tabStrip.invalidate();

        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        // Converts the fractional offset to pixels: 0.5 across a 200px tab gives 100px, keeping
        // the tabs scrolled in step with the swipe.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is snapped here only when the pager is idle, as after a programmatic page
        // change; during a drag, onPageScrolled already moves it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.selectedPosition = position;
            tabLayout.tabStrip.selectionOffset = 0f;
            tabLayout.tabStrip.invalidate();
            tabLayout.scrollToTab(position, 0);
        }
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (position == i) {
                tabLayout.tabStrip.getChildAt(i).setSelected(true);
                // Every tab strip child is cast to TextView, so the strip must hold only text
                // tabs.
                TextView textView = (TextView) tabLayout.tabStrip.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(tabLayout.getContext(), R.color.dark_grey));
                continue;
            }
            TextView textView = (TextView) tabLayout.tabStrip.getChildAt(i);
            textView.setTextColor(ContextCompat.getColor(tabLayout.getContext(), R.color.medium_grey));
        }

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }
}
