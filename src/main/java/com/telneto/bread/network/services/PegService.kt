/*
 * Posts a geofence event as a Call that sends nothing until executed or enqueued. It tags the
 * request with a SendRequestIdFlag that defaults to true.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.geofence.GeofenceEvent
import com.telneto.bread.network.utils.RequestTagKeys.SendRequestIdFlag
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

@Keep
interface PegService {

    @POST("/geofence")
    fun trackGeofenceEvent(@Body geofenceEvent: GeofenceEvent?, @Tag requestIdFlag: SendRequestIdFlag = SendRequestIdFlag(true)): Call<Void?>

}
