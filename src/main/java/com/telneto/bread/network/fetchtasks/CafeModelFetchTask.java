/*
 * Builds a CafeModel for one cafe id. It reads the cafe from the local repository and falls back
 * to a network search when the cached copy is absent or has no time zone. The constructor takes
 * the shared CafesModel from the application component, and call then uses its repository,
 * service, exception builder and mapper in turn. A cafe fetched from the network takes its minimum
 * order amount and delivery fee from the hours response passed in, and is cached before it is
 * mapped.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeHoursResponse;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.CafeSearchParameters;
import com.telneto.bread.common.models.SearchCafesResponse;
import com.telneto.bread.network.error.TelnetoException;

import app.core.common.data.db.CacheCafeBatchTask;
import com.telneto.bread.network.repositories.CafeRepository;
import app.di2.AppComponent;
import app.di3.ComponentHolder;
import com.telneto.bread.network.models.CafesModel;
import com.telneto.bread.network.l.FetchTask;

import javax.inject.Inject;

import retrofit2.Response;

public class CafeModelFetchTask extends FetchTask<CafeModel> {

    @Inject
    public CafesModel cafesModel;

    private final long mCafeId;
    /**
     * Only read on the network path, for the minimum order amount and delivery fee.
     */
    private final CafeHoursResponse mCafeHoursResponse;
    private final String mBillingId;
    private final boolean mIsSignedIn;

    public CafeModelFetchTask(long cafeId,
                              CafeHoursResponse cafeHoursResponse,
                              String billingId,
                              boolean isSignedIn) {
        this.mCafeId = cafeId;
        this.mCafeHoursResponse = cafeHoursResponse;
        this.mBillingId = billingId;
        this.mIsSignedIn = isSignedIn;
        // Injection happens here rather than through the framework. ComponentHolder.component must
        // already hold an AppComponent before any task is built, or the cast or the call on it
        // fails.
        CafeModelFetchTask_MembersInjector.injectCafesModel(this,
                ((AppComponent) ComponentHolder.component).getCafesModel());
    }

    @Override
    public CafeModel call() throws TelnetoException {
        Cafe cafe = cafesModel.cafeRepository.getCafe(mCafeId);
        // Fetch and store the cafe when it is not cached or has no time zone
        if (cafe == null || cafe.getTimeZone() == null) {
            Response response = cafesModel.cafeService.searchCafes(new CafeSearchParameters(mCafeId)).execute();
            if (!response.isSuccessful()) {
                // A failed reply becomes an exception from the shared builder, and nothing is
                // cached.
                throw cafesModel.exceptionBuilder.build(response);
            }
            // Only the first search result is used; an empty list makes get(0) throw.
            cafe = (Cafe) ((SearchCafesResponse) response.body()).getCafeList().get(0);
            cafe.setMinTotalOrderAmount(mCafeHoursResponse.getMinTotalOrderAmount());
            cafe.setDeliveryFee(mCafeHoursResponse.getDeliveryFee());
            CafeRepository cafeRepository = cafesModel.cafeRepository;
            // Caching runs as a batch task on the repository's DAO, so a later call for the same
            // id can be served from the repository.
            cafeRepository.daoProvider.get().callBatchTasks(new CacheCafeBatchTask(cafeRepository, cafe));
        }
        return cafesModel.cafeModelMapper.toCafeModel(cafe, mBillingId, mIsSignedIn);
    }
}
