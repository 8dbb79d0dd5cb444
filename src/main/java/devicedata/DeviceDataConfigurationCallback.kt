package devicedata

import android.content.Context
import androidx.camera.core.impl.z0_2
import com.braintreepayments.api.core.l0_2
import com.braintreepayments.api.core.p0_2
import org.json.JSONObject

/**
 * The configuration callback of a device data collection (kind 0, the one called): with the client's
 * configuration loaded, makes the device data of [request] (installation and metadata ids) and hands it to
 * [callback] as a success; a configuration that fails to load reaches it as the failure.
 */
class DeviceDataConfigurationCallback(
    private val kind: Int,
    private val request: DeviceDataRequest,
    private val collector: DataCollector,
    private val context: Context,
    private val callback: z0_2,
) : p0_2 {
    override fun e(configuration: l0_2?, error: Exception?) {
        if (configuration == null) {
            callback.f(a8.g_2(error ?: Exception("The payment gateway's configuration did not load")))
            return
        }
        request.installationId = collector.deviceDataCollector.getInstallationId(context)
        val metadataId = collector.deviceDataCollector.metadataCollector.collect(context, configuration, request)
        callback.f(a8.h_2(JSONObject().put("correlation_id", metadataId).toString()))
    }
}
