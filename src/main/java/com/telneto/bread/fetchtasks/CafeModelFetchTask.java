/*
 * Runs one call to CafesModel.fetchCafeModel as a background task: the constructor captures the
 * cafe id, hours response, billing id and sign-in flag, and call() passes them on unchanged and
 * returns the CafeModel it gets back.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.common.models.CafeHoursResponse;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.network.models.CafesModel;
import com.telneto.bread.network.roboasync.RoboAsyncTask;

public class CafeModelFetchTask extends RoboAsyncTask {

    private final CafesModel cafesModel;

    private final long mCafeId;

    private final CafeHoursResponse mCafeHoursResponse;

    private final String mBillingId;

    private final boolean mIsSignedIn;

    public CafeModelFetchTask(CafesModel cafesModel, long cafeId, CafeHoursResponse cafeHoursResponse, String billingId, boolean isSignedIn) {
        this.cafesModel = cafesModel;
        mCafeId = cafeId;
        mCafeHoursResponse = cafeHoursResponse;
        mBillingId = billingId;
        mIsSignedIn = isSignedIn;
    }

    @Override
    public CafeModel call() throws InterruptedException {
        // An InterruptedException from the fetch propagates to whatever runs the task.
        return cafesModel.fetchCafeModel(mCafeId, mCafeHoursResponse, mBillingId, mIsSignedIn);
    }
}
