/*
 * Stores a cafe's per-day TimeSpan rows through a DAO obtained from DaoProvider. createOrUpdate
 * first loads the cafe's stored spans keyed by day, so an incoming span for the same day reuses
 * the stored id. deleteAll deletes with no filter.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.TimeSpan;

import app.data.dao.DaoProvider;

import logging.Logger2;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TimeSpanRepository {

    private final DaoProvider timeSpanDao;

    @Inject
    public TimeSpanRepository(DaoProvider timeSpanDao) {
        this.timeSpanDao = timeSpanDao;
        Logger2.LOGGER.info("TimeSpanRepository");
    }

    private Map<String, TimeSpan> daysToTimeSpanFor(Cafe cafe) throws SQLException {
        Map<String, TimeSpan> daysToTimeSpan = new HashMap<>();
        List<TimeSpan> storedTimeSpans = timeSpanDao.get()
                .queryBuilder()
                .where()
                .eq("CAFE_OBJECT_ID", cafe)
                .query();
        for (TimeSpan storedTimeSpan: storedTimeSpans) {
            // If two stored rows share a day, the later one in the query result replaces the
            // earlier one in the map.
            daysToTimeSpan.put(storedTimeSpan.getDayOfWeek(), storedTimeSpan);
        }
        return daysToTimeSpan;
    }

    /**
     * Example: if the stored Monday has id 7, an incoming Monday gets id 7 before saving, while an
     * unmatched Tuesday keeps its own id. Stored days missing from timeSpans are left as they are.
     * A SQLException stops the loop, and spans saved before it stay saved.
     */
    public void createOrUpdate(List<TimeSpan> timeSpans, Cafe cafe) throws SQLException {
        Map<String, TimeSpan> existingTimeSpans = daysToTimeSpanFor(cafe);
        for (TimeSpan timeSpan: timeSpans) {
            TimeSpan match = existingTimeSpans.get(timeSpan.getDayOfWeek());
            if (match != null) {
                timeSpan.setId(match.getId());
            }
            timeSpan.setCafe(cafe);
            timeSpanDao.get().createOrUpdate(timeSpan);
        }
    }

    public void deleteAll() {
        try {
            // No where clause is added, so rows for every cafe are removed; a failure is only
            // logged.
            timeSpanDao.get().deleteBuilder().delete();
        } catch (SQLException ex) {
            Logger2.LOGGER.error("Unable to delete timeSpans %s", ex.toString());
        }
    }
}
