/*
 * Handles a cafe hours result in one of two ways chosen by mode, casting owner and callback to
 * what that mode needs. Mode 0 passes the hours, even null, into a CafeModelFetchTask whose result
 * goes to a CafeModelCallback. Any other mode stores the hours and donations on the repositories,
 * then forwards the hours to the callback.
 */
package app.cafe.confirm

import app.cafe.order.CafeModelCallback
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.features.confirmcafe.ConfirmCafeFunction
import com.telneto.bread.fetchtasks.CafeModelFetchTask
import com.telneto.bread.order.repository.CafeLookupRepository

class CafeHoursHandler(private val owner: Any, private val cafe: Cafe, private val label: String, private val forceRefresh: Boolean, private val callback: Function1<*, *>, private val mode: Int) : Function1<CafeHoursResponse?, Unit> {

    override fun invoke(hours: CafeHoursResponse?) {
        when (mode) {
            0 -> {
                // A wrong owner or callback type for the mode fails here with ClassCastException.
                val model = owner as RepositoryHolder
                val listener = callback as ConfirmCafeFunction
                val task = CafeModelFetchTask(model.cafes, cafe.getCafeId(), hours, label, forceRefresh)
                task.setCallback(CafeModelCallback(cafe, 1, listener, hours))
                task.execute()
            }
            else -> {
                val repos = owner as CafeLookupRepository
                // With null hours nothing is saved and the callback is never called.
                if (hours != null) {
                    repos.cafeSearchAndHoursRepository.saveCafeHours(cafe, hours, label, forceRefresh)
                    val cafeId = hours.getCafeId()
                    // Missing donations are passed on as an empty list rather than null.
                    val donations = hours.getDonations() ?: emptyList()
                    repos.cartRepository.setDonations(donations, cafeId)
                    val handler = callback as Function1<CafeHoursResponse, Unit>
                    handler.invoke(hours)
                }
            }
        }
    }
}
