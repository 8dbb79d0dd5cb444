package com.telneto.bread.network.models

import android.location.Location
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.repositories.CafeNetworkRepository as CafeSearchAndHoursRepository
import logging.Logger2
import java.sql.SQLException
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The CafesModel provides methods by which callers can asynchronously fetch a list of Cafes with the
 * provided cafeIds.
 */
class CafesModel @Inject constructor(
        private val cafeModelFactory: CafeModelFactory,
        val cafeRepository: CafeRepository,
        private val cafeSearchAndHoursRepository: CafeSearchAndHoursRepository
) {

    init {
        EnforcerProvider.getInstance().register(this)
    }

    // region ---- Interface -------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Interface definition for a callback to be invoked when a request to search the server for cafes has completed.
     */
    interface SearchCafesDelegate {

        /**
         * Called when the search for cafes has completed.
         * @param searchCafesResponse The response returned by the server when searching for cafes.
         * @param telnetoException The exception thrown while attempting to search for cafes, if applicable. Otherwise, null.
         */
        fun searchCafesFinished(searchCafesResponse: SearchCafesResponse?, telnetoException: TelnetoException?)
    }

    /**
     * Interface definition for a callback to be invoked when a request to fetch a list of cafes has completed.
     */
    interface FetchCafesDelegate {

        /**
         * Called when the request to fetch a list of cafes with the provided ids has completed.
         * @param cafes The list of fetched cafes.
         */
        fun fetchCafesFinished(cafes: List<Cafe>)
    }

    // endregion

    // region ---- Fetch -----------------------------------------------------------------------------------------------------------------------------------------------

    fun fetchCafes(cafeIds: List<Long>, location: Location?, fetchCafesDelegate: FetchCafesDelegate) {
        // Works on a copy so that the later removeAll never changes the caller's list.
        val unfetchedCafes = cafeIds.toMutableList() // Convert Cafes that need to be fetched from the server to list to be modified.
        val fetchedCafes: MutableList<Cafe> = ArrayList() // Holds cafes found in the local db or fetched from the server.
        // Taken before removeAll, so it still holds every requested id in the caller's order.
        val orderedCafeIds = ArrayList(unfetchedCafes) // Copy of the requested cafeIds, used to order the result.
        // removeAll drops every occurrence of these ids, so a duplicated id found locally is never
        // sent to the server.
        val alreadyFetchedCafes: MutableList<Long> = ArrayList() // Build list that hold cafeIds that have already been fetched.

        // Loop through cafeIds to see if we already have the cafe saved in the local db:
        for (cafeId in unfetchedCafes) {

            // Search our local db for already saved cafe:
            val alreadyFetchedCafe = findCafeInLocalRepo(cafeId)

            // Check if we already fetched cafe:
            if (alreadyFetchedCafe != null) {
                fetchedCafes.add(alreadyFetchedCafe) // If we already fetched cafe, add it to the fetched cafes list.
                alreadyFetchedCafes.add(cafeId) // And add cafeId to list of already fetched cafeIds.
            }
        }

        // Remove already fetched cafeIds from list of cafeIds that still need to be fetched:
        unfetchedCafes.removeAll(alreadyFetchedCafes)

        // Check if the list of unfetchCafes is empty:
        if (unfetchedCafes.isEmpty()) {

            // Call the fetchCafesDelegate and send the list of fetched Cafes back to caller:
            fetchCafesDelegate.fetchCafesFinished(orderCafes(fetchedCafes, orderedCafeIds))
        } else {

            // For the cafes that still need to be fetched, fetch them from the server:
            val cafeSearchParameters = CafeSearchParameters(unfetchedCafes, location)
            // The delegate is called exactly once on either path. On a failed search the response
            // is null, so only the locally found cafes are returned. Example: request [3, 1, 2]
            // with 1 stored locally, and the server returns 3 and 2: the result is ordered [3, 1,
            // 2].
            fetchCafes(cafeSearchParameters, object : SearchCafesDelegate {
                override fun searchCafesFinished(searchCafesResponse: SearchCafesResponse?, telnetoException: TelnetoException?) {

                    // Check if we fetched any cafes:
                    if (searchCafesResponse != null && searchCafesResponse.getCafeList() != null) {

                        // Add cafes to our local list:
                        fetchedCafes.addAll(searchCafesResponse.getCafeList())

                        // Create or update all the cafes we just fetched in local db
                        createOrUpdateCafesInRepo(searchCafesResponse)
                    }

                    // Call the fetchCafesDelegate and send the list of fetched Cafes back to caller:
                    fetchCafesDelegate.fetchCafesFinished(orderCafes(fetchedCafes, orderedCafeIds))
                }
            })
        }
    }

    /**
     * Folds the repository's two callbacks into one delegate call: success gives (response, null)
     * and failure gives (null, error).
     */
    private fun fetchCafes(cafeSearchParameters: CafeSearchParameters, delegate: SearchCafesDelegate) {
        cafeSearchAndHoursRepository.searchCafes(cafeSearchParameters,
                { response: SearchCafesResponse? ->
                    delegate.searchCafesFinished(response, null)
                }
        ) { error: TelnetoException? -> delegate.searchCafesFinished(null, error) }
    }

    // endregion

    // region ---- Helpers ---------------------------------------------------------------------------------------------------------------------------------------------

    fun clearCafeRepository() {

        // Get Cafe Dao:
        val cafeDao = cafeRepository.cafeDao
        // Only SQLException is caught; it is logged and the table is left as it was.
        try {

            // Create a delete statement builder.
            val deleteBuilder = cafeDao.get().deleteBuilder()

            // Delete all entries.
            deleteBuilder.delete()
        } catch (e: SQLException) {
            Logger2.instance.log("Error clearing cafeDao: %s", e)
        }
    }

    /**
     * cafeList is read without a null check, so callers must pass a response whose list is
     * present, as fetchCafes does.
     */
    fun createOrUpdateCafesInRepo(searchCafesResponse: SearchCafesResponse) {

        // Get cafe repository:
        val cafeRepository = cafeRepository

        // Get cafeList from searchCafesResponse:
        val cafeList = searchCafesResponse.getCafeList()

        // Iterate through all the cafes we just fetched:
        for (cafe in cafeList) {

            // Try to update existing cafe and if it doesn't exist, create new one:
            cafeRepository.saveCafe(cafe)
        }
    }

    /**
     * Blocks the calling thread on the latch until the cafe is known, so this belongs off the main
     * thread.
     */
    @Throws(InterruptedException::class)
    fun fetchCafeModel(cafeId: Long, cafeHoursResponse: CafeHoursResponse, billingId: String?, isSignedIn: Boolean): CafeModel {

        // Create a latch to hold up the thread while we wait for the asynchronous call to complete:
        val latch = CountDownLatch(1)

        // Create reference to hold reference to the cafe:
        val cafeWrapper = Ref.ObjectRef<Cafe?>()
        // A stored cafe without a time zone counts as missing and is fetched again from the
        // server.
        val cafe = cafeRepository.findCafe(cafeId)
        cafeWrapper.element = cafe

        // Check if we already have the cafe with its time zone saved locally:
        if (cafe != null && cafe.timeZone != null) {

            // Count down latch:
            latch.countDown()
        } else {

            // Make API call to get latest cafe:
            cafeSearchAndHoursRepository.searchCafes(CafeSearchParameters(cafeId),
                    { searchCafesResponse: SearchCafesResponse? ->
                        try {

                        // Check if response was valid:
                        if (searchCafesResponse == null) throw TelnetoException()

                        // Update cafe reference with one returned from server:
                        cafeWrapper.element = searchCafesResponse.getCafeList()[0]

                        // Update cafe with minOrderAmount and deliveryFee returned from hours:
                        cafeWrapper.element?.minTotalOrderAmount = cafeHoursResponse.minTotalOrderAmount
                        // Hours values are copied only onto a server-fetched cafe; a cafe taken
                        // from the local store keeps its saved values.
                        cafeWrapper.element?.deliveryFee = cafeHoursResponse.deliveryFee

                        // Save cafe to local repository:
                        cafeRepository.saveCafe(cafeWrapper.element)

                        } finally {
                        // Count down latch:
                        latch.countDown()
                        }
                    }) { e: TelnetoException? ->
                        latch.countDown()
                        throw e ?: TelnetoException()
                    }
        }

        // Wait for latch to reach zero.
        latch.await()

        // Create cafeModel from cafe fetched from local db or server:
        val cafeModel = cafeModelFactory.create(cafeWrapper.element, billingId, isSignedIn)

        // Return cafeModel:
        return cafeModel
    }

    /**
     * Returns null when no cafe with this id is stored.
     */
    fun findCafeInLocalRepo(cafeId: Long): Cafe? {

        // Attempt to fetch saved cafe from local repo based on id:
        return cafeRepository.findCafe(cafeId)
    }

    // endregion

    fun orderCafes(cafes: List<Cafe>, orderedCafeIds: List<Long>): List<Cafe> {
        val orderedList: MutableList<Cafe> = ArrayList()
        // Reordering happens only when the counts match. Otherwise cafes keep the order they were
        // found in, local hits first. Example: 3 ids requested but 2 cafes found, so the order is
        // not applied.
        if (cafes.size == orderedCafeIds.size) {
            for (id in orderedCafeIds) {
                for (cafe in cafes) {
                    // Takes the first cafe with the id. An id with no matching cafe adds nothing,
                    // and the cost is ids times cafes.
                    if (cafe.cafeId == id) {
                        orderedList.add(cafe)
                        break
                    }
                }
            }
        } else {
            orderedList.addAll(cafes)
        }
        // Always a new list; the input list is not modified.
        return orderedList
    }
}
