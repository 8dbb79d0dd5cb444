/*
 * Declares Retrofit endpoints that save and delete a campus card payment method under a user's
 * billingId. Save and delete each exist as a Call and as a suspending Response, while the AAFES
 * save exists only as a Call. Retrofit puts billingId and token into the path and throws while
 * building the request if either is null.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AAFESCardDto
import com.telneto.bread.common.models.CampusCardDTO
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interface used for communicating with CampusCard service API.
 */

@Keep
interface CampusCardService {
    @POST("/users/{billingId}/paymentmethods/campuscard")
    fun saveCampusCard(@Path("billingId") billingId: String?, @Body campusCardDTO: CampusCardDTO?): Call<Void>

    @POST("/users/{billingId}/paymentmethods/campuscard")
    suspend fun saveCampusCardAsync(
        @Path("billingId") billingId: String?,
        @Body campusCardDTO: CampusCardDTO?
    ): Response<Void>

    /**
     * Posts to the same path as saveCampusCard with militaryCampus=true fixed in the relative URL,
     * and differs from it only in that query flag and the body type.
     */
    @POST("/users/{billingId}/paymentmethods/campuscard?militaryCampus=true")
    fun saveAAFESCard(@Path("billingId") billingId: String?, @Body dto: AAFESCardDto): Call<Void>

    /**
     * The token segment picks which saved card is removed, for example billingId b1 and token t9
     * give DELETE /users/b1/paymentmethods/campuscard/t9.
     */
    @DELETE("/users/{billingId}/paymentmethods/campuscard/{token}")
    fun deleteCampusCard(@Path("billingId") billingId: String?, @Path("token") token: String?): Call<Void>

    @DELETE("/users/{billingId}/paymentmethods/campuscard/{token}")
    suspend fun deleteCampusCardAsync(@Path("billingId") billingId: String?, @Path("token") token: String?): Response<Void>
}
