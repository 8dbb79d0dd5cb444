package delivery

import com.telneto.bread.common.models.DeliveryDetailsResponse
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

/**
 * Hands a delivery details fetch's outcome on: kind 0 gives [onTrackingUrl] the order's tracking URL
 * (null when the response has none) and [onFailure] the failure.
 */
class DeliveryFetchCallback(
    val kind: Int,
    private val onTrackingUrl: (Any?) -> Unit,
    private val onFailure: (Any?) -> Unit,
) : RetrofitTaskCallback<DeliveryDetailsResponse> {

    override fun onSuccess(result: DeliveryDetailsResponse?) {
        onTrackingUrl(result?.deliveryTrackingUrl)
    }

    override fun onException(e: TelnetoException?) {
        onFailure(e)
    }
}
