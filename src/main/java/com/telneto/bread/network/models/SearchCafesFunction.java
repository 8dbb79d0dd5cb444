/*
 * Adapts a CafesModel.SearchCafesDelegate to a Kotlin Function1, so one class can serve as either
 * the success or the error callback of a cafe search. invoke casts its argument and forwards it
 * with the delegate to the matching static CafesModel method, returning that method's result.
 */
package com.telneto.bread.network.models;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.SearchCafesResponse;

import kotlin.jvm.functions.Function1;

public final class SearchCafesFunction implements Function1 {
    public final int kind;
    public final CafesModel.SearchCafesDelegate delegate;

    public SearchCafesFunction(CafesModel.SearchCafesDelegate searchCafesDelegate, int i) {
        this.kind = i;
        this.delegate = searchCafesDelegate;
    }

    // kind 0 handles a search response, any other kind handles an error
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 instance receives anything but a
                // SearchCafesResponse.
                return CafesModel.onSearchCafesFinished(this.delegate, (SearchCafesResponse) obj);
            default:
                return CafesModel.onSearchCafesError(this.delegate, (TelnetoException) obj);
        }
    }
}
