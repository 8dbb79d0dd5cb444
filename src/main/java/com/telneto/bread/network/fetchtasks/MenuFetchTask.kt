/*
 * Loads a cafe's menu on a background task. It first asks the server for the current menu version,
 * then either returns the stored menu or downloads a new one. The version response is written into
 * the shared CurrentMenuVersion, which NutritionAndPriceFetchTask reads later. The services and
 * the repository are taken from AppGlobals in the init block.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.google.common.base.Strings
import com.telneto.bread.common.models.Menu
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

class MenuFetchTask(

    private val cafeId: Long,
    private val fulfillmentDate: String?,
    private val version: String,
    private val forceDownload: Boolean
) : RoboAsyncTask<Menu?>() {

    @Inject
    lateinit var menuService: MenuService

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Returns null when the version call fails or has no body; otherwise it returns the stored
     * menu or a downloaded one.
     */
    override fun call(): Menu? {
        // The fulfillment date is sent only when future orders are enabled; otherwise null is
        // sent.
        val callMenuVersion = menuService.getMenuVersion(
            cafeId,
            if (globalConfigModel.isFutureOrdersEnabled) fulfillmentDate else null
        ).execute()

        if (!callMenuVersion.isSuccessful) return null

        val menuVersion = callMenuVersion.body()
        val isEmptyMenu = menuRepository.findRootCategoriesIfMenuExists(cafeId).isEmpty()

        // This runs before the null check, so the shared versions are set even from a null body.
        CurrentMenuVersion.setVersions(menuVersion)

        if (menuVersion == null) return null
        // Example: stored version abc, server version abc, no force and root categories present
        // returns the stored menu. A server version of abd, a forced call or an empty store
        // downloads instead.
        if (!Strings.isNullOrEmpty(version) && menuVersion.aggregateVersion == version &&
            !forceDownload && !isEmptyMenu
        ) {
            return menuRepository.findMenuAndUpdateAccessTime(cafeId)
        }
        return getMenuByCafeIdAndVersion(cafeId, menuVersion.aggregateVersion)
    }

    private fun getMenuByCafeIdAndVersion(cafeId: Long, newMenuVersion: String?): Menu? {
        val response = menuService.getMenu(cafeId, newMenuVersion).execute()
        return if (response.isSuccessful) {
            val menu = response.body()
            // Stamps the requested version onto the downloaded menu.
            menu?.aggregateVersion = newMenuVersion
            menu
        } else if (response.code() == 304) {
            // Not modified: the stored menu is still current
            menuRepository.findMenuAndUpdateAccessTime(cafeId)
        } else {
            null
        }
    }

    init {
        val appComponent = AppGlobals.appComponent
        menuService = appComponent.createFavoritesRepository.get()
        menuRepository = appComponent.createRepositoriesFromChain()
        globalConfigModel = appComponent.globalConfigModel.get()
    }
}
