package com.telneto.bread.features.deeplink.usecase

import com.telneto.bread.common.models.Category
import kotlinx.coroutines.CoroutineScope
import java.sql.SQLException

// Cafe whose menu is used to resolve deeplink categories.
private const val CATEGORY_DEEPLINK_CAFE_ID = 500000L

/**
 *  Looks up the [Category] matching the last segment of a deeplink path.
 *
 */
class DeeplinkCategoryLookup(
    private val deeplinkPath: String,
    private val resolver: DeeplinkCategoryResolver
) {
    /**
     * @param scope the coroutine scope this lookup runs in
     * @return Category the category matching the deeplink path
     * @throws Exception when no category matching the path is found, or any other unknown error.
     */
    suspend operator fun invoke(scope: CoroutineScope): Category {
        // For "menu/bowls.html" this gives "bowls". An empty path or trailing slash gives "".
        val lastPathSegment = deeplinkPath.split("/").lastOrNull().orEmpty().replace(".html", "")

        // Two slugs map to fixed ids. Otherwise a numeric segment is used as the id, and -1 when
        // it does not parse.
        val categoryId = when (lastPathSegment) {
            "bowls" -> 155L
            "bowl-meal" -> 171L
            else -> lastPathSegment.toLongOrNull()
        } ?: -1L

        // Loaded for the same cafe the query below reads categories for.
        resolver.cafeMenuRepository.loadMenu(CATEGORY_DEEPLINK_CAFE_ID, null)

        var categories = emptyList<Category>()
        // A database error is only logged and leaves the list empty, which ends in the exception
        // below.
        try {
            categories = resolver.menuRepository.categoryDao.get().queryBuilder().where()
                .eq("CAFE_ID", CATEGORY_DEEPLINK_CAFE_ID)
                .query() as List<Category>
        } catch (e: SQLException) {
            gm.a_2.a.c("findCategoriesByCafeId: cafeId = $CATEGORY_DEEPLINK_CAFE_ID Exception: $e")
        }

        val normalizedLastPathSegment = DeeplinkCategoryResolver.toSlug(lastPathSegment)

        // The first category whose name slug, logical-name slug or id matches wins. A blank
        // segment adds no slug candidates, so only the id can match.
        val category = categories.find { expectedCategory ->
            val candidates =
                if (normalizedLastPathSegment.isBlank()) mutableSetOf()
                else mutableSetOf<String>().apply {
                    add(normalizedLastPathSegment)
                }

            // Alternative slugs also accepted for mix-and-match.
            if (normalizedLastPathSegment == "mix-and-match") {
                candidates.add("mix-match")
                candidates.add("mix-and-match-builder")
            }

            val categoryNameSlug = expectedCategory.name?.let(DeeplinkCategoryResolver.Companion::toSlug).orEmpty()
            val logicalNameSlug = expectedCategory.logicalName?.let(DeeplinkCategoryResolver.Companion::toSlug).orEmpty()
            candidates.contains(categoryNameSlug) ||
                    candidates.contains(logicalNameSlug) ||
                    expectedCategory.categoryId == categoryId
        } ?: throw Exception()

        return category
    }
}
