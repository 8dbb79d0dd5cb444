package app.main.core.ui

import androidx.fragment.app.Fragment
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.BringgTokenResponse
import com.telneto.bread.network.fetchtasks.BringgTokenFetchTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.views.BringgMapFragment
import com.telneto.bread.views.BringgTrackerFragment

/**
 * The delivery tracker's presenter, a fragment without a view that BringgTrackerActivity adds under
 * its simple class name: it looks the order up by the id, masked id or unique token it was given
 * (BringgTokenFetchTask), fills the tracker screen with the café, destination and order, and puts
 * the café and destination on the map. No live driver feed is joined, so the delivery counts as
 * complete only once something sets [isDeliveryComplete].
 */
class BringgDeepLinkFragment : Fragment() {
    var fromDeepLink = false
    var orderId: String? = null
    var maskedOrderId: String? = null
    var uniqueToken: String? = null
    var mapFragment: BringgMapFragment? = null
    var isDeliveryComplete = false

    /** The order lookup's answer, handed on to the order confirmation; null until it arrives. */
    var orderConfirmationData: BringgTokenResponse? = null

    val cafePhoneNumber: String?
        get() = orderConfirmationData?.cafe?.phoneNumber

    /** Looks the order up again and refreshes the screen and the map. */
    fun resumeTracking() {
        val task = BringgTokenFetchTask(orderId, maskedOrderId, uniqueToken)
        task.setCallback(object : RetrofitTaskCallback<BringgTokenResponse> {
            override fun onSuccess(result: BringgTokenResponse) {
                orderConfirmationData = result
                tracker()?.bindOrderDetails(result.cafe, null, result.destination, result.order, 0)
                onMapReady()
            }

            override fun onException(e: TelnetoException) {
                tracker()?.showErrorDialog()
            }
        })
        task.call()
    }

    /** Draws the café and the destination once both the map and the order are there. */
    fun onMapReady() {
        val data = orderConfirmationData ?: return
        mapFragment?.updateMarkers(data.cafe, data.order?.delivery, data.destination, null, null)
    }

    private fun tracker(): BringgTrackerFragment? =
        if (isAdded) parentFragmentManager.findFragmentByTag(BringgTrackerFragment::class.java.simpleName) as? BringgTrackerFragment else null
}
