/*
 * Fetches the global app configuration by POSTing the client version as the body, in both a Call
 * form and a suspend Response form. A null body makes Retrofit throw.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.ClientVersion
import com.telneto.bread.common.models.GlobalConfig
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface AppConfigService {
    @POST("/applicationconfig")
    fun getGlobalConfig(
        @Body version: ClientVersion?
    ): Call<GlobalConfig>


    @POST("/applicationconfig")
    suspend fun getGlobalConfigAsync(
            @Body version: ClientVersion?
    ): Response<GlobalConfig>
}
