/*
 * Declares one suspending Retrofit call that posts a ChangePassword body to the user's
 * changePassword route by billingId, tagged with a SendAcfSensorDataFlag that defaults to true.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@Keep
interface ChangePasswordService {

    /**
     * Response<Unit> discards the body, so callers judge the result by the status code.
     */
    @POST("/users/{billingId}/changePassword")
    suspend fun changePasswordAsync(
        @Path("billingId") billingId: String?,
        @Body changePassword: ChangePassword?,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true),
    ): Response<Unit>
}
