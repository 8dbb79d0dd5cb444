/*
 * Immutable holder of cafe hours, a cafe model and an error. The constructor takes the hours
 * first, then the cafe, then the error, so the order of arguments matters.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CafeHoursResponse;
import com.telneto.bread.common.models.CafeModel;

public final class CafeLoadResult {
    public final CafeModel cafe;
    public final TelnetoException error;
    public final CafeHoursResponse hours;

    public CafeLoadResult(CafeHoursResponse cafeHoursResponse, CafeModel cafeModel, TelnetoException telnetoException) {
        super();
        this.hours = cafeHoursResponse;
        this.cafe = cafeModel;
        this.error = telnetoException;
    }
}
