/*
 * Declares the Retrofit endpoints that the menu flow of a cafe uses: menu version and menu,
 * product customizations, nutrition and price for a cart item, dynamic pricing rules, schedules,
 * modal messages and item availability. Many endpoints come as a Call form and a suspend form that
 * hit the same URL. Callers of the suspend form must check isSuccessful and treat the body as
 * nullable. Versioned variants are overloads that add a version path segment. Paths that start
 * with a slash resolve from the host root of the base URL.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.ItemsQuantityRules
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.MenuVersion
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.common.models.Schedules
import com.telneto.bread.network.utils.Cacheable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface MenuService {
    /**
     * A null fulfillmentDate is left out of the query instead of being sent empty.
     */
    @GET("/{cafeId}/menu/version")
    fun getMenuVersion(
            @Path("cafeId") cafeId: Long?,
            @Query("fulfillmentDate") fulfillmentDate: String?
    ): Call<MenuVersion>

    @GET("/{cafeId}/menu/version")
    suspend fun getMenuVersionAsync(
            @Path("cafeId") cafeId: Long?,
            @Query("fulfillmentDate") fulfillmentDate: String?
    ): Response<MenuVersion>

    /**
     * The locale segment is fixed to en-US, and the version string becomes a path segment, so cafe
     * 12 with version "7" requests /en-US/12/menu/v2/7.
     */
    @GET("/en-US/{cafeId}/menu/v2/{version}")
    fun getMenu(
        @Path("cafeId") cafeId: Long?,
        @Path("version") version: String?
    ): Call<Menu>

    @GET("/en-US/{cafeId}/menu/v2/{version}")
    suspend fun getMenuAsync(
        @Path("cafeId") cafeId: Long?,
        @Path("version") version: String?
    ): Response<Menu>

    @GET("/en-US/{cafeId}/{productId}/customizations")
    fun getCustomizations(
        @Path("cafeId") cafeId: Long?,
        @Path("productId") productId: Long?,
        @Query("ver") customizationCacheVersion: String?
    ): Call<CustomizationInformation>

    /**
     * Works like the overload above but puts a customization version segment before
     * customizations. The ver query is appended in both overloads.
     */
    @GET("/en-US/{cafeId}/{productId}/{customizationVersion}/customizations")
    fun getCustomizations(
        @Path("cafeId") cafeId: Long?,
        @Path("productId") productId: Long?,
        @Path("customizationVersion") customizationVersion: String?,
        @Query("ver") customizationCacheVersion: String?
    ): Call<CustomizationInformation>

    @Deprecated("Use Coroutines")
    @POST("/en-US/nutrition/{cafeId}")
    fun getNutritionAndPrice(
            @Path("cafeId") cafeId: Long?,
            @Body cartItem: CartItem?
    ): Call<NutritionAndPriceInformation>

    @POST("/en-US/nutrition/{cafeId}")
    suspend fun getNutritionAndPriceAsync(
            @Path("cafeId") cafeId: Long?,
            @Body cartItem: CartItem?
    ): Response<NutritionAndPriceInformation>

    @Deprecated("Use Coroutines")
    @POST("/en-US/v2/nutrition/{cafeId}")
    fun getNutritionAndDynamicPrice(
            @Path("cafeId") cafeId: Long?,
            @Body requestBody: DynamicNutritionAndPricingRequest?
    ): Call<NutritionAndPriceInformation>

    @POST("/en-US/v2/nutrition/{cafeId}")
    suspend fun getNutritionAndDynamicPriceAsync(
            @Path("cafeId") cafeId: Long?,
            @Body requestBody: DynamicNutritionAndPricingRequest?
    ): Response<NutritionAndPriceInformation>

    /**
     * Retrofit fills path segments by name and not by parameter order, so cafeId 12 with
     * nutritionVersion "3" requests /en-US/v2/nutrition/3/12.
     */
    @Deprecated("Use Coroutines")
    @POST("/en-US/v2/nutrition/{nutritionVersion}/{cafeId}")
    fun getNutritionAndDynamicPrice(
            @Path("cafeId") cafeId: Long?,
            @Path("nutritionVersion") nutritionVersion: String?,
            @Body requestBody: DynamicNutritionAndPricingRequest?
    ): Call<NutritionAndPriceInformation>

    @POST("/en-US/v2/nutrition/{nutritionVersion}/{cafeId}")
    suspend fun getNutritionAndDynamicPriceAsync(
            @Path("cafeId") cafeId: Long?,
            @Path("nutritionVersion") nutritionVersion: String?,
            @Body requestBody: DynamicNutritionAndPricingRequest?
    ): Response<NutritionAndPriceInformation>

    /**
     * Both flags default to true, which gives ?versionByDateSupport=true&partialMatchOffers=true
     * unless a caller overrides them. Retrofit rejects a null body because a body value is
     * required.
     */
    @POST("/dynamicpricing")
    fun getDynamicPricingRules(
            @Body requestBody: DynamicPricingRules.Context?,
            @Query("versionByDateSupport") versionByDate: Boolean = true,
            @Query("partialMatchOffers") partialMatchOffers: Boolean = true
    ): Call<DynamicPricingRules>

    @POST("/dynamicpricing")
    suspend fun getDynamicPricingRulesAsync(
        @Body requestBody: DynamicPricingRules.Context?,
        @Query("versionByDateSupport") versionByDate: Boolean = true,
        @Query("partialMatchOffers") partialMatchOffers: Boolean = true
    ): Response<DynamicPricingRules>

    /**
     * Both schedule overloads carry the Cacheable marker, and they differ only by the schedules
     * version path segment.
     */
    @Cacheable
    @GET("/{cafeId}/{schedulesVersion}/schedules")
    suspend fun getSchedulesSuspend(
        @Path("cafeId") cafeId: Long?,
        @Path("schedulesVersion") schedulesVersion: String?,
        @Query("ver") schedulesCacheVersion: String?
    ): Response<Schedules>

    @Cacheable
    @GET("/{cafeId}/schedules")
    suspend fun getSchedulesSuspend(
        @Path("cafeId") cafeId: Long?,
        @Query("ver") schedulesCacheVersion: String?
    ): Response<Schedules>

    @GET("/{cafeId}/messages")
    fun getModalMessages(
            @Path("cafeId") cafeId: Long?
    ): Call<List<ModalMessage>>

    @GET("/{cafeId}/messages")
    suspend fun getModalMessagesAsync(
        @Path("cafeId") cafeId: Long?
    ): Response<List<ModalMessage>>

    /**
     * busUnit is non-null and is sent on every call, while cafeId and fulfillmentDate are dropped
     * from the query when they are null.
     */
    @Cacheable
    @GET("/itemsAvailable")
    suspend fun getItemsAvailable(
        @Query("cafeId") cafeId: Long?,
        @Query("busUnit") busUnit: String,
        @Query("fulfillmentDate") fulfillmentDate: String?
    ): Response<ItemsQuantityRules>
}
