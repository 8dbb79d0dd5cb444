// Stand-in for Braintree's device-data collection: an installation id made once and kept in the app's
// preferences, and a metadata id made locally for a request (the request's correlation id, else a new one); the data
// collector bound to a gateway client (DataCollector).
// Nothing is collected from the device or sent.
package devicedata

import android.content.Context
import com.braintreepayments.api.core.z_2
import java.util.UUID

/** What a collection is asked for. */
class DeviceDataRequest(val dataCollectionOption: Any? = null) {
    var installationId: String? = null
    var correlationId: String? = null
}

/** Makes the metadata id of a request. */
class MetadataCollector {
    fun collect(context: Context, configuration: Any?, request: DeviceDataRequest): String =
        request.correlationId ?: UUID.randomUUID().toString().replace("-", "")
}

/** Collects device data for payment requests. */
class DeviceDataCollector(val metadataCollector: MetadataCollector = MetadataCollector()) {
    /** This installation's id, made on first use. */
    fun getInstallationId(context: Context): String {
        val prefs = context.getSharedPreferences("devicedata", Context.MODE_PRIVATE)
        return prefs.getString("installation_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("installation_id", it).apply() }
    }
}

/** The data collector bound to the gateway client [client]; its collection runs once the client's configuration loads. */
class DataCollector(@JvmField val client: z_2) {
    @JvmField val deviceDataCollector = DeviceDataCollector()
}
