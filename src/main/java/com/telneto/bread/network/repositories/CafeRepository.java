/*
 * Stores cafes and their dependent records through an injected DAO provider and the helper
 * repositories held in its public fields. saveCafe hands the work to a SaveCafeTask, which reads
 * those fields back and calls findCafe, so the whole save runs inside one ORMLite callBatchTasks
 * call. findCafe is a single lookup on the CAFE_ID column that yields null rather than throwing.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.network.utils.CafeDetailsContentRepository;
import com.telneto.bread.network.utils.CustomCafeContentRepository;
import com.telneto.bread.network.utils.TimeSpanRepository;

import logging.Logger2;

import java.sql.SQLException;

import javax.inject.Inject;

public class CafeRepository {

    public final DaoProvider cafeDao;
    public final BasicRepository basicRepository;
    public final TimeSpanRepository timeSpanRepository;
    public final CustomCafeContentRepository customCafeContentRepository;
    public final CafeDetailsContentRepository cafeDetailsContentRepository;

    @Inject
    public CafeRepository(DaoProvider cafeDao,
                          BasicRepository basicRepository,
                          TimeSpanRepository timeSpanRepository,
                          CustomCafeContentRepository customCafeContentRepository,
                          CafeDetailsContentRepository cafeDetailsContentRepository) {
        this.cafeDao = cafeDao;
        this.basicRepository = basicRepository;
        this.timeSpanRepository = timeSpanRepository;
        this.customCafeContentRepository = customCafeContentRepository;
        this.cafeDetailsContentRepository = cafeDetailsContentRepository;

        String tag = CafeRepository.class.getSimpleName();
        Logger2.log.tag(tag);
    }

    public final void saveCafe(final Cafe cafe) {
        SaveCafeTask saveCafeTask = new SaveCafeTask(this, cafe);
        // callBatchTasks runs the task's call() in ORMLite batch mode, so the cafe row, its hours,
        // its features and its content records are written together.
        cafeDao.get().callBatchTasks(saveCafeTask);
    }

    public final Cafe findCafe(long cafeId) {

        try {
            QueryBuilder<Cafe, Long> cafeQueryBuilder = cafeDao.get().queryBuilder();
            Where<Cafe, Long> where = cafeQueryBuilder.where();
            where.eq("CAFE_ID", cafeId);
            // queryForFirst returns only the first match, or null when no row has this CAFE_ID.
            return cafeQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findCafe: cafeId = " + cafeId
                    + " Exception: " + e);
            // A failed query is logged and reported as null, the same as a missing cafe, so
            // callers can't tell the two apart.
            return null;
        }
    }
}
