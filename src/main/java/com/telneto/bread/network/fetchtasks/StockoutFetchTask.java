/*
 * Returns schedule and stockout data for a cafe, going to MenuService only when
 * ScheduleAndStockoutModel reports nothing cached for that cafe id. The model is shared state:
 * call() may clear it, fills it from the network on a miss, and always reads the result back from
 * it. A task built with refetch set to true forces the network path.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.common.models.ScheduleAndStockout;
import app.di3.ComponentHolder;
import com.telneto.bread.network.h.ScheduleAndStockoutModel;
import com.telneto.bread.network.l.FetchTask;
import com.telneto.bread.network.services.MenuService;

import java.io.IOException;

import javax.inject.Inject;

public class StockoutFetchTask extends FetchTask<StockoutFetchTask.SuccessEvent> {

    @Inject
    public MenuService menuService;

    @Inject
    public ScheduleAndStockoutModel scheduleAndStockoutModel;

    private long mCafeId;
    /**
     * Stays false when the one-argument constructor is used, so such tasks reuse cached data
     * whenever the model has it.
     */
    private boolean mRefetch;

    public static class SuccessEvent {
        private final ScheduleAndStockout scheduleAndStockout;

        public SuccessEvent(ScheduleAndStockout scheduleAndStockout) {
            this.scheduleAndStockout = scheduleAndStockout;
        }

        public ScheduleAndStockout getScheduleAndStockout() {
            return scheduleAndStockout;
        }
    }

    public StockoutFetchTask(long cafeId) {
        mCafeId = cafeId;
        ComponentHolder.get().inject(this);
    }

    public StockoutFetchTask(long cafeId, boolean refetch) {
        mCafeId = cafeId;
        mRefetch = refetch;
        ComponentHolder.get().inject(this);
    }

    @Override
    public SuccessEvent call() throws IOException {
        // clear cacheId 0 to make sure isCached check fails
        if (mRefetch) {
            scheduleAndStockoutModel.save(0L, new ScheduleAndStockout());
        }
        // On a cache hit the request is skipped entirely and only the model's current value is
        // returned.
        if (!scheduleAndStockoutModel.isCached(mCafeId)) {
            ScheduleAndStockout scheduleAndStockout;
            // A Throwable is caught so that runtime errors, not just IOException, also reset the
            // model before failing.
            try {
                scheduleAndStockout = menuService.getScheduleAndStockout(mCafeId).execute().body();
            } catch (Throwable e) {
                // The entry for this cafe is overwritten with null before the same throwable is
                // rethrown to the caller, so the call still fails.
                scheduleAndStockoutModel.save(mCafeId, null);
                throw e;
            }
            scheduleAndStockoutModel.save(mCafeId, scheduleAndStockout);
        }
        // get() takes no cafe id. The returned value is whatever the model holds after the steps
        // above, either the cached entry or the one just saved.
        return new SuccessEvent(scheduleAndStockoutModel.get());
    }
}
