/*
 * Loads one cafe's menu from the in-memory companion field, the local database behind
 * MenuRepository, or MenuService. Version strings kept in SharedPreferences under MENU_VERSION and
 * SEARCH_VERSION, and mirrored into CurrentMenuVersion, decide whether a held menu is reused.
 * loadMenu checks memory and then the database, and consults isMenuStale and the versions.
 * Otherwise it fetches the version and then the menu, saves the menu through saveMenu and replaces
 * the in-memory copy. saveMenu either clears every per-cafe table and batch-writes the new menu,
 * or only refreshes the stored menu's timestamps.
 */
package com.telneto.bread.order

import android.content.SharedPreferences
import com.j256.ormlite.stmt.QueryBuilder
import com.telneto.bread.common.models.ItemQuantityRulesData
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.MenuVersion
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.Placard
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.repositories.RepositoryCacheWriter
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import app.injection.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger2
import org.joda.time.DateTime
import java.sql.SQLException
import javax.inject.Inject

class MenuLoader @Inject constructor(
    val menuService: MenuService,
    val menuCache: MenuRepository,
    val sharedPreferences: SharedPreferences,
    val globalConfigModel: GlobalConfigModel,
) {

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    /**
     * Assigned from the app component during construction, so the field is set before any method
     * runs.
     */
    init {
        schedulesAndQuantityRulesModel = AppGlobals.appComponent.schedulesAndQuantityRulesModelProvider.get()
    }

    /**
     * Searches the in-memory menu only when it belongs to this cafe, then falls back to the
     * database; a null placard id skips the database and yields null.
     */
    fun findPlacard(placardId: Long?, cafeId: Long): Placard? {
        val menu = cachedMenu?.let { m ->
            m.takeIf { m.getCafeId() == cafeId }
        }
        menu?.let { menuObj ->
            menuObj.getPlacards().firstOrNull { it.getPlacardId() == placardId }?.let {
                return it
            }
        }
        placardId?.let { id -> return menuCache.findPlacard(cafeId, id) }
        return null
    }

    suspend fun loadMenu(cafeId: Long, tpCode: String?): Menu? {

        // A menu in memory for another cafe is ignored, and the database copy is used instead,
        // with its access time updated; either may be null.
        var menu: Menu? = cachedMenu?.let { menu1: Menu ->
            if (menu1.cafeId != cafeId) {
                null
            } else {
                menu1
            }
        } ?: menuCache.findMenuAndUpdateAccessTime(cafeId)

        val cached = sharedPreferences.getString(
            "MENU_VERSION",
            ""
        )

        val searchCache = sharedPreferences.getString(
            "SEARCH_VERSION",
            ""
        )

        val hasCategory = menu?.categories?.isNotEmpty()

        // Stored versions are reused only when both are non-empty, and are then republished to
        // CurrentMenuVersion without a network call; otherwise fetchMenuVersion fetches and stores
        // them.
        val versions = if (searchCache != null && searchCache.isNotEmpty() && cached != null && cached.isNotEmpty()) {
            CurrentMenuVersion.menuVersion = cached
            CurrentMenuVersion.searchVersion = searchCache
            cached
        } else {
            val latest = fetchMenuVersion(cafeId = cafeId, tpCode = tpCode)
            latest.aggregateVersion
        }
        val menuStale = this.isMenuStale(cafeId, menu)
        // && binds tighter than ||, so the menu is kept when it has categories and is either not
        // stale or matches the chosen version. hasCategory is null without a menu, which fails
        // both tests.
        if (!menuStale && hasCategory == true || versions == menu?.aggregateVersion && hasCategory == true) {
            return menu
        } else {
            menu = null
            // The version is fetched from the service again here, even when it was fetched above.
            val version = fetchMenuVersion(cafeId = cafeId, tpCode = tpCode)

            // A null aggregate version leaves menu null, so null is cached and returned.
            version.aggregateVersion?.let { aggregateVersion ->
                val loadedMenu = ApiHelper.execute(
                    { menuService.getMenuAsync(cafeId, aggregateVersion.toString()) }
                )
                // The version is stamped on the menu before saveMenu, so it is the value written
                // to MENU_VERSION.
                loadedMenu?.aggregateVersion = aggregateVersion
                loadedMenu?.let { this.saveMenu(it) }
                menu = loadedMenu
            }
            // The shared field is replaced even with null, which drops any menu held for another
            // cafe.
            cachedMenu = menu
            return menu
        }
    }

    /**
     * Blocks the calling thread while the version and the menu are fetched on the IO dispatcher;
     * the result is neither saved nor cached, and an exception or a missing version gives null.
     */
    fun loadMenuBlocking(cafeId: Long, tpCode: String?): Menu? {
        return try {
            return runBlocking(Dispatchers.IO) {
                val aggregateVersion = fetchMenuVersion(cafeId = cafeId, tpCode = tpCode).aggregateVersion
                    ?: return@runBlocking null
                ApiHelper.execute(
                    request = { menuService.getMenuAsync(cafeId, aggregateVersion.toString()) }
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true for no menu, for no OptSet row for this cafe, or for a database error. A
     * version that differs from MENU_VERSION clears schedule and quantity-rule data and stores the
     * menu's version, so a repeat call passes that check. Otherwise the menu is stale once it was
     * loaded more than 30 minutes ago: loaded at 10:00, it is stale at 10:31.
     */
    fun isMenuStale(cafeId: Long, cachedMenu: Menu?): Boolean {
        cachedMenu?.let { menu: Menu ->
            try {
                @Suppress("UNCHECKED_CAST")
                val builder = menuCache.optSetDao.get().queryBuilder() as QueryBuilder<OptSet, *>
                builder.where().eq("CAFE_ID", cafeId)
                if (builder.queryForFirst() == null) {
                    return true
                }
            } catch (e: SQLException) {
                Logger2.error("findOptSet failed: cafeId = $cafeId Exception: $e")
                return true
            }
            if (menu.aggregateVersion != sharedPreferences.getString(
                    "MENU_VERSION", ""
                )
            ) {
                with(schedulesAndQuantityRulesModel) {
                    lastSchedulesTime = null
                    scheduleAndStockout.clear()
                }
                ItemQuantityRulesData.itemsQuantityRules = null
                sharedPreferences.edit().putString(
                    "MENU_VERSION",
                    menu.getAggregateVersion()
                ).apply()
                return true
            } else {
                return menu.dateLoaded.isBefore(DateTime.now().minusMinutes(30))
            }
        }
        return true
    }

    /**
     * A null result fails the non-null cast and throws. With SharedPreferences, a null version
     * removes its key, so later reads return the empty default.
     */
    suspend fun fetchMenuVersion(cafeId: Long, tpCode: String?): MenuVersion {
        val own = ApiHelper.execute{
            menuService.getMenuVersionAsync(cafeId, tpCode)
        } as MenuVersion

        val version = own.aggregateVersion
        val searchVersion = own.searchVersion

        sharedPreferences.edit().putString(
            "MENU_VERSION",
            version
        ).apply()
        sharedPreferences.edit().putString(
            "SEARCH_VERSION",
            searchVersion
        ).apply()

        CurrentMenuVersion.setVersions(own)
        return own!!
    }

    fun saveMenu(menu: Menu) {
        this.sharedPreferences.edit().putString(
            "MENU_VERSION",
            menu.getAggregateVersion()
        ).apply()
        val cachedMenu = menuCache.findMenuByCafeId(menu.getCafeId())
        val menuDao = menuCache.menuDao
        // A null flag counts as not updated. All deletes share one try, so the first failure skips
        // the remaining deletes, and the new menu is still written.
        if (menu.isMenuUpdated() == true) {
            if (cachedMenu != null) {
                val cafeId = cachedMenu.getCafeId()
                try {
                    Logger2.debug("Deleting menu with cafeId = %s", cafeId)
                    MenuRepository.deleteByColumn(menuDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.categoryDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.placardDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.optSetDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.productDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.itemDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.sharedResources.cartSource.allergenDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.sharedResources.timeline.placardTagsDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.sideDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.comboDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.promotionDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.subcategoryDao, "CAFE_ID", cafeId)
                    MenuRepository.deleteByColumn(menuCache.sharedResources.menuSource.quantityRuleSetDao, "CAFE_ID", cafeId)
                } catch (e: SQLException) {
                    Logger2.error("deleteMenuByCafeId failed: cafeId = $cafeId Exception: $e")
                }
            }
            val menuSaver = menuCache.sharedResources
            menuSaver.session.get().callBatchTasks(RepositoryCacheWriter(2, menuSaver, menu))
        } else {
            // An unchanged menu only has its stored row's timestamps refreshed, which restarts the
            // 30-minute window checked in isMenuStale.
            if (cachedMenu != null) {
                cachedMenu.setDateAccessed(DateTime.now());
                cachedMenu.setDateLoaded(DateTime.now());
                menuDao.get().update(cachedMenu);
            }
        }
        menuCache.findMenuAndUpdateAccessTime(menu.getCafeId())
    }

    companion object Sandbox {
        /**
         * Shared by all MenuLoader instances and read directly by LoadCategoriesCoroutine.
         */
        var cachedMenu: Menu? = null
    }
}
