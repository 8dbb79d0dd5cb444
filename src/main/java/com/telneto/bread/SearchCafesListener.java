/*
 * One-method callback for a cafe search; BaseOmniFragment passes either a response or an error,
 * with the other null.
 */
package com.telneto.bread;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.SearchCafesResponse;

public interface SearchCafesListener {
    void searchCafesFinished(SearchCafesResponse searchCafesResponse, TelnetoException telnetoException);
}
