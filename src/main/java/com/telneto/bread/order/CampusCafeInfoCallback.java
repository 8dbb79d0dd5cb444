/*
 * Stores campus cafe information delivered to a Retrofit task callback in the owning
 * CafeSelectionManager's cache.
 */
package com.telneto.bread.order;

import com.telneto.bread.common.models.CampusCafeInformationData;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

public final class CampusCafeInfoCallback implements RetrofitTaskCallback<CampusCafeInformationData> {

    public final CafeSelectionManager owner;

    public CampusCafeInfoCallback(CafeSelectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(CampusCafeInformationData result) {
        CampusCafeInformationData data = result;

        if (data != null) {
            // The key is the cafe that is current when the result arrives, not when the request
            // was made; a null result stores nothing.
            owner.campusInfoCache.put(owner.getCurrentCafeId(), data);
        }
    }
}
