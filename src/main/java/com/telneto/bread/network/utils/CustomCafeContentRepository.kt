/*
 * Persists the custom pickup content for a cafe. Each cafe keeps at most one row: a save reuses
 * the id of the row already linked to that cafe.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CustomCafePickupContent
import app.data.dao.DaoProvider
import logging.Logger
import javax.inject.Inject

class CustomCafeContentRepository @Inject constructor(
        private val customContentDao: DaoProvider) {

    init {
        Logger.logCreated(CustomCafeContentRepository::class.java.simpleName)
    }

    private fun getCustomCafePickupContent(cafe: Cafe): CustomCafePickupContent? {
        // Returns the first row whose CAFE_OBJECT_ID column matches the cafe, or null if none
        // exists.
        return customContentDao.get().queryBuilder().where().eq("CAFE_OBJECT_ID", cafe).queryForFirst() as CustomCafePickupContent?
    }

    fun createOrUpdate(content: CustomCafePickupContent, cafe: Cafe) {
        getCustomCafePickupContent(cafe)?.let {
            // Taking over the stored id turns the save into an update instead of a second insert.
            content.id = it.id
        }

        content.cafe = cafe
        customContentDao.get().createOrUpdate(content)
    }
}
