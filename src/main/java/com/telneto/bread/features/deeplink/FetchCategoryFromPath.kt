/*
 * Resolves a Category for a deep-link path: invoke forwards to run, which takes
 * handler.categoryResolver and runs a DeeplinkCategoryLookup on Dispatchers.IO, suspending the
 * caller until the Category returns.
 */
package com.telneto.bread.features.deeplink

import com.telneto.bread.common.models.Category
import com.telneto.bread.features.deeplink.usecase.DeeplinkCategoryLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCategoryFromPath(
    private val handler: DeepLinkHandler,
    private val path: String
) : suspend () -> Category {
    override suspend fun invoke(): Category =
        run()

    private suspend fun run(): Category {
        val useCase = handler.categoryResolver
        return withContext(Dispatchers.IO) { DeeplinkCategoryLookup(path, useCase)(this) }
    }
}
