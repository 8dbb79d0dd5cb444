/*
 * Saves one details-content row per cafe into the database. Before saving, it looks up any
 * existing row for that cafe, so a save replaces that row instead of adding a second one.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeDetailsContent
import app.data.dao.DaoProvider
import logging.Logger
import javax.inject.Inject

class CafeDetailsContentRepository @Inject constructor(
        private val cafeDetailsContentDao: DaoProvider) {

    init {
        Logger.logCreated(CafeDetailsContentRepository::class.java.simpleName)
    }

    /**
     * Matches on the CAFE_OBJECT_ID column and returns the first hit, or null when the cafe has no
     * row yet.
     */
    private fun getCafeDetailsContent(cafe: Cafe): CafeDetailsContent? {
        return cafeDetailsContentDao.get().queryBuilder().where().eq("CAFE_OBJECT_ID", cafe).queryForFirst() as CafeDetailsContent?
    }

    fun createOrUpdate(content: CafeDetailsContent, cafe: Cafe) {
        getCafeDetailsContent(cafe)?.let {
            // Copying the existing row's id makes createOrUpdate update that row rather than
            // insert a duplicate.
            content.id = it.id
        }

        content.cafe = cafe
        cafeDetailsContentDao.get().createOrUpdate(content)
    }
}
