/*
 * Receives the result of the schedule load started by updateContentVisibility. Only while the
 * fragment is still resumed does it store the schedule on the fragment and pass it to the recents
 * and favorites list fragments of its shared pager adapter. A result that arrives when the
 * fragment is not resumed is discarded.
 */
package com.telneto.bread.views;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.ScheduleAndStockout;

import models.ScheduleAndStockoutRepository;

class ScheduleLoadedCallback implements ScheduleAndStockoutRepository.Callback {

    public final RecentsAndFavoritesFragment fragment;

    public ScheduleLoadedCallback(RecentsAndFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures take no action, so the list fragments keep any schedule set earlier.
     */
    @Override
    public final void onException(TelnetoException e) {

    }

    @Override
    public final void onScheduleLoaded(ScheduleAndStockout scheduleAndStockout) {
        if (fragment.isResumed()) {
            fragment.scheduleAndStockout = scheduleAndStockout;
            fragment.getPagerAdapter().recentsListFragment.scheduleAndStockout = fragment.scheduleAndStockout;
            fragment.getPagerAdapter().favoritesListFragment.setScheduleAndStockout(fragment.scheduleAndStockout);
        }
    }
}
