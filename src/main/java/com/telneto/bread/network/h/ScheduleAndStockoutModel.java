package com.telneto.bread.network.h;

import com.telneto.bread.common.models.ScheduleAndStockout;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the schedule and stock-outs last fetched (StockoutFetchTask) and the cafe they belong to;
 * a cafe counts as cached only while its fetch came back with a value.
 */
@Singleton
public class ScheduleAndStockoutModel {
    private long cafeId = -1L;
    private ScheduleAndStockout scheduleAndStockout;

    @Inject
    public ScheduleAndStockoutModel() {
    }

    public synchronized void save(long cafeId, ScheduleAndStockout scheduleAndStockout) {
        this.cafeId = cafeId;
        this.scheduleAndStockout = scheduleAndStockout;
    }

    public synchronized boolean isCached(long cafeId) {
        return this.cafeId == cafeId && scheduleAndStockout != null;
    }

    public synchronized ScheduleAndStockout get() {
        return scheduleAndStockout;
    }
}
