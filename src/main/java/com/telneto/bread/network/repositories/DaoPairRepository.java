/*
 * Pairs two DAO providers, kept in public final fields for callers to read; it has no @Inject
 * constructor, so it is built by hand with both providers.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import com.telneto.bread.common.utils.StringUtils2;

import logging.Logger2;

public final class DaoPairRepository {

    public final DaoProvider primaryDao;
    public final DaoProvider secondaryDao;

    public DaoPairRepository(DaoProvider primaryDao, DaoProvider secondaryDao) {
        this.primaryDao = primaryDao;
        this.secondaryDao = secondaryDao;

        new StringUtils2();
        Logger2.log.tag(DaoPairRepository.class.getSimpleName());
    }
}
