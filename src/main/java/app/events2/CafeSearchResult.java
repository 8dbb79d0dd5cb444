/*
 * Immutable holder of an Address, a cafe search response and an error. Nothing ties a non-null
 * error to a null response, so both can be set at once.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.SearchCafesResponse;

public final class CafeSearchResult {
    public final Address address;
    public final TelnetoException error;
    public final SearchCafesResponse response;

    public CafeSearchResult(Address address, SearchCafesResponse searchCafesResponse, TelnetoException telnetoException) {
        super();
        this.address = address;
        this.response = searchCafesResponse;
        this.error = telnetoException;
    }
}
