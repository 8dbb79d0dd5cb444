/*
 * Retrofit success callback bound to one cafe id; each result replaces that cafe's entry in the
 * shared PlacardAvailabilityCache.
 */
package com.telneto.bread.order;

import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import java.util.List;

/**
 * Stores, per cafe, whether the fetched list was non-empty.
 */
public final class PlacardAvailabilityCallback implements RetrofitTaskCallback<List<Object>> {

    public final PlacardAvailabilityCache cache;
    public final long cafeId;

    public PlacardAvailabilityCallback(PlacardAvailabilityCache cache, long cafeId) {
        this.cache = cache;
        this.cafeId = cafeId;
    }

    @Override
    public final void onSuccess(List<Object> result) {
        List<Object> listings = result;
        // A null list passes null, which keeps it apart from an empty list (false); a list with
        // one element gives true.
        Boolean isAvailable = listings != null ? !listings.isEmpty() : null;

        cache.entries.put(cafeId, new CafeListing(isAvailable));
    }
}
