/*
 * Declares the suspend call that searches menu terms.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.network.dto.menusearch.MenuSearchResponse
import com.telneto.bread.network.models.CurrentMenuVersion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

@Keep
interface MenuSearchService {

    /**
     * The engine id, version and client type have header-like names but are sent as query
     * parameters. The version default is read again on each call and becomes an empty string when
     * it is unset. The client type is also sent as a real header.
     */
    @GET("/searchTerm")
    @Headers("X-Client-Type: mobile_android")
    suspend fun elasticSearch(
        @Query("term") term: String?,
        @Query("X-Search-Engine-Id") searchEngineId: Int?,
        @Query("X-Search-Version") searchVersion: String = CurrentMenuVersion.searchVersion ?: "",
        @Query("X-Client-Type") clientType: String = "mobile_android"
    ): Response<MenuSearchResponse>
}
