/*
 * Returns customization information for a cafe and product, reading the local menu store first and
 * falling back to a blocking network call on a miss. Fetched data is written into the store in a
 * batch and then read back, so both paths hand out what the store holds.
 */
package app.auth2

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.models.CurrentMenuVersionHelper
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.repositories.RepositoryCacheWriter
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import logging.Logger2
import javax.inject.Inject
import retrofit2.Response

class CustomizationRepository @Inject constructor(
        val menuRepository: MenuRepository,
        val menuService: MenuService,
        val currentMenuVersionHelper: CurrentMenuVersionHelper,
        val globalConfigModel: GlobalConfigModel
) {
    fun getCustomization(cafeId: Long, productId: Long): CustomizationInformation? {
        val customizationInformation = menuRepository.findCustomizationInformation(cafeId, productId)
        if (customizationInformation == null) {
            val response: Response<CustomizationInformation>
            // The version-pinned request is used only when a customization version is set and
            // future orders are enabled; otherwise the request carries just the cache version.
            if (CurrentMenuVersion.customizationVersion == null || !globalConfigModel.isFutureOrdersEnabled) {
                response = menuService.getCustomizations(cafeId, productId, currentMenuVersionHelper.getCacheVersion).execute()
            } else {
                response = menuService.getCustomizations(cafeId, productId, CurrentMenuVersion.customizationVersion, currentMenuVersionHelper.getCacheVersion).execute()
            }
            // Any unsuccessful reply fails the whole lookup with a TelnetoException instead of
            // returning null.
            if (!response.isSuccessful) {
                throw TelnetoException()
            }
            val body = response.body()!!
            Logger2.instance.debug("Storing CustomizationInformation with cafeId = " + body.cafeId + " for productId = " + body.productId)
            menuRepository.appSettings.session.get().callBatchTasks(RepositoryCacheWriter(1, menuRepository.appSettings, body))
            // Reading back after the write returns the stored record rather than the raw response
            // body.
            return menuRepository.findCustomizationInformation(cafeId, productId)
        } else {
            return customizationInformation
        }
    }
}
